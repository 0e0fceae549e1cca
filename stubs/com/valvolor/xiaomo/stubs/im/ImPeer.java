package com.valvolor.xiaomo.stubs.im;

import app.im.base.proto.MessageProto;

import com.google.protobuf.MessageLite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A second IM user for tests and the start: a bare client of ImServer's framing (the app's managers are
 * process-wide singletons, so the other side of a conversation is this scripted client).
 * Every packet it receives lands in a queue, replies and pushes alike.
 */
public class ImPeer {
    public static class Packet {
        public final int commandId;
        public final byte[] body;

        Packet(int commandId, byte[] body) {
            this.commandId = commandId;
            this.body = body;
        }
    }

    private final Socket socket;
    private final DataOutputStream out;
    private final BlockingQueue<Packet> received = new LinkedBlockingQueue<>();
    private short seq = 100;

    public ImPeer(int msgPort) throws IOException {
        socket = new Socket(InetAddress.getLoopbackAddress(), msgPort);
        socket.setSoTimeout(0);
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        int length = in.readInt();
                        byte[] header = new byte[16];
                        in.readFully(header);
                        int commandId = ((header[6] & 0xff) << 8) | (header[7] & 0xff);
                        byte[] body = new byte[length - 20];
                        in.readFully(body);
                        received.add(new Packet(commandId, body));
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }, "im-peer");
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void send(int serviceId, int commandId, MessageLite body) throws IOException {
        byte[] bytes = body.toByteArray();
        out.writeInt(20 + bytes.length);
        out.writeShort(1);
        out.writeShort(0);
        out.writeShort(serviceId);
        out.writeShort(commandId);
        out.writeShort(++seq);
        out.writeShort(0);
        out.writeInt(0);
        out.write(bytes);
        out.flush();
    }

    /** Next packet with this command id (others are dropped), or null after timeoutMs. */
    public byte[] await(int commandId, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Packet p = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (p != null && p.commandId == commandId) {
                return p.body;
            }
        }
        return null;
    }

    /** Every packet received since the last call, in order. */
    public java.util.List<Packet> drain() {
        java.util.List<Packet> all = new java.util.ArrayList<>();
        received.drainTo(all);
        return all;
    }

    public MessageProto.IMLoginRes login(String name, String password, MessageProto.ClientType type) throws Exception {
        send(1, MessageProto.LoginCmdID.CID_LOGIN_REQ_USERLOGIN_VALUE, MessageProto.IMLoginReq.newBuilder()
                .setUserName(name).setPassword(password).setClientType(type).build());
        return MessageProto.IMLoginRes.parseFrom(await(MessageProto.LoginCmdID.CID_LOGIN_RES_USERLOGIN_VALUE, 5000));
    }

    public void close() throws IOException {
        socket.close();
    }
}
