/*
 * Static constants only, with no state or methods, grouped into lettered blocks. Most names come
 * in sets with a base, a 0 suffix and a 1 suffix, and some lowercase ones add a 2. Callers read
 * the fields directly. The declared type of each one, byte, short or int, fixes the width and sign
 * the value has wherever it is used.
 */
package app.ui.ids;

public class ProtocolConstants {
    // first block (A–E)
    public static final int CONST_A = 1228;
    /**
     * byte constants hold -128 to 127. Widened to int they keep their sign, so mask with 0xFF
     * where an unsigned value is wanted.
     */
    public static final byte CONST_A0 = 7;
    /**
     * Final primitives set from literals are compile-time constants, which are copied into each
     * class that uses them. After changing one, recompile every class that reads it.
     */
    public static final int CONST_A1 = 10001;

    public static final short CONST_B = 1;
    public static final byte CONST_B0 = 1;
    public static final int CONST_B1 = 10002;

    public static final short CONST_C = 2;
    public static final byte CONST_C0 = 3;
    /**
     * 60000 fits in an int but not in a short: cast to short it becomes 60000 - 65536 = -5536.
     */
    public static final int CONST_C1 = 60000;

    public static final short CONST_D = 3;
    public static final byte CONST_D0 = 5;
    public static final int CONST_D1 = 4;

    public static final short CONST_E = 4;
    public static final byte CONST_E0 = 1;
    /**
     * Not final, so unlike its neighbours it is not a compile-time constant. It can't be a switch
     * case label, and code reads its current value at run time. 22871 lies within the short range
     * of -32768 to 32767.
     */
    public static short CONST_E1 = 22871;

    // second block (F–J)
    public static final int CONST_F = 1;
    public static final byte CONST_F0 = 2;
    /**
     * Also not final, so the same rules as CONST_E1 apply, as they do to CONST_G1 and CONST_H1
     * below.
     */
    public static byte CONST_F1 = 1;

    public static final int CONST_G = 2;
    public static final byte CONST_G0 = 1;
    public static byte CONST_G1 = 1;

    public static final int CONST_H = 4;
    public static final byte CONST_H0 = 2;
    public static int CONST_H1 = 20;

    public static final int CONST_I = 0;
    public static final byte CONST_I0 = 3;
    public static final int CONST_I1 = 0;

    public static final int CONST_J = 1;
    public static final int CONST_J0 = 0;
    public static final int CONST_J1 = 1;

    // third block (K–S)
    public static final int CONST_K = 2;
    public static final int CONST_K0 = 1;
    public static final int CONST_K1 = 10;

    public static final int CONST_L = 3;
    public static final int CONST_L0 = 2;

    public static final int CONST_M = 4;
    public static final int CONST_M0 = 3;
    public static final int CONST_M1 = 0;

    /**
     * 32767 is the largest short value, although it is declared int here. Cast to short it keeps
     * its value, while 32768 would become -32768.
     */
    public static final int CONST_N = 32767;
    public static final int CONST_N0 = 4;
    public static final int CONST_N1 = 293;

    public static final byte CONST_O = 0;
    public static final int CONST_O0 = 5;
    /**
     * -1 as an int has all 32 bits set (0xFFFFFFFF).
     */
    public static final int CONST_O1 = -1;

    public static final byte CONST_P = 1;
    public static final int CONST_P0 = 6;
    public static final int CONST_P1 = 1;

    public static final byte CONST_Q = 2;
    public static final int CONST_Q0 = 7;
    public static final int CONST_Q1 = 0;

    public static final byte CONST_R = 3;
    public static final int CONST_R0 = 8;
    public static final int CONST_R1 = 1;

    public static final byte CONST_S = 4;
    public static final int CONST_S0 = 9;
    public static final int CONST_S1 = 2;

    // fourth block (T–Z)
    public static final byte CONST_T = 5;
    public static final byte CONST_T0 = 0;
    public static final int CONST_T1 = 3;

    public static final byte CONST_U = 6;
    public static final byte CONST_U0 = 1;
    public static final int CONST_U1 = 4;

    public static final byte CONST_V = 7;
    public static final byte CONST_V0 = 2;
    public static final int CONST_V1 = 5;

    public static final byte CONST_W = 8;
    public static final byte CONST_W0 = 3;
    public static final int CONST_W1 = 6;

    public static final byte CONST_X = 9;
    public static final byte CONST_X0 = 4;
    public static final int CONST_X1 = 7;

    public static final byte CONST_Y = 10;
    public static final byte CONST_Y0 = 10;
    public static final int CONST_Y1 = 1;

    public static final byte CONST_Z = 11;
    public static final byte CONST_Z0 = 11;
    public static final int CONST_Z1 = 2;

    // fifth block (lowercase)
    public static final int CONST_LOWER_A = 25;
    public static final byte CONST_LOWER_A0 = 12;
    /**
     * A byte of -1 is the bit pattern 0xFF. Widened to int it stays -1, and & 0xFF turns it into
     * 255.
     */
    public static final byte CONST_LOWER_A1 = -1;
    public static final int CONST_LOWER_A2 = 1;

