package com.leo.mhlogin.imservice.manager;

import app.file.Logger;
import app.filetransfer.manager.ContactManager;
import app.filetransfer.manager.LoginController;
import app.filetransfer.manager.MessageManager;
import app.filetransfer.manager.ServiceBase;
import app.im.base.proto.MessageProto;
import app.im.client.protocol.packet.InputPacket;
import app.im.client.protocol.packet.OutgoingPacket;
import app.im.client.protocol.packet.PacketHeader;
import app.im.core.service.manager.GroupManager;
import app.prefs.AppConfig;
import app.timeout.ConnectionManager;
import app.timeout.TimeoutTask;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.leo.mhlogin.imservice.network.MsgServerHandler;
import com.leo.mhlogin.imservice.network.SocketThread;

import im.client.app.service.event.ConnectionState;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBufferInputStream;
import org.json.JSONObject;

/**
 * 消息服务器连接: asks the address endpoint (AppConfig LOGINSERVER) where the message, file and
 * push-to-talk servers are, connects to the message server, sends requests with a reply timeout,
 * keeps the link alive with heartbeats and hands each incoming packet to its manager.
 */
public class IMSocketManager extends ServiceBase {
    private static IMSocketManager instance = new IMSocketManager();
    private static final long HEARTBEAT_SECONDS = 30;
    private final Logger logger = Logger.getLogger(IMSocketManager.class);
    private final ConnectionManager connectionManager = ConnectionManager.getInstance();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private ScheduledExecutorService heartbeatTimer;
    private ScheduledFuture<?> heartbeat;
    private volatile SocketThread msgServerThread;
    private volatile MsgServerHandler msgServerHandler;
    private volatile ConnectionState state = ConnectionState.NONE;

