/*
 * Holds twenty int codes as public static fields.
 */
package app.ui.ids;

public class WireConstants {
    /**
     * The fields are not final, so an assignment anywhere changes the value every reader sees;
     * each starts with the value written here when the class is initialized.
     */
    public static int CODE_N = 273285122;
    public static int CODE_O = 290062339;
    public static int CODE_A = 307036164;
    public static int CODE_P = 273285124;
    public static int CODE_B = 41095218;
    public static int CODE_Q = 290062341;
    public static int CODE_C = 273350657;
    public static int CODE_R = 306839558;
    public static int CODE_D = 290127874;
    public static int CODE_S = 273350663;
    public static int CODE_E = 273350664;
    public static int CODE_T = 290127880;
    public static int CODE_F = 290127881;
    public static int CODE_G = 306905091;
    public static int CODE_H = 306905092;
    public static int CODE_I = 306905093;
    public static int CODE_J = 306905094;
    public static int CODE_K = 306905095;
    public static int CODE_L = 38736147;
    public static int CODE_M = 306839553;
}
