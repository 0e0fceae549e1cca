package app.im.client.imservice.callback;

import app.filetransfer.manager.FileServerManager;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

/**
 * 一个文件传输任务的连接回调, reporting to FileServerManager under the task id.
 */
public class FileSocketCallback extends SimpleChannelHandler {
    private final String taskId;
    private volatile boolean connected;

    public FileSocketCallback(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        connected = true;
        FileServerManager.getInstance().onFileServerConnected(taskId);
    }

    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelClosed(ctx, e);
        if (connected) {
            FileServerManager.getInstance().onFileServerDisconnected(taskId);
        } else {
            FileServerManager.getInstance().onFileServerConnectFailed(taskId);
        }
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        super.messageReceived(ctx, e);
        FileServerManager.getInstance().dispatchPacket((ChannelBuffer) e.getMessage());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        if (e.getChannel() != null) {
            e.getChannel().close();
        }
    }
}
