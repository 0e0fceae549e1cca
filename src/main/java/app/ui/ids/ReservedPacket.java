/*
 * Declares a type with no fields, methods or byte layout of its own.
 */
package app.ui.ids;

public class ReservedPacket {

}
