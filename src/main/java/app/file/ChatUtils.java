package app.file;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 聊天文件的存放: each kind of file has its folder under external storage's MGJ-IM (17 audio,
 * 18 images, anything else the cache), made when first asked for.
 */
public class ChatUtils {
    public static final int FILE_TYPE_AUDIO = 17;
    public static final int FILE_TYPE_IMAGE = 18;

    public static String getDirName(int type) {
        String sub = type == FILE_TYPE_AUDIO ? "audio" : type == FILE_TYPE_IMAGE ? "images" : "cache";
        return "MGJ-IM" + File.separator + sub;
    }

    /** A new file name in the type's folder (the folder is made if missing). */
    public static String getSavePath(int type) {
        File dir = new File(Environment.getExternalStorageDirectory(), getDirName(type));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String suffix = type == FILE_TYPE_AUDIO ? ".spx" : type == FILE_TYPE_IMAGE ? ".jpg" : ".tmp";
        return new File(dir, System.currentTimeMillis() + suffix).getAbsolutePath();
    }

    public static String getFilePathByType(int type) {
        return getSavePath(type);
    }

    /** 外部存储剩余空间, in MB */
    public static long getAvailableSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
