package com.valvolor.xiaomo.stubs.im;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN (test source root, not app code): the IM address swap service, on loopback TCP. A
 * request is the app's little-endian AddressInfoList (int32 count, then per address ip[24],
 * port int32, protocol int32, extra[8]); the answer is result 0, seq 0, count, then one pair
 * (src as sent, dst) per address. dst comes from the table file ("ip:port -> ip:port" lines);
 * an address not in the table is answered with itself. One request per connection. With
 * firstSegment set, the answer goes out in two writes a second and a half apart.
 * Port from the constructor (0 = any free port); run alone: java com.valvolor.xiaomo.stubs.im.AddressSwapServer port table.
 */
public class AddressSwapServer implements Runnable {
    private static final int ENTRY = 40;
    private final ServerSocket server;
    private final Map<String, String> table = new HashMap<>();
    public volatile int firstSegment;

    public AddressSwapServer(int port, String tableFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(tableFile))) {
            String[] parts = line.split("->");
            if (!line.startsWith("#") && parts.length == 2) {
                table.put(parts[0].trim(), parts[1].trim());
            }
        }
        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "address-swap-standin");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                byte[] head = new byte[4];
                in.readFully(head);
                int count = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt();
                byte[] body = new byte[count * ENTRY];
                in.readFully(body);
                OutputStream out = s.getOutputStream();
                byte[] answer = answer(count, body);
                int first = firstSegment > 0 ? Math.min(firstSegment, answer.length) : answer.length;
                out.write(answer, 0, first);
                out.flush();
                if (first < answer.length) {
                    Thread.sleep(1500);
                    out.write(answer, first, answer.length - first);
                    out.flush();
                }
                // the client reads what is available, then closes
                s.setSoTimeout(5000);
                in.read();
            } catch (IOException | InterruptedException e) {
                // closed, or a client that went away
            }
        }
    }

    private byte[] answer(int count, byte[] body) {
        ByteBuffer out = ByteBuffer.allocate(12 + count * 2 * ENTRY).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(0).putInt(0).putInt(count);
        ByteBuffer in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            byte[] entry = new byte[ENTRY];
            in.get(entry);
            ByteBuffer e = ByteBuffer.wrap(entry).order(ByteOrder.LITTLE_ENDIAN);
            String ip = new String(entry, 0, 24, StandardCharsets.UTF_8).trim();
            int port = e.getInt(24);
            String dst = table.getOrDefault(ip + ":" + port, ip + ":" + port);
            byte[] swapped = entry.clone();
            byte[] dstIp = new byte[24];
            byte[] dstIpText = dst.substring(0, dst.lastIndexOf(':')).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(dstIpText, 0, dstIp, 0, dstIpText.length);
            System.arraycopy(dstIp, 0, swapped, 0, 24);
            ByteBuffer.wrap(swapped).order(ByteOrder.LITTLE_ENDIAN).putInt(24, Integer.parseInt(dst.substring(dst.lastIndexOf(':') + 1)));
            out.put(entry).put(swapped);
        }
        return out.array();
    }

    public static void main(String[] args) throws Exception {
        AddressSwapServer s = new AddressSwapServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("address swap stand-in on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }
}
