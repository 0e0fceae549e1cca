/*
 * Loads bitmaps from a file path or a URL, and shows the file at the shared static imagePath in an
 * ImageView. Both loaders decode with BitmapFactory, close their stream in a finally block and
 * return null on an I/O failure instead of throwing. showImage only logs when the file is absent.
 * imagePath is public mutable state, so callers must set it before calling showImage.
 */
package app.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtil {
    /**
     * Shared path read by showImage; callers assign it before calling that method.
     */
    public static String imagePath = "";
    private static final String TAG ="BitMapTool";

    public static void showImage(ImageView imageView) {
        //判断文件是否存在
        File file = new File(imagePath);
        if (!file.exists()) {
            Log.e(" fileshow","file not exit file="+imagePath);

            return;
        }

        Log.e(" fileshow","file  exit file="+imagePath);
        //展示图片
        imageView.setImageBitmap(BitmapUtil.loadBitmapFromFile(imagePath));
    }


    /**
     * <p>通过指定的网络路径下载图片</p>
     *
     * @return 下载成功返回图片
     * <br>下载失败返回null
     */
    public static Bitmap loadBitmapFromUrl(String imagePath) {
        // 检测磁盘与网络访问并记录日志
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
                detectDiskReads().detectDiskWrites().detectNetwork().
                penaltyLog().   build();
        // Installs the policy on the calling thread and replaces whatever policy it had. Disk and
        // network use on this thread is therefore logged from now on, not only during this call.
        StrictMode.setThreadPolicy(policy);

        InputStream inputStream = null;
        URL url = null;
        Bitmap bmp = null;
        try {
            // A malformed URL is logged and null is returned.
            url = new URL(imagePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection con = null;
        try {
            // 通过打开网络连接，以inputStream返回数据
            con = (HttpURLConnection) url.openConnection();
            // A connect timeout of zero means the connection attempt waits indefinitely.
            con.setConnectTimeout(0);
            con.setDoInput(true);
            con.connect();
            inputStream = con.getInputStream();
            // decodeStream returns null when the data cannot be decoded as an image, so a
            // reachable URL that serves other content also gives null.
            bmp = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream and disconnects even when an IOException cut the
            // download short.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }

        return bmp;
    }

    /**
     * <p>从文件中读取图片，文件不存在时返回null</p>
     */
    public static Bitmap loadBitmapFromFile(String filePathIn) {
        Bitmap bit = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(filePathIn);
             // A missing file throws FileNotFoundException before decoding and leaves bit null. A
             // file that exists but isn't an image also yields null from decodeStream.
             bit = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bit;
    }


}