    /**
     * 128 is one above the byte maximum. It is declared int here, and cast to byte it becomes
     * -128.
     */
    public static final int CONST_LOWER_B = 128;
    public static final byte CONST_LOWER_B0 = 13;
    public static final int CONST_LOWER_B1 = 1;
    public static final int CONST_LOWER_B2 = 2;

    public static final int CONST_LOWER_C = 20;
    public static final byte CONST_LOWER_C0 = 14;
    public static final int CONST_LOWER_C1 = 2;
    public static final int CONST_LOWER_C2 = 3;

    public static final int CONST_LOWER_D = 16;
    public static final byte CONST_LOWER_D0 = 15;
    public static final int CONST_LOWER_D1 = 4;
    public static final int CONST_LOWER_D2 = 24;

    public static final int CONST_LOWER_E = 20;
    public static final byte CONST_LOWER_E0 = 1;
    public static final int CONST_LOWER_E1 = 8;

    public static final int CONST_LOWER_F = 64;
    public static final byte CONST_LOWER_F0 = 2;
    public static final int CONST_LOWER_F1 = 16;

    public static final int CONST_LOWER_G = 128;
    public static final byte CONST_LOWER_G0 = 3;
    public static final int CONST_LOWER_G1 = 32;

    public static final int CONST_LOWER_H = 8;
    public static final byte CONST_LOWER_H0 = 4;
    public static final int CONST_LOWER_H1 = 0;

    public static final int CONST_LOWER_I = 64;
    public static final byte CONST_LOWER_I0 = 5;
    public static final int CONST_LOWER_I1 = -1;

    public static final int CONST_LOWER_J = 64;
    public static final byte CONST_LOWER_J0 = 6;
    public static final int CONST_LOWER_J1 = 1;

    public static final int CONST_LOWER_K = 31;
    public static final byte CONST_LOWER_K0 = 7;
    public static final int CONST_LOWER_K1 = 0;

    public static final int CONST_LOWER_L = 16;
    public static final byte CONST_LOWER_L0 = 8;
    public static final int CONST_LOWER_L1 = 1;

    public static final int CONST_LOWER_M = 32;
    public static final byte CONST_LOWER_M0 = 9;
    public static final int CONST_LOWER_M1 = 2;

    public static final int CONST_LOWER_N = 8;
    public static final byte CONST_LOWER_N0 = 10;
    public static final int CONST_LOWER_N1 = 7;

    public static final int CONST_LOWER_O = 16;
    public static final byte CONST_LOWER_O0 = 11;
    /**
     * 2147483647 is Integer.MAX_VALUE, so adding 1 in int arithmetic wraps to -2147483648.
     */
    public static final int CONST_LOWER_O1 = 2147483647;

    public static final int CONST_LOWER_P = 16;
    public static final byte CONST_LOWER_P0 = 12;
    public static final int CONST_LOWER_P1 = 26002;

    public static final int CONST_LOWER_Q = 8;
    public static final byte CONST_LOWER_Q0 = 13;
    public static final int CONST_LOWER_Q1 = 22025;

    // Lowercase R–Z
    public static final int CONST_LOWER_R = 1;
    public static final byte CONST_LOWER_R0 = 0;
    public static final int CONST_LOWER_R1 = 22026;

    public static final int CONST_LOWER_S = 0;
    public static final byte CONST_LOWER_S0 = 1;
    public static final int CONST_LOWER_S1 = 22027;

    public static final int CONST_LOWER_T = 0;
    public static final byte CONST_LOWER_T0 = 0;
    public static final int CONST_LOWER_T1 = 22028;

    public static final int CONST_LOWER_U = 1;
    public static final byte CONST_LOWER_U0 = 1;
    public static final int CONST_LOWER_U1 = 22029;

    public static final int CONST_LOWER_V = 2;
    public static final byte CONST_LOWER_V0 = 2;
    public static final int CONST_LOWER_V1 = 22030;

    /**
     * Cast to byte, 256 becomes 0, because only the low 8 bits are kept.
     */
    public static final int CONST_LOWER_W = 256;
    public static final byte CONST_LOWER_W0 = 3;
    public static final int CONST_LOWER_W1 = 22031;

    public static final int CONST_LOWER_X = 64;
    public static final byte CONST_LOWER_X0 = 4;
    public static final int CONST_LOWER_X1 = 22032;

    public static final int CONST_LOWER_Y = 256;
    public static final byte CONST_LOWER_Y0 = 5;
    public static final int CONST_LOWER_Y1 = 26101;

    public static final int CONST_LOWER_Z = 16;
    public static final byte CONST_LOWER_Z0 = 6;
    public static final int CONST_LOWER_Z1 = 10000;

    // final array
    public static final byte[] CONST_L1 = new byte[] { 0x59, 0x5A, 0x5C, 0x5E };

}
