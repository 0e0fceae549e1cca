/*
 * Wraps one DatagramSocket for talking to the server at AppConfig.ftpIp and ftpPort. open() has to
 * run before send() or receive(), because it creates the socket. send() serializes a UdpPacket to
 * a datagram, and receive() blocks for at most one second before filling a UdpPacket with the
 * bytes received.
 */
package app.voip.net;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * UDP消息管道，封装DatagramSocket的消息发送和接收
 */
public class UdpMessagePipe {

    private static final String TAG = "Udp_MessagePipe";

    public static final int PROTO_ONE = 1;

    public static final int CMD_CONNECT_766 = 766;

    public static final int CMD_DISCONNECT_767 = 767;

    public static final int CMD_REPLY_768 = 768;

    public static final int TIMEOUT_FLAG = 5;

    public static final int PORT_LIMIT_896 = 896;

    public static final int MAX_INT = 2147483647;

    public static final int RETRY_COUNT = 3;

    public static final int ROLE_CLIENT = 1;
    public static final int ROLE_SERVER = 2;

    /** 服务器地址 */
    public InetAddress serverAddress = null;
    /** UDP Socket */
    public DatagramSocket socket;
    public int socketState;

    public DatagramSocket getSocket() {
        return socket;
    }

    public void open(int role) throws Exception {
        this.socket = new DatagramSocket();
        String str = "esl_ip" + AppConfig.ftpIp + "port=" + AppConfig.ftpPort;
        // With a 1000 ms timeout, receive() throws SocketTimeoutException when no datagram arrives
        // in time, so a receive loop can check state between waits.
        this.socket.setSoTimeout(1000);
    }
    public void processPacket(UdpPacket pkt) throws Exception {
    }

    public void receive(UdpPacket pkt) throws Exception {
        // Allocates a fresh 64 KiB buffer on each call; setting the limit to the datagram length
        // makes readFrom copy only the bytes actually received.
        ByteBuffer bb = ByteBuffer.allocate(UdpPacket.MAX_PACKET_SIZE);
        byte[] data = bb.array();
        DatagramPacket dp = new DatagramPacket(data, data.length);
        this.socket.receive(dp);
        bb.limit(dp.getLength());
        pkt.readFrom(bb);
    }

    public void send(UdpPacket pkt) throws Exception {
        // The host is resolved once and cached, and the lookup may block; the port is taken from
        // AppConfig again on every send.
        if (this.serverAddress == null) {
            this.serverAddress = InetAddress.getByName(AppConfig.ftpIp);
        }
        byte[] data = pkt.toByteArray();
        DatagramPacket dp = new DatagramPacket(data, data.length, this.serverAddress, AppConfig.ftpPort);
        this.socket.send(dp);
    }

}
