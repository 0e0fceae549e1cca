package com.leo.mhlogin.imservice.network;

import app.file.Logger;
import app.im.client.protocol.ProtocolDefine;
import app.im.client.protocol.packet.PacketHeader;

import com.google.protobuf.GeneratedMessageV3;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

/**
 * 一条到服务器的 TCP 连接 (netty 3). Frames are cut by the header's length field, which counts the
 * whole packet; the handler gets one packet per message and the connect and close events.
 */
public class SocketThread extends Thread {
    private static final int MAX_FRAME = 4 * 1024 * 1024;
    private final Logger logger = Logger.getLogger(SocketThread.class);
    private final String host;
    private final int port;
    private final SimpleChannelHandler handler;
    private ClientBootstrap bootstrap;
    private volatile Channel channel;
    private volatile ChannelFuture lastWrite;
    private volatile boolean closed;

    public SocketThread(String host, int port, SimpleChannelHandler handler) {
        this.host = host;
        this.port = port;
        this.handler = handler;
        setName("SocketThread-" + host + ":" + port);
    }

    @Override
    public void run() {
        bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(
                Executors.newCachedThreadPool(), Executors.newCachedThreadPool(), 1));
        bootstrap.setOption("tcpNoDelay", true);
        bootstrap.setOption("keepAlive", true);
        bootstrap.setOption("connectTimeoutMillis", 5000);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() {
                ChannelPipeline pipeline = Channels.pipeline();
                pipeline.addLast("decoder", new LengthFieldBasedFrameDecoder(MAX_FRAME, 0, 4,
                        -4, 0));
                pipeline.addLast("handler", handler);
                return pipeline;
            }
        });
        logger.info("socket#connect %s:%d", host, port);
        ChannelFuture future = bootstrap.connect(new InetSocketAddress(host, port));
        channel = future.getChannel();
        future.awaitUninterruptibly();
        if (closed) {
            channel.close();
        }
        channel.getCloseFuture().awaitUninterruptibly();
        closed = true;
        bootstrap.releaseExternalResources();
    }

    public boolean isClosed() {
        return closed || channel == null || !channel.isOpen();
    }

    /**
     * Writes header + body. The header's length is set here from the body size.
     */
    public boolean sendRequest(GeneratedMessageV3 request, PacketHeader header) {
        Channel current = channel;
        if (current == null || !current.isConnected()) {
            throw new IllegalStateException("channel is not connected");
        }
        byte[] body = request.toByteArray();
        header.setLength(ProtocolDefine.HEADER_LENGTH + body.length);
        ChannelBuffer buffer = ChannelBuffers.wrappedBuffer(header.encode(), ChannelBuffers.wrappedBuffer(body));
        lastWrite = current.write(buffer);
        return true;
    }

    /** Closes once what was written has gone out (a logout or read ack is not dropped). */
    public void close() {
        closed = true;
        Channel current = channel;
        ChannelFuture pending = lastWrite;
        if (current != null && current.isOpen()) {
            if (pending != null && !pending.isDone()) {
                pending.addListener(ChannelFutureListener.CLOSE);
            } else {
                current.close();
            }
        }
    }
}
