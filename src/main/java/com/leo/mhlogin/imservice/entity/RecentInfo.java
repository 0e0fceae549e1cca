package com.leo.mhlogin.imservice.entity;

import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.SessionEntity;
import com.leo.mhlogin.DB.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近会话列表的一行: the session joined with its peer's name and avatar, the unread count and
 * the pin / shield flags.
 */
public class RecentInfo {
    private String sessionKey;
    private int peerId;
    private int sessionType;
    private int latestMsgType;
    private int latestMsgId;
    private String latestMsgData;
    private int updateTime;
    private int unReadCnt;
    private String name;
    private List<String> avatar = new ArrayList<>();
    private boolean isTop;
    private boolean isForbidden;

    public RecentInfo() {
    }

    public RecentInfo(SessionEntity session, UserEntity user, int unReadCnt) {
        this(session, unReadCnt);
        if (user != null) {
            name = user.getMainName();
            avatar.add(user.getAvatar());
        }
    }

    public RecentInfo(SessionEntity session, GroupEntity group, int unReadCnt) {
        this(session, unReadCnt);
        if (group != null) {
            name = group.getMainName();
            avatar.add(group.getAvatar());
            isForbidden = group.getStatus() == 1;
        }
    }

    private RecentInfo(SessionEntity session, int unReadCnt) {
        sessionKey = session.getSessionKey();
        peerId = session.getPeerId();
        sessionType = session.getPeerType();
        latestMsgType = session.getLatestMsgType();
        latestMsgId = session.getLatestMsgId();
        latestMsgData = session.getLatestMsgData();
        updateTime = session.getUpdated();
        this.unReadCnt = unReadCnt;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getPeerId() {
        return peerId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public int getLatestMsgType() {
        return latestMsgType;
    }

    public int getLatestMsgId() {
        return latestMsgId;
    }

    public String getLatestMsgData() {
        return latestMsgData;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public int getUnReadCnt() {
        return unReadCnt;
    }

    public String getName() {
        return name;
    }

    public List<String> getAvatar() {
        return avatar;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean isForbidden) {
        this.isForbidden = isForbidden;
    }
}
