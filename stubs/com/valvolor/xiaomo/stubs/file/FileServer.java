package com.valvolor.xiaomo.stubs.file;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.im.base.proto.MessageProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

/**
 * STAND-IN (test source root, not app code): the IM file server, on loopback TCP, one connection
 * per transfer task in the IM framing (20-byte big-endian header: length, version, flag,
 * serviceId, commandId, seqNo, reserved, extra; then a MessageProto body). A connection logs in
 * with its task id and role; an uploader's chunks are written at their offsets into
 * "taskId.part", which becomes "taskId" when the uploader says done (a cancel drops it); a
 * downloader pulls ranges of a stored "taskId". Unknown tasks and bad ranges are refused.
 * Start: new FileServer(0, dir) (0 = any free port), then ImServer.setFileServer(ip, getPort());
 * stop(). main() runs it alone.
 */
public class FileServer {
    private static final short SID_FILE = 5;
    private final ServerSocket server;
    private final File dir;
    private final List<Socket> open = new ArrayList<>();
    private final Thread thread;
    /** Delay before each pulled chunk is answered (a slow link); 0 by default. */
    public volatile int replyDelayMs;

    public FileServer(int port, File dir) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        thread = new Thread(this::accept, "file-standin");
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws Exception {
        FileServer server = new FileServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : "target/file-standin"));
        System.out.println("file stand-in on tcp 127.0.0.1:" + server.getPort());
        server.thread.join();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The stored bytes of a finished upload, or null. */
    public File stored(String taskId) {
        File f = new File(dir, taskId);
        return f.isFile() ? f : null;
    }

    public void stop() throws Exception {
        server.close();
        synchronized (open) {
            for (Socket s : open) s.close();
        }
        thread.join(2000);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                synchronized (open) {
                    open.add(s);
                }
                Thread t = new Thread(() -> serve(s), "file-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket s) {
        String taskId = null;
        boolean upload = false;
        try (Socket sock = s;
             DataInputStream in = new DataInputStream(sock.getInputStream());
             DataOutputStream out = new DataOutputStream(sock.getOutputStream())) {
            while (true) {
                int length = in.readInt();
                byte[] rest = new byte[length - 4];
                in.readFully(rest);
                ByteBuffer h = ByteBuffer.wrap(rest);
                h.getShort(); // version
                h.getShort(); // flag
                short serviceId = h.getShort();
                short commandId = h.getShort();
                short seqNo = h.getShort();
                byte[] body = new byte[rest.length - 16];
                System.arraycopy(rest, 16, body, 0, body.length);
                if (serviceId != SID_FILE) continue;
                switch (commandId) {
                    case MessageProto.FileCmdID.CID_FILE_LOGIN_REQ_VALUE: {
                        MessageProto.IMFileLoginReq req = MessageProto.IMFileLoginReq.parseFrom(body);
                        int role = req.getFileRoleValue();
                        upload = role == 1 || role == 3 || role == 5;
                        boolean ok = upload || stored(req.getTaskId()) != null;
                        if (ok) {
                            taskId = req.getTaskId();
                            if (upload) new File(dir, taskId + ".part").delete();
                        }
                        write(out, MessageProto.FileCmdID.CID_FILE_LOGIN_RES_VALUE, seqNo,
                                MessageProto.IMFileLoginRsp.newBuilder().setResultCode(ok ? 0 : 1)
                                        .setTaskId(req.getTaskId()).build());
                        break;
                    }
                    case MessageProto.FileCmdID.CID_FILE_PULL_DATA_RSP_VALUE: { // uploader's chunk
                        MessageProto.IMFilePullDataRsp chunk = MessageProto.IMFilePullDataRsp.parseFrom(body);
                        if (!upload || !chunk.getTaskId().equals(taskId)) break;
                        try (RandomAccessFile f = new RandomAccessFile(new File(dir, taskId + ".part"), "rw")) {
                            f.seek(chunk.getOffset());
                            f.write(chunk.getFileData().toByteArray());
                        }
                        break;
                    }
                    case MessageProto.FileCmdID.CID_FILE_PULL_DATA_REQ_VALUE: {
                        MessageProto.IMFilePullDataReq req = MessageProto.IMFilePullDataReq.parseFrom(body);
                        if (replyDelayMs > 0) Thread.sleep(replyDelayMs);
                        File f = upload || !req.getTaskId().equals(taskId) ? null : stored(taskId);
                        byte[] data = null;
                        if (f != null && req.getOffset() < f.length() && req.getDataSize() > 0) {
                            data = new byte[(int) Math.min(req.getDataSize(), f.length() - req.getOffset())];
                            try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
                                r.seek(req.getOffset());
                                r.readFully(data);
                            }
                        }
                        write(out, MessageProto.FileCmdID.CID_FILE_PULL_DATA_RSP_VALUE, seqNo,
                                MessageProto.IMFilePullDataRsp.newBuilder().setResultCode(data == null ? 1 : 0)
                                        .setTaskId(req.getTaskId()).setUserId(req.getUserId()).setOffset(req.getOffset())
                                        .setFileData(data == null ? ByteString.EMPTY : ByteString.copyFrom(data)).build());
                        break;
                    }
                    case MessageProto.FileCmdID.CID_FILE_STATE_VALUE: {
                        MessageProto.IMFileState state = MessageProto.IMFileState.parseFrom(body);
                        if (!state.getTaskId().equals(taskId) || !upload) break;
                        File part = new File(dir, taskId + ".part");
                        if (state.getState() == MessageProto.ClientFileState.CLIENT_FILE_DONE && part.isFile()
                                && part.renameTo(new File(dir, taskId))) {
                            write(out, MessageProto.FileCmdID.CID_FILE_STATE_VALUE, seqNo, state);
                        } else {
                            part.delete();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (IOException | InterruptedException e) {
            // connection closed
        }
    }

    private static void write(DataOutputStream out, int commandId, short seqNo, MessageLite body) throws IOException {
        byte[] b = body.toByteArray();
        out.writeInt(20 + b.length);
        out.writeShort(1);
        out.writeShort(0);
        out.writeShort(SID_FILE);
        out.writeShort(commandId);
        out.writeShort(seqNo);
        out.writeShort(0);
        out.writeInt(0);
        out.write(b);
        out.flush();
    }
}
