/*
 * Runs a small embedded NanoHTTPD server whose only real content is the file at
 * DataConfig.imageFilePath, streamed when a client asks for /GetImageFile; every other path,
 * including the root, gets a plain OK page. A request for that path sets a static flag. The flag
 * is shared by all instances and cleared by each constructor. Callers poll it through
 * isImageRequested to learn whether a client has fetched the image since the server was built.
 */
package app.util;

import com.valvolor.mhbase.data.DataConfig;

import fi.iki.elonen.NanoHTTPD;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ImageRequestHandler extends NanoHTTPD {

    private static boolean imageRequested = false;

    private static final String ROOT_PATH = "/";

    public ImageRequestHandler(int port) {
        super(port);
        imageRequested = false;
    }

    public ImageRequestHandler(String hostname, int port) {
        super(hostname, port);
        imageRequested = false;
    }
    @Override
    public Response serve(IHTTPSession session) {
        // Empty and root URIs both get the OK text; the final return gives the same answer to any
        // other path, so only /GetImageFile is handled differently.
        if (ROOT_PATH.equals(session.getUri()) || session.getUri().equals("")) {
            return newFixedLengthResponse(Response.Status.OK, "text/html", "OK");
        }
        if ((session.getUri().equals("/GetImageFile"))) {
            // The flag is set before the file is opened, so it turns true even when the file is
            // missing and a 404 page follows.
            imageRequested = true;
            return serveImageFile(session);
        }
            return newFixedLengthResponse(Response.Status.OK, "text/html", "OK");
    }
    public enum CustomStatus implements Response.IStatus {
        SWITCH_PROTOCOL(101, "Switching Protocols"),
        NOT_USE_POST(700, "not use post");
        private final int requestStatus;
        private final String description;
        CustomStatus(int requestStatus, String description) {
            this.requestStatus = requestStatus;
            this.description = description;
        }

        @Override
        public int getRequestStatus() {
            return this.requestStatus;
        }
        @Override
        public String getDescription() {
            return this.description;
        }
    }

    public Response notFoundResponse(IHTTPSession session, String path) {
        String error = "Sorry,Can't Found";
        error += path;
        error += " !";
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/html", "<!DOCTYPE html><html>" + "<body>" + error + "</body></html>\n");
    }

    public Response serveImageFile(final IHTTPSession session) {
        try {
            FileInputStream fis = new FileInputStream(DataConfig.imageFilePath);
            return newChunkedResponse(Response.Status.OK, "application/octet-stream", fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return notFoundResponse(session, null);
        }

    }

    public boolean isImageRequested() {
        return imageRequested;
    }
}
