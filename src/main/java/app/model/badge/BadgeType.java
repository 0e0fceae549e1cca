/*
 * Integer codes for how a badge is drawn: unknown, a dot, or a number.
 */
package app.model.badge;

public class BadgeType {

    public static final int UNKNOWN = -1;

    public static final int DOT = 0;
    public static final int NUMBER = 1;
}
