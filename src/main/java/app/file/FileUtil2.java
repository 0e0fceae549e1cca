/*
 * Static helpers for app file I/O: writing streams, strings and bytes to files, reading whole
 * files or byte ranges, resolving content and file URIs to paths, deleting directory trees and
 * uploading one file over HTTP. Paths given to createDirectory, createFile, isFileExistInDir,
 * writeStreamToFile and writeStringToFile are relative to externalRoot, which the static
 * initializer sets before any method runs. createFile records each file it returns in the shared
 * currentFile field, so the two write methods that call it also update that field. Most methods
 * print and swallow I/O errors and return null, an empty result or a partly filled buffer instead
 * of throwing; readFileRange and readFileChunk let IOException propagate.
 */
package app.file;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class FileUtil2 {
    /**
     * Tag passed to LogUtil.log by isFileExist.
     */
    private static final String LOG_TAG = "FileUtil";
    /**
     * Set once by the static initializer to the external storage path followed by "leo" and "file"
     * folders.
     */
    public static String appDataDir = null;
    /**
     * Prefix for every relative path built in this class; after the static initializer it is the
     * external storage root ending in a separator, so callers pass names without a leading
     * separator.
     */
    public static String externalRoot = null;
    /**
     * Last File returned by createFile, shared by all callers and overwritten on each call.
     */
    public static File currentFile = null;

    static {
        // The chained assignment briefly sets externalRoot to the "leo/file" path too, but the
        // next statement replaces it, so afterwards only appDataDir keeps that value.
        FileUtil2.appDataDir = FileUtil2.externalRoot = Environment
                .getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + "leo"
                + File.separator + "file";
        FileUtil2.externalRoot = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
    }

    /**
     * Queries only the "_data" column of the URI and returns its value from the first row;
     * getColumnIndexOrThrow raises IllegalArgumentException if the provider has no such column.
     */
    public static String getPathFromUri(final Context context, final Uri uri) {

        final String projection[] = {
                "_data"
        };
        final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        final int column_index = cursor
                .getColumnIndexOrThrow("_data");
        cursor.moveToFirst();

        final String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Mode "rw" creates the file if it is absent, and seeking to the current length makes the
     * write an append; an IOException is printed and the bytes are dropped.
     */
    public static void appendBytes(final String path, final byte[] array) {
        RandomAccessFile raf;
        try {
            raf = new RandomAccessFile(path, "rw");
            raf.seek(raf.length());
            raf.write(array);
            raf.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the stream to externalRoot + folderPath + filename, replacing any earlier contents,
     * and returns that File even when copying failed part way; the input stream is left open for
     * the caller to close.
     */
    public static File writeStreamToFile(final String folderPath,
                                         final String filename, final InputStream inputStream) {

        File file = null;
        OutputStream output = null;

        try {
            // createFile does not create the folder, so folderPath must already exist under
            // externalRoot.
            file = createFile(filename, folderPath);
            output = new FileOutputStream(file, false);
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            final byte[] buffer = new byte[4096];
            int n = 0;

            while (-1 != (n = inputStream.read(buffer))) {
                output.write(buffer, 0, n);
            }

            output.flush();

        } catch (final Exception e) {
            e.printStackTrace();

        } finally {

            try {
                output.close();

            } catch (final Exception e) {

                e.printStackTrace();
            }
        }

        return file;

    }

    /**
     * Like writeStreamToFile but creates the folder first, and writes the string through an
     * OutputStreamWriter with no charset, so the platform default encoding is used.
     */
    public static File writeStringToFile(final String folderPath,
                                         final String filename, final String string) {

        File file = null;
        OutputStreamWriter output = null;

        try {
            // mkdirs runs before createFile because createNewFile needs the parent folder to
            // exist.
            createDirectory(folderPath);
            file = createFile(filename, folderPath);
            output = new OutputStreamWriter(new FileOutputStream(file, false));
            output.write(string);
            output.flush();

        } catch (final Exception e) {
            e.printStackTrace();

        } finally {
            try {
                output.close();

            } catch (final Exception e) {

                e.printStackTrace();
            }

        }

        return file;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks; returns null if the file cannot be
     * opened or read.
     */
    public static byte[] readFileBytes(String fileName) {
        FileInputStream fis;
        try {
            File file = new File(fileName);
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] byteArrOut = new byte[1024];
            int n;
            while ((n = fis.read(byteArrOut)) != -1) {
                bos.write(byteArrOut, 0, n);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one byte per call until -1 and returns all of them; the stream is not closed here, and
     * any IOException reaches the caller.
     */
    public static byte[] readStreamBytes(final InputStream fis)
            throws IOException {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int b;

        while ((b = fis.read()) != -1) {
            bos.write(b);
        }

        final byte[] bt = bos.toByteArray();
        bos.close();
        return bt;
    }

    /**
     * Returns at most len bytes starting at offset; the array is shorter than len when the file
     * ends first, and a missing file raises FileNotFoundException before anything is opened.
     */
    public static byte[] readFileRange(final String fileName,
                                       final int offset, final int len) throws IOException {
        final File file = new File(fileName);

        if (!file.exists()) {

            throw new FileNotFoundException(fileName);

        } else {

            final ByteArrayOutputStream bos = new ByteArrayOutputStream(len);
            BufferedInputStream in = null;

            try {
                in = new BufferedInputStream(new FileInputStream(file));
                final byte[] temp = new byte[len]; // 用于缓冲
                int size;

                // Skips to offset, then reads until len bytes are in or the file ends.
                in.skip(offset);
                // Each read asks only for the bytes still missing, so the total never exceeds len;
                // for len 10, a first read of 6 bytes leads to a request for 4.
                while (bos.size() < len && -1 != (size = in.read(temp, 0, len - bos.size()))) {
                    bos.write(temp, 0, size);
                }

                return bos.toByteArray();

            } catch (final IOException e) {
                e.printStackTrace();
                // The exception is printed and then rethrown, so callers still see the failure.
                throw e;

            } finally {

                try {
                    // in is only null here if opening the file failed.
                    in.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }

                bos.close();
            }
        }
    }

    /**
     * byte[]转16进制字符串
     *
     * @param input
     * @return String
     */

    public static String bytesToHex(final byte[] input) {
        // Returns null, not an empty string, for a null or empty array.
        final StringBuilder sb = new StringBuilder("");
        if (input == null || input.length <= 0) {
            return null;
        }
        for (int i = 0; i < input.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 gives "ff" rather
            // than eight "f" digits.
            final String str = Integer.toHexString(input[i] & 0xFF);
            // Single-digit values get a leading zero so each byte always yields two lowercase
            // digits, for example 10 becomes "0a".
            if (str.length() < 2) {
                sb.append(0);
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Creates externalRoot + subFolder along with any missing parents; the result of mkdirs is
     * ignored, so the returned File may not exist if creation failed.
     */
    public static File createDirectory(final String subFolder) {
        final File file = new File(FileUtil2.externalRoot + subFolder
                + File.separator);
        file.mkdirs();
        return file;
    }

    /**
     * Builds the path under externalRoot; createNewFile leaves an existing file as it is, so later
     * writers decide whether to truncate.
     */
    public static File createFile(final String fileName,
                                  final String subFolderName) {
        final File file = new File(FileUtil2.externalRoot + subFolderName
                + File.separator + fileName);

        try {
            file.createNewFile();

        } catch (final IOException e) {
            e.printStackTrace();
        }

        // Recorded even if createNewFile failed, so currentFile can point to a file that does not
        // exist.
        FileUtil2.currentFile = file;
        return file;
    }

    /**
     * Deletes depth first because File.delete fails on a directory that still has entries; each
     * child is removed before its parent.
     */
    public static void deleteRecursively(final File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
            return;
        } else if (file.isDirectory()) {
            final File files[] = file.listFiles();
            // listFiles returns null on an I/O error as well as for an empty directory; both cases
            // just try to delete the directory itself.
            if (files == null || files.length == 0) {
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            }

        }

    }

    /**
     * 删除小于[截止时间]的文件夹
     *
     * @param delLessThenTime long
     */
    public static void deleteFilesOlderThan(File file, long delLessThenTime) {
        if (!file.exists() || file.isFile()) {
            return;
        }
        try {
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    // With a cutoff of now minus 86400000, any child last changed more than a day
                    // ago is removed.
                    if (Long.valueOf(files[i].lastModified()) < delLessThenTime) {
                        deleteRecursively(files[i]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the stream at full resolution (inSampleSize 1) and returns a scaled copy with the
     * same width and height; returns null when the stream does not decode as an image.
     */
    private static Bitmap decodeScaledBitmap(final InputStream stream) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);

        if (null != bitmap) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(),
                    bitmap.getHeight(), true);
        }

        return bitmap;
    }

    /**
     * Always returns an array of exactly len bytes; if fewer bytes remain after offset, the tail
     * stays zero, so len 8 with 5 bytes left gives 5 file bytes followed by 3 zeros.
     */
    public static byte[] readFileChunk(String fileName, int offset, int len)
            throws IOException {

        File file = new File(fileName);

        // Files longer than Integer.MAX_VALUE bytes return null after a console message instead of
        // being read.
        if (file.length() > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }

        FileInputStream input = new FileInputStream(file);

        byte[] buffer = new byte[len];

        input.skip(offset);
        int read = 0;
        int n;
        // read returns -1 at end of file, which ends the loop before the buffer is full.
        while (read < len && (n = input.read(buffer, read, len - read)) >= 0)
            read += n;

        input.close();

        return buffer;

    }

    /**
     * Returns the text after the last dot, for example "gz" for "a.tar.gz"; a name with no dot or
     * ending in a dot, such as "readme" or "file.", comes back unchanged, and null or an empty
     * string is returned as is.
     */
    public static String getFileExtension(final String fileName) {
        String type = fileName;

        if (null != fileName && fileName.length() > 0) {
            final int idx = fileName.lastIndexOf('.');

            if (idx > -1 && idx < (fileName.length() - 1)) {
                type = fileName.substring(idx + 1);
            } else {
                type = fileName;
            }
        }

        return type;
    }

    /**
     * Sizes the buffer by available() and fills it with a single read call; returns null on any
     * exception.
     */
    public static byte[] readFileBytesSimple(String fileName) {

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(fileName);

            final byte[] buf = new byte[fis.available()];
            fis.read(buf);
            return buf;

        } catch (final Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Skips to offset and makes one read into a buffer of exactly length bytes; positions the read
     * did not reach stay zero, and any exception gives null.
     */
    public static byte[] readFileSegment(final String path, final int offset,
                                         final int length) {

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(path);

            final byte[] buf = new byte[length];

            fis.skip(offset);

            fis.read(buf);

            return buf;

        } catch (final Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 测试文件大小
     *
     * @param file
     * @return
     */
    public static long getFileSize(File file) {
        long sizeTotal = 0;
        try {
            InputStream inputStream = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                sizeTotal += len;
            }
            inputStream.close();
        } catch (Exception e) {
        }
        return sizeTotal;
    }

    /**
     * 图片上传
     *
     * @param picPath    图片文件路径
     * @param uploadPath upload url
     * @return 是否上传成功
     */
    public static String uploadFile(String uploadPath, String userName,
                                    String picPath) {
        HttpURLConnection httpUrlConnection = null;
        DataOutputStream dos = null;
        try {
            File[] files = new File[]{new File(picPath)};
            final String newLine = "\r\n";
            final String charSet = "UTF-8";
            final String boundaryPrefix = "--";
            // 定义数据分隔线
            String BOUNDARY = UUID.randomUUID().toString();
            URL url = new URL(uploadPath);
            httpUrlConnection = (HttpURLConnection) url
                    .openConnection();
            httpUrlConnection.setReadTimeout(5000);
            // 设置是否从httpUrlConnection读入，默认情况下是true
            httpUrlConnection.setDoInput(true);
            // 表示设置本次http请求可以写入请求体
            httpUrlConnection.setDoOutput(true);
            // post方式不能使用缓存
            httpUrlConnection.setUseCaches(false);
            // 设置请求方式
            httpUrlConnection.setRequestMethod("POST");
            // 连接客户端和服务器的状态。如果是keep-alive的话，表示长连接
            httpUrlConnection.setRequestProperty("connection", "keep-alive");
            // 设置接收和传输的数据编码
            httpUrlConnection.setRequestProperty("Charsert", charSet);
            // 设置请求数据类型，如果有文件下面有自描述。这里要定义请求的数据分隔线
            httpUrlConnection.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary=" + BOUNDARY);
            // 开始传输数据
            StringBuilder sb = new StringBuilder();
            // 添加数据说明，必须添加文件描述
            String boundaryMessage = boundaryPrefix + BOUNDARY + newLine;
            // The text part is the boundary line, its headers, a blank line and then the value,
            // each line ending in CRLF as multipart requires.
            String littleContentDisposition = "Content-Disposition: form-data; name=\"userName\""
                    + newLine;
            String contentType = "Content-Type: text/plain; charset="
                    + charSet + newLine;
            String littleContent = userName + newLine;
            String transferEncoding = "Content-Transfer-Encoding: 8bit"
                    + newLine;
            String textPart = boundaryMessage + littleContentDisposition
                    + contentType + transferEncoding + newLine + littleContent;

            dos = new DataOutputStream(
                    httpUrlConnection.getOutputStream());
            // 上传第一份内容
            dos.write((textPart).getBytes());
            // files holds one element, so the loop body runs once.
            for (int i = 0; i < 1; i++) {
                File mFile = files[i];
                // 文件描述
                String contentDisposition = "Content-Disposition: form-data; name=\""
                        + mFile.getName()
                        + "\"; filename=\""
                        + mFile.getName() + "\"" + newLine;
                String contentType1 = "Content-Type: application/octet-stream; charset="
                        + charSet + newLine;
                String refix = newLine;
                // The trailing CRLF supplies the blank line that ends the part headers before the
                // raw file bytes.
                dos.write((boundaryMessage + contentDisposition + contentType1 + refix)
                        .getBytes());
                InputStream fileInput = null;
                try {
                    fileInput = new FileInputStream(mFile);
                    final byte[] buffer = new byte[1024];
                    int n = 0;
                    while (-1 != (n = fileInput.read(buffer))) {
                        dos.write(buffer, 0, n);
                    }
                    // CRLF after the file bytes separates them from the closing boundary.
                    dos.write(refix.getBytes());
                } catch (final IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileInput != null) {
                        try {
                            fileInput.close();
                        } catch (final IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 请求结束标志
            String end_data = boundaryPrefix + BOUNDARY + boundaryPrefix
                    + newLine;
            dos.write(end_data.getBytes());

            // 上传结束
            dos.flush();
            dos.close();
            // 从httpUrlConnection中获得返回的inputStream
            int rspCode = httpUrlConnection.getResponseCode();
            if (rspCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        httpUrlConnection.getInputStream()));
                String line;
                // The response body is read to the end before returning, though only the status
                // decides the result.
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
                in.close();
                // 关闭httpUrlConnection
                httpUrlConnection.disconnect();

                return "true";
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return "";
    }

    /**
     * 返回文件地址
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePath(Context context, Uri uri) {

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {

            return uri.getPath();
        }

        return null;
    }

    /**
     * Returns the still-encoded path of a file URL, so escapes such as "%20" are kept, unlike
     * getPath in getFilePath; other URLs give null.
     */
    public static String getFileUriPath(Uri uri) {
        if (URLUtil.isFileUrl(uri.toString()))//如果是文件格式，则走文件的处理逻辑
            return uri.getEncodedPath();
        return null;
    }

    /**
     * Logs the path before checking, so each call leaves a log line.
     */
    public static boolean isFileExist(String fileFullPath) {

        LogUtil.log(LOG_TAG, "isFileExist ：" + fileFullPath);
        File file = new File(fileFullPath);
        return file.exists();
    }

    public static boolean isFileMissing(String fileFullPath) {
        return !isFileExist(fileFullPath);
    }

    /**
     * Resolves the name under externalRoot + path, the same layout createFile uses.
     */
    public static boolean isFileExistInDir(String fileName, String path) {

        File file = new File(FileUtil2.externalRoot + path + File.separator
                + fileName);
        return file.exists();
    }

    public static boolean isSdCardAvailable() {
        // True only when external storage is mounted and ChatUtils.getAvailableSpace reports at
        // least 5.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) && ChatUtils.getAvailableSpace() >= 5) {
            return true;
        }
        return false;
    }

    /**
     * 读文件
     *
     * @param fileFullPath
     * @param offset
     * @param length
     * @return
     */
    public static byte[] readFileIntoBuffer(String fileFullPath, int offset,
                                            int length) {
        // The buffer always has length bytes; positions not read, including every one when offset
        // is past the end or an IOException occurs, stay zero.
        byte[] buff = new byte[length];
        RandomAccessFile randomFile = null;
        try {
            // 打开一个随机访问文件流，按只读方式
            randomFile = new RandomAccessFile(fileFullPath, "r");
            randomFile.length();

            randomFile.seek(offset);
            int read = 0;
            int n;
            // Loops because one read may return fewer bytes than asked; -1 at end of file stops it
            // early.
            while (read < buff.length && (n = randomFile.read(buff, read, buff.length - read)) != -1) {
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != randomFile) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                }
            }
        }

        return buff;
    }

    // 把字符串保存为文件
    public static File saveStringToDir(String dir, String fileName,
                                       String data) {
        FileOutputStream outputStream;
        File file = null;
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                // mkdir creates only the last folder level, so the parent of dir must already
                // exist.
                folder.mkdir();
            }
            file = new File(folder, fileName);
            outputStream = new FileOutputStream(file);
            try {
                outputStream.write(data.toString().getBytes());
            } finally {
                outputStream.close();
            }

            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param body
     * @return 返回文件地址
     */
    public static String saveBytesByType(final byte[] body, int type) {
        FileOutputStream fos = null;
        try {
            String filePath = ChatUtils.getFilePathByType(type);
            File file = new File(filePath);
            fos = new FileOutputStream(file);
            try {
                fos.write(body);
                fos.flush();
            } finally {
                fos.close();
            }
            return filePath;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * @param body
     * @return 返回文件地址
     */
    public static String saveBytesToTempFile(final byte[] body) {
        FileOutputStream fos = null;
        try {
            String filePath = ChatUtils.getSavePath(19);
            File file = new File(filePath);
            fos = new FileOutputStream(file);
            try {
                fos.write(body);
                fos.flush();
            } finally {
                fos.close();
            }
            return filePath;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 把byte[]写入文件
     *
     * @param data
     * @param path
     * @param fileName
     */
    public static void writeBytesToFile(byte[] data, String path, String fileName) {
        FileOutputStream fis = null;
        BufferedOutputStream bos = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(path + File.separator + fileName);
            fis = new FileOutputStream(file);

            bos = new BufferedOutputStream(fis);
            bos.write(data);
        } catch (final Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    // Closing the buffered stream flushes it and closes fis too; the later
                    // fis.close then has no effect on an already closed stream.
                    bos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 获得照片的实际路径
     *
     * @param context
     * @param uri
     * @return
     */
    public String getRealPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri != null) {
            if (uri.getScheme().toString().compareTo("content") == 0)       //content://开头的uri
            {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // Paths not under /storage or /mnt get "/mnt" in front, so
                        // "/sdcard/DCIM/a.jpg" becomes "/mnt/sdcard/DCIM/a.jpg".
                        if (!path.startsWith("/storage") && !path.startsWith("/mnt"))       //解决关于有些机型生成的真实路径不规范的问题。/mnt开头表示sd卡
                            path = "/mnt" + path;
                        filePath = path;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (uri.getScheme().compareTo("file") == 0) {
                uri.toString();
                String str = uri.toString().replace("file://", "");               //file:///开头的uri,比如 file:///sdcard/......
                int s = str.indexOf("/sdcard");                 //有些机型的是类似这样的uri ：file:////sdcard/......
                if (s != -1)
                    str = str.substring(s);
                filePath = str;
                if (!filePath.startsWith("/mnt"))
                    filePath = "/mnt" + filePath;

            }
        }
        return filePath;
    }

}
