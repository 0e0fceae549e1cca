package com.valvolor.xiaomo.stubs.upgrade;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the SMS sign-in service (the app's fixed address http://sms.vendor.example/sms/).
 * On http://127.0.0.1:PORT/sms/:
 * - POST send  (phone=NUMBER): makes a fresh 6-digit code for the number and "delivers" it, i.e.
 *   keeps it in this server's inbox (lastCode(phone); printed when run alone);
 * - POST verify (phone=NUMBER&code=CODE): {"code":0} when it is the number's current code (which
 *   is then used up), else {"code":1,"message":"wrong code"}.
 * A number that is not 11 digits starting with 1 gets {"code":2,"message":"bad phone"}.
 * pointAppHere() sets the app's setting xiaomo.sms.server; close() stops and clears it.
 */
public class SmsCodeServer implements Closeable {
    public static final String SETTING = "xiaomo.sms.server";
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> inbox = new ConcurrentHashMap<>();

    public SmsCodeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sms/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sms/";
    }

    public void pointAppHere() {
        System.setProperty(SETTING, baseUrl());
    }

    /** The last code "texted" to phone, or null. */
    public String lastCode(String phone) {
        return inbox.get(phone);
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(SETTING);
    }

    private void handle(HttpExchange ex) throws IOException {
        String op = ex.getRequestURI().getPath().substring("/sms/".length());
        Map<String, String> form = parse(readAll(ex.getRequestBody()));
        String phone = form.getOrDefault("phone", "");
        String answer;
        if (!"POST".equals(ex.getRequestMethod()) || !(op.equals("send") || op.equals("verify"))) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        if (!phone.matches("1\\d{10}")) {
            answer = "{\"code\":2,\"message\":\"bad phone\"}";
        } else if (op.equals("send")) {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            inbox.put(phone, code);
            System.out.println("[sms] code for " + phone + ": " + code);
            answer = "{\"code\":0}";
        } else if (form.getOrDefault("code", "").equals(codes.get(phone))) {
            codes.remove(phone);
            answer = "{\"code\":0}";
        } else {
            answer = "{\"code\":1,\"message\":\"wrong code\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("xiaomo.sms.port", 8091);
        System.out.println("sms sign-in service on " + new SmsCodeServer(port).baseUrl());
    }
}
