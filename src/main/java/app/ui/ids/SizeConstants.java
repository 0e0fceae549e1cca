package app.ui.ids;

/**
 * Fixed field widths of the packet records.
 */
public class SizeConstants {
    /** A record's fixed-width name, the same 32 bytes as NamedPacket's name field. */
    public static final int NAME_LENGTH = 32;
}
