package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvolor.mhbase.data.DataConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ImageRequestHandler serves the picture for the car over HTTP (NanoHTTPD). */
public class ImageRequestHandlerTest {
    private ImageRequestHandler server;

    @Before
    public void setUp() throws Exception {
        server = new ImageRequestHandler("127.0.0.1", 0);
        server.start(5000, true);
    }

    @After
    public void tearDown() {
        server.stop();
        DataConfig.imageFilePath = null;
    }

    private byte[] get(String path) throws Exception {
        return get(path, 200);
    }

    private byte[] get(String path, int status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getListeningPort() + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        assertEquals(status, c.getResponseCode());
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void servesImageFileAndOkElsewhere() throws Exception {
        File pic = File.createTempFile("car", ".jpg");
        pic.deleteOnExit();
        byte[] bytes = new byte[10000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(pic.toPath(), bytes);
        DataConfig.imageFilePath = pic.getPath();

        assertEquals("OK", new String(get("/")));
        assertFalse(server.isImageRequested());
        assertArrayEquals(bytes, get("/GetImageFile"));
        assertTrue(server.isImageRequested());
    }

    @Test
    public void missingImageAnswersNotFoundPage() throws Exception {
        DataConfig.imageFilePath = "/no/such/picture.jpg";
        assertTrue(new String(get("/GetImageFile", 404)).contains("Sorry,Can't Found"));
    }
}
