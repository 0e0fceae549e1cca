package com.leo.mhlogin.DB.entity;

import java.io.Serializable;

/**
 * 会话对端(用户或群组)的公共部分
 * The session key is "type_peerId", e.g. "1_1002" for a user and "2_3001" for a group.
 */
public abstract class PeerEntity implements Serializable {
    protected Long id;
    protected int peerId;
    protected String mainName;
    protected String avatar;
    protected int created;
    protected int updated;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPeerId() {
        return peerId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    /** 1 用户, 2 群组 */
    public abstract int getType();

    public String getSessionKey() {
        return buildSessionKey(getType(), peerId);
    }

    public static String buildSessionKey(int type, int peerId) {
        return type + "_" + peerId;
    }
}
