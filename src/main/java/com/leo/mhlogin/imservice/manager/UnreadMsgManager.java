package com.leo.mhlogin.imservice.manager;

import app.file.Logger;
import app.filetransfer.manager.LoginController;
import app.filetransfer.manager.MessageManager;
import app.filetransfer.manager.ServiceBase;
import app.im.base.proto.MessageProto;
import app.im.core.service.manager.GroupManager;
import app.timeout.ReplyTask;

import com.google.protobuf.CodedInputStream;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.PeerEntity;

import im.client.app.service.event.UnreadEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 未读消息计数 per session. The counts come from the server at login and grow with each message
 * received; reading a session acks its newest message to the server and clears the count.
 */
public class UnreadMsgManager extends ServiceBase {
    private static UnreadMsgManager instance = new UnreadMsgManager();
    private final Logger logger = Logger.getLogger(UnreadMsgManager.class);
    private final Map<String, Integer> unreadCounts = new ConcurrentHashMap<>();
    private final Map<String, Integer> latestMsgIds = new ConcurrentHashMap<>();
    private volatile boolean unreadListReady;

    public static UnreadMsgManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        unreadCounts.clear();
        latestMsgIds.clear();
        unreadListReady = false;
    }

    public void onLoginSuccess() {
        MessageProto.IMUnreadMsgCntReq req = MessageProto.IMUnreadMsgCntReq.newBuilder()
                .setUserId(LoginController.getInstance().getLoginId()).build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_MSG_VALUE,
                MessageProto.MessageCmdID.CID_MSG_UNREAD_CNT_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        MessageProto.IMUnreadMsgCntRsp rsp = MessageProto.IMUnreadMsgCntRsp.parseFrom(input);
                        for (MessageProto.UnreadInfo info : rsp.getUnreadinfoListList()) {
                            String key = PeerEntity.buildSessionKey(info.getSessionTypeValue(), info.getSessionId());
                            unreadCounts.put(key, info.getUnreadCnt());
                            latestMsgIds.put(key, info.getLatestMsgId());
                        }
                        unreadListReady = true;
                        MessageManager.getInstance().reqUnreadMsgs(rsp.getUnreadinfoListList());
                    }
                });
    }

    /** 收到一条别人发来的消息 */
    public void add(MessageEntity msg) {
        String key = msg.getSessionKey();
        Integer count = unreadCounts.get(key);
        unreadCounts.put(key, count == null ? 1 : count + 1);
        latestMsgIds.put(key, msg.getMsgId());
        triggerEvent(new UnreadEvent(UnreadEvent.Event.UNREAD_MSG_RECEIVED, msg));
    }

    /** 已读: acks the session's newest message to the server and clears its count */
    public void readUnreadMsg(String sessionKey) {
        Integer count = unreadCounts.remove(sessionKey);
        Integer latest = latestMsgIds.remove(sessionKey);
        if (count == null || latest == null) {
            return;
        }
        int split = sessionKey.indexOf('_');
        MessageProto.IMMsgDataReadAck ack = MessageProto.IMMsgDataReadAck.newBuilder()
                .setUserId(LoginController.getInstance().getLoginId())
                .setSessionTypeValue(Integer.parseInt(sessionKey.substring(0, split)))
                .setSessionId(Integer.parseInt(sessionKey.substring(split + 1)))
                .setMsgId(latest).build();
        IMSocketManager.getInstance().sendRequest(ack, MessageProto.ServiceID.SID_MSG_VALUE,
                MessageProto.MessageCmdID.CID_MSG_READ_ACK_VALUE, null);
        triggerEvent(new UnreadEvent(UnreadEvent.Event.SESSION_READED_UNREAD_MSG));
    }

    public int getUnreadCnt(String sessionKey) {
        Integer count = unreadCounts.get(sessionKey);
        return count == null ? 0 : count;
    }

    /** 未读总数; shielded groups are not counted */
    public int getTotalUnreadCount() {
        int total = 0;
        for (Map.Entry<String, Integer> entry : unreadCounts.entrySet()) {
            if (entry.getKey().startsWith("2_")) {
                GroupEntity group = GroupManager.getInstance().getGroupById(
                        Integer.parseInt(entry.getKey().substring(2)));
                if (group != null && group.getStatus() == 1) {
                    continue;
                }
            }
            total += entry.getValue();
        }
        return total;
    }

    public boolean isUnreadListReady() {
        return unreadListReady;
    }
}
