package com.leo.mhlogin.imservice.network;

import com.leo.mhlogin.imservice.manager.IMSocketManager;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

/**
 * 消息服务器连接的回调. One per connection, so events of a replaced connection are told apart.
 */
public class MsgServerHandler extends SimpleChannelHandler {

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        IMSocketManager.getInstance().onMsgServerConnected(this);
    }

    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelClosed(ctx, e);
        IMSocketManager.getInstance().onMsgServerDisconnected(this);
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        super.messageReceived(ctx, e);
        IMSocketManager.getInstance().packetDispatch(this, (ChannelBuffer) e.getMessage());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        // connect failures and resets end in channelClosed
        if (e.getChannel() != null) {
            e.getChannel().close();
        }
    }
}
