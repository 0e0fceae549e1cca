package com.leo.mhlogin.DB.entity;

import java.io.UnsupportedEncodingException;

/**
 * 消息. msgType: 1 text, 4 location, 33 file to a user; 17, 20, 34 the same to a group.
 * status: 1 sending, 2 failed, 3 sent or received. displayType: 1 text, 50 file, 200 location.
 */
public class MessageEntity implements java.io.Serializable {
    protected Long id;
    protected int msgId;
    protected int fromId;
    protected int toId;
    protected String sessionKey;
    protected String content;
    protected int msgType;
    protected int displayType;
    protected int status;
    protected int created;
    protected int updated;
    protected boolean isGIfEmo;

    public MessageEntity() {
    }

    public MessageEntity(Long id, int msgId, int fromId, int toId, String sessionKey, String content,
                         int msgType, int displayType, int status, int created, int updated) {
        this.id = id;
        this.msgId = msgId;
        this.fromId = fromId;
        this.toId = toId;
        this.sessionKey = sessionKey;
        this.content = content;
        this.msgType = msgType;
        this.displayType = displayType;
        this.status = status;
        this.created = created;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public boolean isGIfEmo() {
        return isGIfEmo;
    }

    public void setGIfEmo(boolean isGIfEmo) {
        this.isGIfEmo = isGIfEmo;
    }

    public boolean isGroupMsg() {
        return (msgType > 16 && msgType < 33) || msgType == 34;
    }

    /** 1 用户会话, 2 群组会话 */
    public int getSessionType() {
        return isGroupMsg() ? 2 : 1;
    }

    /**
     * A group message belongs to the group (toId). A message to a user belongs to the other side:
     * the receiver when it was sent from here, the sender when it came in.
     */
    public String buildSessionKey(boolean isSend) {
        int peerId = isGroupMsg() || isSend ? toId : fromId;
        sessionKey = PeerEntity.buildSessionKey(getSessionType(), peerId);
        return sessionKey;
    }

    public int getPeerId(boolean isSend) {
        return isGroupMsg() || isSend ? toId : fromId;
    }

    /** 发送到服务器的内容 */
    public byte[] getSendContent() {
        try {
            return content == null ? new byte[0] : content.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
