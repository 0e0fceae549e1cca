package app.filetransfer.manager;

import android.os.Environment;

import app.database.DatabaseManager;
import app.file.Logger;
import app.im.base.proto.MessageProto;
import app.im.client.protocol.ProtocolDefine.TransferType;
import app.timeout.ReplyTask;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.imservice.entity.FileMessage;
import com.leo.mhlogin.imservice.entity.LocationMessage;
import com.leo.mhlogin.imservice.entity.TextMessage;
import com.leo.mhlogin.imservice.manager.IMSocketManager;
import com.leo.mhlogin.imservice.manager.SessionManager;
import com.leo.mhlogin.imservice.manager.UnreadMsgManager;
import com.mogujie.tt.Security;

import im.client.app.service.event.MessageEvent;
import im.client.app.service.event.UnreadEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息收发: sends text, location and file messages (text encrypted through Security), stores every
 * message sent or received, fetches the unread messages at login, and runs file transfers: one
 * connection per task to the file server the message server names (upload 11 → 12 → 14 or 13,
 * download 21 → 22 → 24 or 23).
 */
public class MessageManager extends ServiceBase {
    private static MessageManager instance = new MessageManager();
    private static final int FILE_CHUNK = 32 * 1024;
    /** where downloads go, the folder LoginManager makes */
    private static final String FILE_DIR_NAME = "leo301talk_file";
    private final Logger logger = Logger.getLogger(MessageManager.class);
    private final ExecutorService fileWorker = Executors.newSingleThreadExecutor();
    private volatile boolean messageReady;

