package com.valvolor.xiaomo.stubs.upgrade;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the firmware and app-update HTTP server (the app's fixed address
 * http://resource.vendor.example/upgrade/, which can't be had). Serves a folder on
 * http://127.0.0.1:PORT/upgrade/:
 * - CUSTOMER/DEVICETYPE/version.ini (read by MyCarInfoActivity): the file as stored, plus an
 *   md5sum line computed from the ITEPKG03.PKG beside it when the file has none;
 * - CUSTOMER/DEVICETYPE/ITEPKG03.PKG (FirmwareUpgradeActivity2): the stored file, or, when only
 *   version.ini's pkgSize is given, a package of that size built from a fixed byte pattern;
 * - app/PACKAGE/update.json (CommDispatcher) with "${base}" replaced by this server's address, and
 *   the APK files it names.
 * Anything else is 404. pointAppHere() sets the app's setting (system property
 * xiaomo.upgrade.server) to this server; close() stops it and clears the setting.
 * Run alone: java com.valvolor.xiaomo.stubs.upgrade.UpgradeServer [folder] [port] (default stubs/data/upgrade,
 * port from -Dxiaomo.upgrade.port or 8090).
 */
public class UpgradeServer implements Closeable {
    public static final String SETTING = "xiaomo.upgrade.server";
    public static final String PKG = "ITEPKG03.PKG";

    private final File root;
    private final HttpServer server;
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public UpgradeServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/upgrade/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upgrade/";
    }

    public void pointAppHere() {
        System.setProperty(SETTING, baseUrl());
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(SETTING);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/upgrade/".length());
        requests.add(path);
        byte[] body = null;
        try {
            if (!path.contains("..")) {
                body = answer(path);
            }
        } catch (Exception e) {
            body = null;
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private byte[] answer(String path) throws Exception {
        File file = new File(root, path);
        if (file.getName().equals("version.ini")) {
            if (!file.isFile()) {
                return null;
            }
            String ini = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (!ini.contains("md5sum=")) {
                byte[] pkg = packageBytes(new File(file.getParentFile(), PKG));
                if (pkg != null) {
                    ini = ini + (ini.endsWith("\n") ? "" : "\n") + "md5sum=" + md5(pkg) + "\n";
                }
            }
            return ini.getBytes(StandardCharsets.UTF_8);
        }
        if (file.getName().equals(PKG)) {
            return packageBytes(file);
        }
        if (file.getName().equals("update.json") && file.isFile()) {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return json.replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        }
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    /** The stored package, else one of version.ini's pkgSize built from a byte pattern. */
    public static byte[] packageBytes(File pkg) throws IOException {
        if (pkg.isFile()) {
            return Files.readAllBytes(pkg.toPath());
        }
        File ini = new File(pkg.getParentFile(), "version.ini");
        if (!ini.isFile()) {
            return null;
        }
        for (String line : new String(Files.readAllBytes(ini.toPath()), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("pkgSize=")) {
                int size = Integer.parseInt(line.substring(8).trim());
                ByteArrayOutputStream out = new ByteArrayOutputStream(size);
                for (int i = 0; i < size; i++) {
                    out.write((i * 31 + i / 251) & 0xFF);
                }
                return out.toByteArray();
            }
        }
        return null;
    }

    public static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        File root = new File(args.length > 0 ? args[0] : "stubs/data/upgrade");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("xiaomo.upgrade.port", 8090);
        UpgradeServer s = new UpgradeServer(root, port);
        System.out.println("upgrade server on " + s.baseUrl() + " serving " + root.getAbsolutePath());
    }
}