    public static IMSocketManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        disconnectMsgServer();
        connectionManager.reset();
        state = ConnectionState.NONE;
    }

    public ConnectionState getState() {
        return state;
    }

    public boolean isSocketConnected() {
        return state == ConnectionState.CONNECT_MSG_SERVER_SUCCESS;
    }

    private void setState(ConnectionState state) {
        this.state = state;
        triggerEvent(state);
    }

    /**
     * Reads the address endpoint on a worker thread, keeps the file, file-http and push-to-talk
     * addresses in AppConfig and connects to the message server it names.
     */
    public void reqMsgServerAddrsAndConnect() {
        final String url = AppConfig.getInstance().getValue(AppConfig.ConfigKey.LOGINSERVER);
        setState(ConnectionState.REQING_MSG_SERVER_ADDRS);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(httpGet(url));
                    if (json.getInt("code") != 0) {
                        throw new IllegalStateException(json.optString("msg"));
                    }
                    AppConfig config = AppConfig.getInstance();
                    config.setValue(AppConfig.ConfigKey.FILESERVERIP, json.getString("fileServerIp"));
                    config.putInt(AppConfig.ConfigKey.FILESERVERPORT, json.getInt("fileServerPort"));
                    config.setValue(AppConfig.ConfigKey.MSFSSERVER, json.optString("msfsServer"));
                    config.setValue(AppConfig.ConfigKey.VOIPSERVER,
                            json.getString("pttServerIp") + ":" + json.getInt("pttServerPort"));
                    setState(ConnectionState.REQ_MSG_SERVER_ADDRS_SUCCESS);
                    connectMsgServer(json.getString("msgServerIp"), json.getInt("msgServerPort"));
                } catch (Exception e) {
                    logger.error("login#req msg server addrs failed: %s", e.toString());
                    setState(ConnectionState.REQ_MSG_SERVER_ADDRS_FAILED);
                    LoginController.getInstance().onLoginFailed();
                }
            }
        });
    }

    private static String httpGet(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private void connectMsgServer(String ip, int port) {
        disconnectMsgServer();
        setState(ConnectionState.CONNECTING_MSG_SERVER);
        MsgServerHandler handler = new MsgServerHandler();
        SocketThread thread = new SocketThread(ip, port, handler);
        msgServerHandler = handler;
        msgServerThread = thread;
        thread.start();
    }

    public void disconnectMsgServer() {
        stopHeartbeat();
        state = ConnectionState.NONE;
        SocketThread thread = msgServerThread;
        msgServerThread = null;
        msgServerHandler = null;
        if (thread != null) {
            thread.close();
        }
    }

    public void onMsgServerConnected(MsgServerHandler handler) {
        if (handler != msgServerHandler) {
            return;
        }
        logger.info("login#onMsgServerConnected");
        connectionManager.onConnected();
        setState(ConnectionState.CONNECT_MSG_SERVER_SUCCESS);
        startHeartbeat();
        LoginController.getInstance().onMsgServerConnected();
    }

    /**
     * A link that never came up failed to connect; one that was up is now lost. Either way the
     * login controller decides whether to try again.
     */
    public void onMsgServerDisconnected(MsgServerHandler handler) {
        ConnectionState last = state;
        if (handler != msgServerHandler) {
            return;
        }
        if (last != ConnectionState.CONNECTING_MSG_SERVER && last != ConnectionState.CONNECT_MSG_SERVER_SUCCESS) {
            return;
        }
        stopHeartbeat();
        connectionManager.onDisconnected();
        msgServerThread = null;
        msgServerHandler = null;
        if (last == ConnectionState.CONNECTING_MSG_SERVER) {
            setState(ConnectionState.CONNECT_MSG_SERVER_FAILED);
            LoginController.getInstance().onLoginFailed();
        } else {
            setState(ConnectionState.MSG_SERVER_DISCONNECTED);
            LoginController.getInstance().onMsgServerDisconnected();
        }
    }

    private synchronized void startHeartbeat() {
        if (heartbeatTimer == null) {
            heartbeatTimer = Executors.newSingleThreadScheduledExecutor();
        }
        stopHeartbeat();
        heartbeat = heartbeatTimer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                sendRequest(MessageProto.IMHeartBeat.newBuilder().build(), MessageProto.ServiceID.SID_OTHER_VALUE,
                        MessageProto.OtherCmdID.CID_OTHER_HEARTBEAT_VALUE, null);
            }
        }, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
    }

    private synchronized void stopHeartbeat() {
        if (heartbeat != null) {
            heartbeat.cancel(false);
            heartbeat = null;
        }
    }

    /**
     * Sends one request. With a timeout task the reply (same sequence number) goes to its
     * onSuccess; a request that cannot be written fails at once.
     */
    public void sendRequest(GeneratedMessageV3 request, int serviceId, int commandId, TimeoutTask timeoutTask) {
        PacketHeader header = new OutgoingPacket(serviceId, commandId);
        short seqNo = header.getSeqNo();
        try {
            SocketThread thread = msgServerThread;
            if (thread == null || !isSocketConnected()) {
                throw new IllegalStateException("msg server not connected");
            }
            connectionManager.addTimeoutTask(seqNo, timeoutTask);
            thread.sendRequest(request, header);
        } catch (Exception e) {
            logger.error("#sendRequest# %s", e.toString());
            connectionManager.removeTimeoutTask(seqNo);
            if (timeoutTask != null) {
                timeoutTask.onError();
            }
        }
    }

    public void packetDispatch(MsgServerHandler handler, ChannelBuffer channelBuffer) {
        if (handler != msgServerHandler) {
            return;
        }
        InputPacket packet = new InputPacket(channelBuffer);
        PacketHeader header = new PacketHeader();
        header.decode(packet);
        int serviceId = header.getServiceId();
        int commandId = header.getCommandId();
        CodedInputStream input = CodedInputStream.newInstance(new ChannelBufferInputStream(packet.getBody()));
        TimeoutTask task = header.getSeqNo() == 0 ? null : connectionManager.removeTimeoutTask(header.getSeqNo());
        try {
            if (task != null) {
                task.onSuccess(input);
                return;
            }
            switch (serviceId) {
                case MessageProto.ServiceID.SID_LOGIN_VALUE:
                    LoginController.getInstance().onPush(commandId, input);
                    break;
                case MessageProto.ServiceID.SID_BUDDY_LIST_VALUE:
                    ContactManager.getInstance().onPush(commandId, input);
                    break;
                case MessageProto.ServiceID.SID_MSG_VALUE:
                    MessageManager.getInstance().onPush(commandId, input);
                    break;
                case MessageProto.ServiceID.SID_GROUP_VALUE:
                    GroupManager.getInstance().onPush(commandId, input);
                    break;
                case MessageProto.ServiceID.SID_FILE_VALUE:
                    MessageManager.getInstance().onFilePush(commandId, input);
                    break;
                default:
                    logger.debug("packet#unhandled serviceId:%d, commandId:%d", serviceId, commandId);
            }
        } catch (Exception e) {
            logger.error("packet#dispatch serviceId:%d commandId:%d failed: %s", serviceId, commandId, e.toString());
        }
    }
}
