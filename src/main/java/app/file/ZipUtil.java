/*
 * Wraps the zip4j library to compress a file or folder into a zip archive and to extract archives.
 * Compression goes through zipFileTo, which resolves the archive path, applies deflate settings
 * and optional standard encryption, and returns the path, or null when writing fails. Extraction
 * goes through unzipFile, which validates the archive, folder and password and rejects any entry
 * that would land outside the target folder before extracting anything. unzipFile returns the
 * extracted regular files.
 */
package app.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class ZipUtil {

    private static final String TAG = "leo.Zip";

    private static final String ZIP_EXTENSION = ".zip";

    /**
     * Strips only the last extension: report.tar.gz gives report.tar, and a name with no dot is
     * returned whole.
     */
    private static String baseName(File src) {
        String name = src.getName();
        int dot = name.lastIndexOf(".");
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * 生成压缩文件的名字。
     */
    private static String resolveZipPath(File src, String tagFolderPath, String suffix) {

        if (src == null) {
            return null;
        }

        if (suffix == null) {
            suffix = "_";
        }

        String zipPath;


        // With no target folder, the zip goes next to the source, e.g. /d/a/b.txt gives
        // /d/a/b.zip. A file name without a dot is used whole.
        if (StringUtil.isEmpty(tagFolderPath)) {
            if (src.isDirectory()) {
                zipPath = src.getParent() + File.separator + src.getName() + suffix;
            } else {
                zipPath = baseName(src) ;
                zipPath = src.getParent() + File.separator + zipPath + suffix;
            }
        } else {
            // Creates the target's folder first, so the archive can be written into a directory
            // that does not exist yet.
            ensureDirectory(tagFolderPath);
            // A target ending in the separator is a folder: /out/ with source /d/a.txt gives
            // /out/a.zip. Without the trailing separator, the target itself is the archive path,
            // so /out/x.zip is used unchanged and no suffix is added.
            if (tagFolderPath.endsWith(File.separator)) {
                // d:/a/
                if (src.isDirectory()) {
                    zipPath = src.getName();
                } else {
                    zipPath = baseName(src) ;
                }
                zipPath = tagFolderPath + zipPath + suffix;
            } else {
                // d:/a
                zipPath = tagFolderPath;
            }
        }

        return zipPath;
    }

    /**
     * 确认目的文件夹是否存在，不存在就创建。
     */
    private static void ensureDirectory(final String tagFolderPath) {
        File tagFolder;
        if (StringUtil.isEmpty(tagFolderPath)) {
            // 无效
            return;
        } else if (tagFolderPath.endsWith(File.separator)) {
            tagFolder = new File(tagFolderPath);
        } else {
            // For a target without a trailing separator, the part before the last separator is the
            // folder: /out/x.zip creates /out.
            tagFolder = new File(tagFolderPath.substring(0, tagFolderPath.lastIndexOf(File.separator)));
        }

        if (!tagFolder.exists()) {
            tagFolder.mkdirs();
        }
    }

    /**
     * 解压 ZIP 文档。
     */
    public static File[] unzipFile(File zip, String unzipFolderPath, String zipPass) throws ZipException {

        // Rejects a null archive or an empty destination before opening anything, and the
        // ZipException carries the reason text.
        if (zip == null || StringUtil.isEmpty(unzipFolderPath)) throw new ZipException("Invalid Parameters");

        ZipFile zipFile = new ZipFile(zip);
        if (!zipFile.isValidZipFile()) {
            throw new ZipException("Invalid ZIP File");
        }

        // A missing destination is created; an existing path that is a regular file stops
        // extraction.
        File tagFolder = new File(unzipFolderPath);
        if (!tagFolder.exists()) {
            tagFolder.mkdirs();
        } else {
            if (!tagFolder.isDirectory()) {
                throw new ZipException("destDir is a File");
            }
        }

        if (zipFile.isEncrypted()) {
            // An encrypted archive needs a non-empty password here, otherwise extraction stops
            // before any file is written.
            if (zipPass == null || zipPass.equals("")) {
                // password is required
                throw new ZipException("Invalid Passwd");
            } else {
                zipFile.setPassword(zipPass.toCharArray());
            }
        }

        List<FileHeader> headers = zipFile.getFileHeaders();

        // Every entry is checked before anything is extracted. One entry whose name climbs out of
        // the folder, such as ../x, aborts the whole extraction with nothing written.
        for (FileHeader head : headers) {
            if (!isInsideFolder(tagFolder, head.getFileName())) {
                throw new ZipException("Invalid Entry: " + head.getFileName());
            }
        }

        // 执行解压
        zipFile.extractAll(unzipFolderPath);

        List<File> extrFiles = new ArrayList<File>();
        // Builds the result from the destination plus each entry name and skips directory entries,
        // so only files are returned.
        for (FileHeader head : headers) {
            if (head.isDirectory()) continue;
            extrFiles.add(new File(unzipFolderPath, head.getFileName()));
        }

        File[] result = new File[extrFiles.size()];
        extrFiles.toArray(result);

        return result;
    }

    private static boolean isInsideFolder(File folder, String entryName) throws ZipException {
        try {
            String basePath = folder.getCanonicalPath();
            // Canonical paths resolve .. and symbolic links: with folder /out, the entry ../etc/x
            // becomes /etc/x and fails the prefix test.
            String entryPath = new File(folder, entryName).getCanonicalPath();
            // The appended separator stops a sibling such as /out2 from matching /out. The equals
            // test admits an entry that names the folder itself.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return entryPath.equals(basePath) || entryPath.startsWith(prefix);
        } catch (IOException e) {
            // A failure to resolve either path is rethrown as ZipException, so the caller's
            // ZipException handling covers it too.
            throw new ZipException(e.getMessage());
        }
    }

    /**
     * 将 zipPath 文档解压到 zipPath 所在的 folder 中。
     */
    public static File[] unzipToParentDir(String zipPath, String zipPass) throws ZipException {

        if (StringUtil.isEmpty(zipPath))
            throw new ZipException("Invalid Parameters");

        File src = new File(zipPath);
        // The parent is taken from the absolute path, so a bare file name resolves against the
        // working directory.
        return unzipFile(src, src.getAbsoluteFile().getParentFile().getAbsolutePath(), zipPass);
    }

    /**
     * 解压 ZIP 文档，并将文件导入 tagfolder 目录中。
     */
    public static File[] extractZip(String zipPath, String tagFolder, String zipPass) throws ZipException {

        if (StringUtil.isEmpty(zipPath))
            throw new ZipException("Invalid Parameters");

        File src = new File(zipPath);
        // An empty tagFolder is caught inside unzipFile, which throws Invalid Parameters.
        return unzipFile(src, tagFolder, zipPass);
    }

    /**
     * zip压缩文档
     *
     * @param toZipPath 被压缩的文件夹/档
     * @return 压缩后的文档, 生成压缩包失败时返回 null
     */
    public static String zipFile(String toZipPath) throws ZipException {
        // Passes no password and no target folder down to zipFileTo, so the archive lands beside
        // the source.
        return zipFileWithPassword(toZipPath, null);
    }

    public static String zipFileWithPassword(String toZipPath, String zipPass) throws ZipException {
        return zipFileTo(toZipPath, null, zipPass);
    }

    public static String zipFileTo(String toZipPath, String tagFolderPath, String zipPass) throws ZipException {

        if (StringUtil.isEmpty(toZipPath))
            throw new ZipException("Invalid Parameters");

        File src = new File(toZipPath);

        // With source /d/a/b.txt and no target folder, zipAbsPath becomes /d/a/b.zip.
        String zipAbsPath = resolveZipPath(src, tagFolderPath, ZIP_EXTENSION);

        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); // 压缩方式
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL); // 压缩级别
        // A non-empty password turns on standard zip encryption for every added entry; without
        // one, the entries are stored unencrypted.
        if (!StringUtil.isEmpty(zipPass)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);

            parameters.setPassword(zipPass.toCharArray());
        }


        try {
            ZipFile zFile = new ZipFile(zipAbsPath);

            // A folder source is added along with its contents; a file source becomes a single
            // entry.
            if (src.isDirectory()) {
                zFile.addFolder(src, parameters);
            } else {
                zFile.addFile(src, parameters);
            }

        } catch (ZipException e) {
            // Errors while writing are printed and returned as null; only the empty-path check
            // above throws to the caller.
            e.printStackTrace();
            return null;
        }


        return zipAbsPath;
    }


}
