package com.leo.mhlogin.DB.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组. userList holds the member ids as "1,2,3"; status 1 means the group is shielded.
 */
public class GroupEntity extends PeerEntity implements Serializable {
    private int groupType;
    private int creatorId;
    private int userCnt;
    private String userList;
    private int version;
    private int status;

    public GroupEntity() {
    }

    public GroupEntity(Long id, int peerId, int groupType, String mainName, String avatar, int creatorId,
                       int userCnt, String userList, int version, int status, int created, int updated) {
        this.id = id;
        this.peerId = peerId;
        this.groupType = groupType;
        this.mainName = mainName;
        this.avatar = avatar;
        this.creatorId = creatorId;
        this.userCnt = userCnt;
        this.userList = userList;
        this.version = version;
        this.status = status;
        this.created = created;
        this.updated = updated;
    }

    @Override
    public int getType() {
        return 2;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Integer> getlistGroupMemberIds() {
        List<Integer> ids = new ArrayList<>();
        if (userList != null && !userList.isEmpty()) {
            for (String id : userList.split(",")) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    public void setlistGroupMemberIds(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        for (Integer id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        userList = builder.toString();
        userCnt = ids.size();
    }
}