    public static MessageManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        messageReady = false;
    }

    public boolean isMessageReady() {
        return messageReady;
    }

    private int loginId() {
        return LoginController.getInstance().getLoginId();
    }

    /* ---------- text shown for a message in the session list ---------- */

    public static String getDisplayText(int msgType, byte[] data) {
        switch (msgType) {
            case MessageProto.MsgType.MSG_TYPE_SINGLE_TEXT_VALUE:
            case MessageProto.MsgType.MSG_TYPE_GROUP_TEXT_VALUE:
                return new String(Security.getInstance().DecryptMsg(new String(data, StandardCharsets.UTF_8)),
                        StandardCharsets.UTF_8);
            case MessageProto.MsgType.MSG_TYPE_SINGLE_LOCATION_VALUE:
            case MessageProto.MsgType.MSG_TYPE_GROUP_LOCATION_VALUE:
                return "[位置]";
            case MessageProto.MsgType.MSG_TYPE_SINGLE_FILE_VALUE:
            case MessageProto.MsgType.MSG_TYPE_GROUP_FILE_VALUE:
                return "[文件]";
            default:
                return "";
        }
    }

    public static String getDisplayText(MessageEntity msg) {
        if (msg.getMsgType() == MessageProto.MsgType.MSG_TYPE_SINGLE_TEXT_VALUE
                || msg.getMsgType() == MessageProto.MsgType.MSG_TYPE_GROUP_TEXT_VALUE) {
            return msg.getContent();
        }
        return getDisplayText(msg.getMsgType(), new byte[0]);
    }

    /* ---------- sending ---------- */

    /**
     * Stores the message as sending (status 1) and sends it. The server's ack gives the message its
     * server id and status 3; no ack means status 2.
     */
    public void sendMessage(final MessageEntity msg) {
        msg.setStatus(1);
        DatabaseManager.getInstance().insertOrUpdateMessage(msg);
        SessionManager.getInstance().updateSession(msg);
        final int localMsgId = msg.getMsgId();
        MessageProto.IMMsgData data = MessageProto.IMMsgData.newBuilder()
                .setFromUserId(loginId())
                .setToSessionId(msg.getToId())
                .setMsgId(localMsgId)
                .setCreateTime(msg.getCreated())
                .setMsgTypeValue(msg.getMsgType())
                .setMsgData(ByteString.copyFrom(msg.getSendContent()))
                .build();
        IMSocketManager.getInstance().sendRequest(data, MessageProto.ServiceID.SID_MSG_VALUE,
                MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        MessageProto.IMMsgDataAck ack = MessageProto.IMMsgDataAck.parseFrom(input);
                        msg.setMsgId(ack.getMsgId());
                        msg.setStatus(3);
                        DatabaseManager.getInstance().insertOrUpdateMessage(msg, localMsgId);
                        SessionManager.getInstance().updateSession(msg);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Event.ACK_SEND_MESSAGE_OK, msg));
                    }

                    @Override
                    public void onFail(boolean timeout) {
                        msg.setStatus(2);
                        DatabaseManager.getInstance().insertOrUpdateMessage(msg, localMsgId);
                        EventBus.getDefault().post(new MessageEvent(timeout ? MessageEvent.Event.ACK_SEND_MESSAGE_TIME_OUT
                                : MessageEvent.Event.ACK_SEND_MESSAGE_FAILURE, msg));
                    }
                });
    }

    /* ---------- receiving ---------- */

    public void onPush(int commandId, CodedInputStream input) throws Exception {
        if (commandId == MessageProto.MessageCmdID.CID_MSG_DATA_VALUE) {
            MessageProto.IMMsgData data = MessageProto.IMMsgData.parseFrom(input);
            MessageEntity msg = buildReceived(data.getMsgId(), data.getFromUserId(), data.getToSessionId(),
                    data.getCreateTime(), data.getMsgTypeValue(), data.getMsgData().toByteArray());
            DatabaseManager.getInstance().insertOrUpdateMessage(msg);
            SessionManager.getInstance().updateSession(msg);
            UnreadMsgManager.getInstance().add(msg);
        } else {
            logger.debug("msg#unhandled push %d", commandId);
        }
    }

    /**
     * A message from the network as the entity of its kind: text is decrypted, a file message
     * becomes one still to download (21).
     */
    private MessageEntity buildReceived(int msgId, int fromId, int toId, int created, int msgType, byte[] data)
            throws Exception {
        MessageEntity entity = new MessageEntity(null, msgId, fromId, toId, null,
                new String(data, StandardCharsets.UTF_8), msgType, 0, 3, created, created);
        entity.buildSessionKey(fromId == loginId());
        switch (msgType) {
            case MessageProto.MsgType.MSG_TYPE_SINGLE_TEXT_VALUE:
            case MessageProto.MsgType.MSG_TYPE_GROUP_TEXT_VALUE:
                entity.setContent(getDisplayText(msgType, data));
                return TextMessage.parseFromNet(entity);
            case MessageProto.MsgType.MSG_TYPE_SINGLE_LOCATION_VALUE:
            case MessageProto.MsgType.MSG_TYPE_GROUP_LOCATION_VALUE:
                return LocationMessage.parseFromNet(entity);
            case MessageProto.MsgType.MSG_TYPE_SINGLE_FILE_VALUE:
            case MessageProto.MsgType.MSG_TYPE_GROUP_FILE_VALUE:
                entity.setDisplayType(50);
                FileMessage file = FileMessage.parseFromDB(entity);
                if (fromId != loginId()) {
                    file.setFileStatus(21);
                    file.setFileSendlength(0);
                    file.setFilePathName("");
                }
                file.setStatus(3);
                return file;
            default:
                return entity;
        }
    }

    /**
     * 登录时取回未读消息, stored like pushed ones; ready once every session has answered.
     */
    public void reqUnreadMsgs(List<MessageProto.UnreadInfo> unreadInfos) {
        if (unreadInfos.isEmpty()) {
            setMessageReady();
            return;
        }
        final AtomicInteger pending = new AtomicInteger(unreadInfos.size());
        for (final MessageProto.UnreadInfo info : unreadInfos) {
            MessageProto.IMGetMsgListReq req = MessageProto.IMGetMsgListReq.newBuilder().setUserId(loginId())
                    .setSessionType(info.getSessionType()).setSessionId(info.getSessionId())
                    .setMsgIdBegin(0).setMsgCnt(info.getUnreadCnt()).build();
            IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_MSG_VALUE,
                    MessageProto.MessageCmdID.CID_MSG_LIST_REQUEST_VALUE, new ReplyTask() {
                        @Override
                        public void onReply(CodedInputStream input) throws Exception {
                            MessageProto.IMGetMsgListRsp rsp = MessageProto.IMGetMsgListRsp.parseFrom(input);
                            boolean group = rsp.getSessionType() == MessageProto.SessionType.SESSION_TYPE_GROUP;
                            for (MessageProto.MsgInfo m : rsp.getMsgListList()) {
                                int toId = group ? rsp.getSessionId() : loginId();
                                DatabaseManager.getInstance().insertOrUpdateMessage(buildReceived(m.getMsgId(),
                                        m.getFromSessionId(), toId, m.getCreateTime(), m.getMsgTypeValue(),
                                        m.getMsgData().toByteArray()));
                            }
                            onFail(false);
                        }

                        @Override
                        public void onFail(boolean timeout) {
                            if (pending.decrementAndGet() == 0) {
                                setMessageReady();
                            }
                        }
                    });
        }
    }

    private void setMessageReady() {
        messageReady = true;
        triggerEvent(new UnreadEvent(UnreadEvent.Event.UNREAD_MSG_LIST_OK));
    }

    /** 本地历史消息, oldest first, each as the entity of its kind */
    public List<MessageEntity> getHistoryMsg(String sessionKey, int lastMsgId, int count) {
        List<MessageEntity> list = new ArrayList<>();
        for (MessageEntity msg : DatabaseManager.getInstance().getHistoryMsg(sessionKey, lastMsgId, count)) {
            switch (msg.getDisplayType()) {
                case 1:
                    list.add(TextMessage.parseFromDB(msg));
                    break;
                case 50:
                    list.add(FileMessage.parseFromDB(msg));
                    break;
                case 200:
                    list.add(LocationMessage.parseFromDB(msg));
                    break;
                default:
                    list.add(msg);
            }
        }
        return list;
    }

    /* ---------- file transfer ---------- */

    /**
     * Starts an upload (a new task is asked of the message server first) or a download of the file
     * the message names.
     */
    public void transfer(final FileMessage msg, final boolean upload) {
        if (upload) {
            msg.setFileStatus(12);
        } else {
            msg.setFileStatus(22);
        }
        if (!upload || !"NONE".equals(msg.getTaskid())) {
            startFileTask(msg, upload);
            return;
        }
        DatabaseManager.getInstance().insertOrUpdateMessage(msg);
        MessageProto.IMFileReq req = MessageProto.IMFileReq.newBuilder().setFromUserId(loginId())
                .setToUserId(msg.getToId()).setFileName(msg.getFileName()).setFileSize(msg.getFilelength())
                .setTransModeValue(msg.getTrans_mode()).build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_FILE_VALUE,
                MessageProto.FileCmdID.CID_FILE_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        MessageProto.IMFileRsp rsp = MessageProto.IMFileRsp.parseFrom(input);
                        if (rsp.getResultCode() != 0) {
                            onFail(false);
                            return;
                        }
                        msg.setTaskid(rsp.getTaskId());
                        msg.setFileServerIp(rsp.getFileServerIp());
                        msg.setFileServerPort(rsp.getFileServerPort());
                        startFileTask(msg, true);
                    }

                    @Override
                    public void onFail(boolean timeout) {
                        finishFile(msg, false);
                    }
                });
    }

    public void sendFileMessage(FileMessage msg, boolean upload) {
        transfer(msg, upload);
    }

    public void redownload(FileMessage msg) {
        msg.setFileSendlength(0);
        transfer(msg, false);
    }

    private void startFileTask(FileMessage msg, boolean upload) {
        FileServerManager manager = FileServerManager.getInstance();
        FileServerManager.TransferTask task = new FileServerManager.TransferTask(msg.getFileServerIp(),
                msg.getFileServerPort(), msg.getTaskid(), msg.getTrans_mode(), upload);
        task.setFileMessage(msg);
        manager.connectFileServer(task);
    }

    public void loginFileServer(String taskId, int mode, TransferType transferType) {
        MessageProto.IMFileLoginReq req = MessageProto.IMFileLoginReq.newBuilder().setUserId(loginId())
                .setTaskId(taskId).setFileRoleValue(transferType.getValue()).build();
        FileServerManager.getInstance().sendRequestByTaskId(taskId, req, MessageProto.ServiceID.SID_FILE_VALUE,
                MessageProto.FileCmdID.CID_FILE_LOGIN_REQ_VALUE);
    }

    /** 文件服务器上的推送 (PushDispatcher) */
    public void onFilePush(int commandId, CodedInputStream input) throws Exception {
        switch (commandId) {
            case MessageProto.FileCmdID.CID_FILE_LOGIN_RES_VALUE: {
                MessageProto.IMFileLoginRsp rsp = MessageProto.IMFileLoginRsp.parseFrom(input);
                FileServerManager.TransferTask task = FileServerManager.getInstance().getTask(rsp.getTaskId());
                if (task == null) {
                    return;
                }
                if (rsp.getResultCode() != 0) {
                    onFileTransferFailed(rsp.getTaskId());
                } else if (task.getTransferType().isUpload()) {
                    uploadData(task);
                } else {
                    pullData(task);
                }
                break;
            }
            case MessageProto.FileCmdID.CID_FILE_PULL_DATA_RSP_VALUE:
                onPullDataRsp(MessageProto.IMFilePullDataRsp.parseFrom(input));
                break;
            case MessageProto.FileCmdID.CID_FILE_STATE_VALUE: {
                MessageProto.IMFileState state = MessageProto.IMFileState.parseFrom(input);
                FileServerManager.TransferTask task = FileServerManager.getInstance().getTask(state.getTaskId());
                if (task == null) {
                    return;
                }
                if (state.getState() == MessageProto.ClientFileState.CLIENT_FILE_DONE && task.getTransferType().isUpload()) {
                    // the server holds the whole file: now the peer gets the message
                    FileMessage msg = task.getFileMessage();
                    finishFile(msg, true);
                    sendMessage(msg);
                } else if (state.getState() != MessageProto.ClientFileState.CLIENT_FILE_DONE) {
                    onFileTransferFailed(state.getTaskId());
                }
                break;
            }
            default:
                logger.debug("file#unhandled push %d", commandId);
        }
    }

    /** Sends the whole file in chunks, then says it is done; the server answers with its own DONE. */
    private void uploadData(final FileServerManager.TransferTask task) {
        fileWorker.execute(new Runnable() {
            @Override
            public void run() {
                FileMessage msg = task.getFileMessage();
                String taskId = task.getTaskId();
                try (FileInputStream in = new FileInputStream(msg.getFilePathName())) {
                    byte[] buf = new byte[FILE_CHUNK];
                    int offset = 0;
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (FileServerManager.getInstance().getTask(taskId) == null) {
                            return;
                        }
                        MessageProto.IMFilePullDataRsp chunk = MessageProto.IMFilePullDataRsp.newBuilder()
                                .setTaskId(taskId).setUserId(loginId()).setOffset(offset)
                                .setFileData(ByteString.copyFrom(buf, 0, n)).build();
                        FileServerManager.getInstance().sendRequestByTaskId(taskId, chunk,
                                MessageProto.ServiceID.SID_FILE_VALUE, MessageProto.FileCmdID.CID_FILE_PULL_DATA_RSP_VALUE);
                        offset += n;
                        onProgress(task, offset);
                    }
                    sendFileState(taskId, MessageProto.ClientFileState.CLIENT_FILE_DONE);
                } catch (Exception e) {
                    logger.error("file#upload %s failed: %s", taskId, e.toString());
                    onFileTransferFailed(taskId);
                }
            }
        });
    }

    private void pullData(FileServerManager.TransferTask task) {
        FileMessage msg = task.getFileMessage();
        MessageProto.IMFilePullDataReq req = MessageProto.IMFilePullDataReq.newBuilder().setTaskId(task.getTaskId())
                .setUserId(loginId()).setTransModeValue(msg.getTrans_mode()).setOffset(msg.getFileSendlength())
                .setDataSize(Math.min(FILE_CHUNK, msg.getFilelength() - msg.getFileSendlength())).build();
        FileServerManager.getInstance().sendRequestByTaskId(task.getTaskId(), req,
                MessageProto.ServiceID.SID_FILE_VALUE, MessageProto.FileCmdID.CID_FILE_PULL_DATA_REQ_VALUE);
    }

    /** Writes a pulled chunk where it belongs; asks for the next one until the file is complete. */
    private void onPullDataRsp(MessageProto.IMFilePullDataRsp rsp) throws Exception {
        FileServerManager.TransferTask task = FileServerManager.getInstance().getTask(rsp.getTaskId());
        if (task == null) {
            return;
        }
        if (rsp.getResultCode() != 0 || rsp.getFileData().isEmpty()) {
            onFileTransferFailed(rsp.getTaskId());
            return;
        }
        FileMessage msg = task.getFileMessage();
        if (msg.getFilePathName() == null || msg.getFilePathName().isEmpty()) {
            msg.setFilePathName(new File(new File(Environment.getExternalStorageDirectory(), FILE_DIR_NAME), new File(msg.getFileName()).getName()).getAbsolutePath());
        }
        try (RandomAccessFile out = new RandomAccessFile(msg.getFilePathName(), "rw")) {
            out.seek(rsp.getOffset());
            out.write(rsp.getFileData().toByteArray());
        }
        int received = rsp.getOffset() + rsp.getFileData().size();
        onProgress(task, received);
        if (received < msg.getFilelength()) {
            pullData(task);
            return;
        }
        sendFileState(task.getTaskId(), MessageProto.ClientFileState.CLIENT_FILE_DONE);
        finishFile(msg, true);
    }

    private void sendFileState(String taskId, MessageProto.ClientFileState state) {
        MessageProto.IMFileState msg = MessageProto.IMFileState.newBuilder().setTaskId(taskId)
                .setUserId(loginId()).setState(state).build();
        FileServerManager.getInstance().sendRequestByTaskId(taskId, msg, MessageProto.ServiceID.SID_FILE_VALUE,
                MessageProto.FileCmdID.CID_FILE_STATE_VALUE);
    }

    private void onProgress(FileServerManager.TransferTask task, int length) {
        task.getFileMessage().setFileSendlength(length);
        task.setProgress(length);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.Event.FILE_TRANSFER_PROGRESS, task.getFileMessage()));
    }

    /**
     * Ends a transfer: 14 / 24 when done, 13 / 23 when not. The connection is closed after the
     * status is set, so its close does not count as a failure.
     */
    private void finishFile(FileMessage msg, boolean success) {
        boolean upload = msg.getFileStatus() < 20;
        msg.setFileStatus(upload ? (success ? 14 : 13) : (success ? 24 : 23));
        DatabaseManager.getInstance().insertOrUpdateMessage(msg);
        FileServerManager manager = FileServerManager.getInstance();
        FileServerManager.TransferTask task = manager.getTask(msg.getTaskid());
        if (task != null) {
            manager.removeTask(msg.getTaskid());
            manager.disconnectFileServer(task);
        }
        EventBus.getDefault().post(new MessageEvent(success ? MessageEvent.Event.FILE_TRANSFER_SUCCESS
                : MessageEvent.Event.FILE_TRANSFER_FAILED, msg));
    }

    public void onFileTransferFailed(String taskId) {
        FileServerManager.TransferTask task = FileServerManager.getInstance().getTask(taskId);
        if (task != null) {
            finishFile(task.getFileMessage(), false);
        }
    }

    /** 取消传输: the server is told, the task ends as failed (13 / 23) and can be started again. */
    public void cancelTask(String taskId) {
        FileServerManager.TransferTask task = FileServerManager.getInstance().getTask(taskId);
        if (task == null) {
            return;
        }
        sendFileState(taskId, MessageProto.ClientFileState.CLIENT_FILE_CANCEL);
        finishFile(task.getFileMessage(), false);
    }
}
