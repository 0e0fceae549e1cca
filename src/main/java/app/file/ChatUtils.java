package app.file;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.UUID;

/**
 * Where the IM client keeps received files: leo/<type> folders under external storage (the
 * members FileUtil2 and ImageLoaderUtils use).
 */
public class ChatUtils {

    /**
     * Free space on external storage in MB.
     */
    public static long getAvailableSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    /**
     * Folder for files of the given message type, relative to external storage.
     */
    public static String getDirName(int type) {
        return "leo" + File.separator + type;
    }

    /**
     * A new file path (folder created) for a file of the given message type.
     */
    public static String getSavePath(int type) {
        File dir = new File(Environment.getExternalStorageDirectory(), getDirName(type));
        dir.mkdirs();
        return new File(dir, UUID.randomUUID().toString()).getPath();
    }

    public static String getFilePathByType(int type) {
        return getSavePath(type);
    }
}
