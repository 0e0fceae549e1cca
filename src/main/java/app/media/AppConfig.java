/*
 * Mutable static settings shared by the media screens: grid and retry numbers, save folders,
 * intent extra keys and playback flags.
 */
package app.media;

import com.valvolor.xiaomo.R;

public class AppConfig {

    public static int retryLimit = 10;
    public static int spanCount = 2;
    public static int primaryColor = R.color.colorPrimary;
    public static int delayMillis = 1000;
    public static Class activityClass;

    /**
     * Both paths are resolved when this class is first loaded, and that load also creates the
     * folders if absent.
     */
    public static String videoDirPath = Camera2Util.getVideoDirectory();
    public static String imageDirPath = Camera2Util.getImageDirectory();

    public static String saveVideoPathKey = "INTENT_PATH_SAVE_VIDEO";
    public static String savePicPathKey = "INTENT_PATH_SAVE_PIC";

    public static boolean recordAudio = true;

    public static boolean autoPlay = true;
}
