package com.leo.mhlogin.imservice.manager;

import app.database.DatabaseManager;
import app.file.Logger;
import app.filetransfer.manager.ContactManager;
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
import com.leo.mhlogin.DB.entity.SessionEntity;
import com.leo.mhlogin.imservice.entity.RecentInfo;

import im.client.app.service.event.RecentListEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 最近会话: loaded from the database, then the sessions changed on the server since the newest
 * local one. Every message sent or received moves its session to the top.
 */
public class SessionManager extends ServiceBase {
    private static SessionManager instance = new SessionManager();
    private final Logger logger = Logger.getLogger(SessionManager.class);
    private final Map<String, SessionEntity> sessionMap = new ConcurrentHashMap<>();
    private volatile boolean sessionListReady;
    private volatile GroupEntity currentGroup;

    public static SessionManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        sessionMap.clear();
        sessionListReady = false;
        currentGroup = null;
    }

    public void onLoginSuccess() {
        for (SessionEntity session : DatabaseManager.getInstance().loadAllSession()) {
            sessionMap.put(session.getSessionKey(), session);
        }
        MessageProto.IMRecentContactSessionReq req = MessageProto.IMRecentContactSessionReq.newBuilder()
                .setUserId(LoginController.getInstance().getLoginId())
                .setLatestUpdateTime(DatabaseManager.getInstance().getSessionLastTime()).build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_BUDDY_LIST_VALUE,
                MessageProto.BuddyListCmdID.CID_BUDDY_LIST_RECENT_CONTACT_SESSION_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        onRepRecentContacts(MessageProto.IMRecentContactSessionRsp.parseFrom(input));
                    }

                    @Override
                    public void onFail(boolean timeout) {
                        triggerEvent(RecentListEvent.RECENT_SESSION_LIST_FAILURE);
                    }
                });
    }

    private void onRepRecentContacts(MessageProto.IMRecentContactSessionRsp rsp) {
        List<SessionEntity> changed = new ArrayList<>();
        for (MessageProto.ContactSessionInfo info : rsp.getContactSessionListList()) {
            int type = info.getSessionTypeValue();
            SessionEntity session = new SessionEntity(null, PeerEntity.buildSessionKey(type, info.getSessionId()),
                    info.getSessionId(), type, info.getLatestMsgTypeValue(), info.getLatestMsgId(),
                    MessageManager.getDisplayText(info.getLatestMsgTypeValue(), info.getLatestMsgData().toByteArray()),
                    info.getLatestMsgFromUserId(), info.getUpdatedTime(), info.getUpdatedTime());
            changed.add(session);
        }
        if (!changed.isEmpty()) {
            DatabaseManager.getInstance().batchInsertOrUpdateSession(changed);
        }
        for (SessionEntity session : changed) {
            sessionMap.put(session.getSessionKey(), session);
        }
        sessionListReady = true;
        triggerEvent(RecentListEvent.RECENT_SESSION_LIST_SUCCESS);
    }

    /** 发送或收到一条消息后更新其会话 */
    public void updateSession(MessageEntity msg) {
        SessionEntity session = sessionMap.get(msg.getSessionKey());
        if (session == null) {
            session = new SessionEntity();
            session.setSessionKey(msg.getSessionKey());
            session.setPeerType(msg.getSessionType());
            session.setPeerId(Integer.parseInt(msg.getSessionKey().substring(msg.getSessionKey().indexOf('_') + 1)));
            session.setCreated(msg.getCreated());
        }
        session.setLatestMsgId(msg.getMsgId());
        session.setLatestMsgType(msg.getMsgType());
        session.setLatestMsgData(MessageManager.getDisplayText(msg));
        session.setTalkId(msg.getFromId());
        session.setUpdated(msg.getCreated());
        DatabaseManager.getInstance().insertOrUpdateSession(session);
        sessionMap.put(session.getSessionKey(), session);
        triggerEvent(RecentListEvent.RECENT_SESSION_LIST_UPDATE);
    }

    public SessionEntity findSession(String sessionKey) {
        return sessionMap.get(sessionKey);
    }

    /**
     * 最近会话列表: pinned sessions first, then the most recently updated.
     */
    public List<RecentInfo> getRecentListInfo() {
        List<RecentInfo> list = new ArrayList<>();
        ConfigManager config = ConfigManager.getInstance();
        for (SessionEntity session : sessionMap.values()) {
            String key = session.getSessionKey();
            int unread = UnreadMsgManager.getInstance().getUnreadCnt(key);
            RecentInfo info;
            if (session.getPeerType() == 2) {
                info = new RecentInfo(session, GroupManager.getInstance().getGroupById(session.getPeerId()), unread);
            } else {
                info = new RecentInfo(session, ContactManager.getInstance().findContact(session.getPeerId()), unread);
            }
            info.setTop(config.isTopSession(key));
            list.add(info);
        }
        Collections.sort(list, new Comparator<RecentInfo>() {
            @Override
            public int compare(RecentInfo a, RecentInfo b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return b.getUpdateTime() - a.getUpdateTime();
            }
        });
        return list;
    }

    /** 删除会话, here and on the server */
    public void removeRecentSession(RecentInfo recentInfo) {
        MessageProto.IMRemoveSessionReq req = MessageProto.IMRemoveSessionReq.newBuilder()
                .setUserId(LoginController.getInstance().getLoginId())
                .setSessionTypeValue(recentInfo.getSessionType())
                .setSessionId(recentInfo.getPeerId()).build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_BUDDY_LIST_VALUE,
                MessageProto.BuddyListCmdID.CID_BUDDY_LIST_REMOVE_SESSION_REQ_VALUE, null);
        removeLocalSession(recentInfo.getSessionKey());
        UnreadMsgManager.getInstance().readUnreadMsg(recentInfo.getSessionKey());
    }

    public void removeLocalSession(String sessionKey) {
        sessionMap.remove(sessionKey);
        DatabaseManager.getInstance().deleteSession(sessionKey);
        triggerEvent(RecentListEvent.RECENT_SESSION_LIST_UPDATE);
    }

    public boolean isSessionListReady() {
        return sessionListReady;
    }

    public GroupEntity getCurrentGroup() {
        return currentGroup;
    }

    public void setCurrentGroup(GroupEntity currentGroup) {
        this.currentGroup = currentGroup;
    }
}
