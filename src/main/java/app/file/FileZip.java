/*
 * Zips and then deletes, on a background thread, every file under a source directory tree whose
 * name ends with a given suffix, sending MSG_ZIP_DONE to the caller's Handler when the walk ends.
 * The method checks its arguments on the calling thread and returns -1 for a null handler, an
 * empty source or suffix, or a source that is not an existing directory; otherwise it queues the
 * work and returns 0 at once. Each matching file goes to ZipUtil.zipFileWithPassword with destDir
 * and is deleted only after that call returns.
 */
package app.file;

import android.os.Handler;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.lingala.zip4j.exception.ZipException;

public class FileZip {
    private static final String LOG_TAG = "leo." + FileZip.class.getSimpleName();
    /**
     * Created on the first call that passes validation and shared by all later calls; a cached
     * pool starts a new thread when none is idle.
     */
    private static ExecutorService executor = null;
    /**
     * The what value of the message sent when a zip run finishes.
     */
    public static final int MSG_ZIP_DONE = 222;
    private Handler handler = null;
    private String sourceDir = null;
    private String suffixFilter = null;
    private String destDir = null;

    /**
     * @param handler      handler
     * @param sourceDir    文件来源目录
     * @param suffixFilter 文件后缀名
     * @param destDir      压缩后文件存放目录
     * @return
     */
    public static int zipAndDeleteFiles(final Handler handler, final String sourceDir,
                                        final String suffixFilter, final String destDir) {

        if (null == handler || StringUtil.isEmpty(sourceDir)
                || StringUtil.isEmpty(suffixFilter)) {
            return -1;
        }

        final File dir = new File(sourceDir);

        if (!dir.exists() || !dir.isDirectory()) {
            return -1;
        }
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    processDirectory(dir);
                } catch (final ZipException e) {
                    e.printStackTrace();
                }
                // Sent whether the walk finished or a ZipException stopped it, in which case files
                // not yet reached stay unzipped and undeleted.
                handler.sendEmptyMessage(MSG_ZIP_DONE);
            }

            /**
             * @param dir
             *            文件目录
             * @throws ZipException
             */
            private void processDirectory(final File dir) throws ZipException {

                if (null == dir || !dir.isDirectory()) {
                    return;
                }

                final File[] files = dir.listFiles();
                if (null == files) {
                    return;
                }

                for (final File file : files) {
                    if (file.isDirectory()) {
                        // Recurses into subdirectories so matching files at any depth are handled.
                        processDirectory(file);
                    } else {
                        // endsWith is case sensitive, so ".log" matches "a.log" but not "a.LOG".
                        if (file.getName().endsWith(suffixFilter)) {
                            ZipUtil.zipFileWithPassword(
                                    file.getAbsolutePath(), destDir);
                            // A ZipException skips this delete, leaving the source file in place.
                            file.delete();
                        }
                    }
                }
            }
        });
        return 0;
    }
}
