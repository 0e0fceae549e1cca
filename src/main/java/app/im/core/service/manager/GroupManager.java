package app.im.core.service.manager;

import app.database.DatabaseManager;
import app.file.Logger;
import app.filetransfer.manager.LoginController;
import app.filetransfer.manager.ServiceBase;
import app.im.base.proto.MessageProto;
import app.timeout.ReplyTask;

import com.google.protobuf.CodedInputStream;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.imservice.manager.IMSocketManager;
import com.leo.mhlogin.imservice.manager.SessionManager;

import im.client.app.service.event.GroupEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群组: the server lists the groups this user is in with their versions; only groups missing
 * here or with another version are fetched again. Create, member change, shield and delete go to
 * the server, and its answer (or push) updates the map and the database.
 */
public class GroupManager extends ServiceBase {
    private static GroupManager instance = new GroupManager();
    private final Logger logger = Logger.getLogger(GroupManager.class);
    private final Map<Integer, GroupEntity> groupMap = new ConcurrentHashMap<>();
    private volatile boolean groupReady;

    public static GroupManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        groupMap.clear();
        groupReady = false;
    }

    private int loginId() {
        return LoginController.getInstance().getLoginId();
    }

    private void send(com.google.protobuf.GeneratedMessageV3 req, int commandId, ReplyTask task) {
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_GROUP_VALUE, commandId, task);
    }

    public void onLoginSuccess() {
        for (GroupEntity group : DatabaseManager.getInstance().loadAllGroup()) {
            groupMap.put(group.getPeerId(), group);
        }
        send(MessageProto.IMNormalGroupListReq.newBuilder().setUserId(loginId()).build(),
                MessageProto.GroupCmdID.CID_GROUP_NORMAL_LIST_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        onRepNormalGroupList(MessageProto.IMNormalGroupListRsp.parseFrom(input));
                    }
                });
    }

    private void onRepNormalGroupList(MessageProto.IMNormalGroupListRsp rsp) {
        List<Integer> listed = new ArrayList<>();
        List<MessageProto.GroupVersionInfo> stale = new ArrayList<>();
        for (MessageProto.GroupVersionInfo info : rsp.getGroupVersionListList()) {
            listed.add(info.getGroupId());
            GroupEntity local = groupMap.get(info.getGroupId());
            if (local == null || local.getVersion() != info.getVersion()) {
                stale.add(info);
            }
        }
        // groups this user has left or that were deleted while away
        for (Integer groupId : new ArrayList<>(groupMap.keySet())) {
            if (!listed.contains(groupId)) {
                removeGroup(groupId);
            }
        }
        if (stale.isEmpty()) {
            groupReady = true;
            triggerEvent(new GroupEvent(GroupEvent.Event.GROUP_INFO_OK));
            return;
        }
        reqGroupDetailInfos(stale);
    }

    public void reqGroupDetailInfos(List<MessageProto.GroupVersionInfo> versions) {
        send(MessageProto.IMGroupInfoListReq.newBuilder().setUserId(loginId()).addAllGroupVersionList(versions).build(),
                MessageProto.GroupCmdID.CID_GROUP_INFO_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        List<GroupEntity> groups = new ArrayList<>();
                        for (MessageProto.GroupInfo info : MessageProto.IMGroupInfoListRsp.parseFrom(input).getGroupInfoListList()) {
                            groups.add(buildGroup(info));
                        }
                        saveGroups(groups);
                        boolean first = !groupReady;
                        groupReady = true;
                        triggerEvent(new GroupEvent(first ? GroupEvent.Event.GROUP_INFO_OK
                                : GroupEvent.Event.GROUP_INFO_UPDATED));
                    }
                });
    }

    private static GroupEntity buildGroup(MessageProto.GroupInfo info) {
        int now = (int) (System.currentTimeMillis() / 1000);
        GroupEntity group = new GroupEntity(null, info.getGroupId(), info.getGroupTypeValue(), info.getGroupName(),
                info.getGroupAvatar(), info.getGroupCreatorId(), 0, null, info.getVersion(),
                info.getShieldStatus(), now, now);
        group.setlistGroupMemberIds(info.getGroupMemberListList());
        return group;
    }

    private void saveGroups(List<GroupEntity> groups) {
        if (groups.isEmpty()) {
            return;
        }
        DatabaseManager.getInstance().batchInsertOrUpdateGroup(groups);
        for (GroupEntity group : groups) {
            groupMap.put(group.getPeerId(), group);
        }
    }

    private void removeGroup(int groupId) {
        GroupEntity group = groupMap.remove(groupId);
        DatabaseManager.getInstance().deleteGroup(groupId);
        if (group != null) {
            SessionManager.getInstance().removeLocalSession(group.getSessionKey());
        }
    }

    /** 创建群, the creator is added to the members */
    public void reqCreateGroup(String groupName, Collection<Integer> memberIds) {
        List<Integer> members = new ArrayList<>(memberIds);
        if (!members.contains(loginId())) {
            members.add(loginId());
        }
        MessageProto.IMGroupCreateReq req = MessageProto.IMGroupCreateReq.newBuilder().setUserId(loginId())
                .setGroupType(MessageProto.GroupType.GROUP_TYPE_TMP).setGroupName(groupName).setGroupAvatar("")
                .addAllMemberIdList(members).build();
        send(req, MessageProto.GroupCmdID.CID_GROUP_CREATE_REQUEST_VALUE, new ReplyTask() {
            @Override
            public void onReply(CodedInputStream input) throws Exception {
                MessageProto.IMGroupCreateRsp rsp = MessageProto.IMGroupCreateRsp.parseFrom(input);
                if (rsp.getResultCode() != 0) {
                    triggerEvent(new GroupEvent(GroupEvent.Event.CREATE_GROUP_FAIL));
                    return;
                }
                int now = (int) (System.currentTimeMillis() / 1000);
                GroupEntity group = new GroupEntity(null, rsp.getGroupId(), MessageProto.GroupType.GROUP_TYPE_TMP_VALUE,
                        rsp.getGroupName(), "", loginId(), 0, null, 1, 0, now, now);
                group.setlistGroupMemberIds(rsp.getUserIdListList());
                saveGroups(java.util.Collections.singletonList(group));
                triggerEvent(new GroupEvent(GroupEvent.Event.CREATE_GROUP_OK, group));
            }

            @Override
            public void onFail(boolean timeout) {
                triggerEvent(new GroupEvent(timeout ? GroupEvent.Event.CREATE_GROUP_TIMEOUT
                        : GroupEvent.Event.CREATE_GROUP_FAIL));
            }
        });
    }

    public void reqAddGroupMember(int groupId, Collection<Integer> addIds) {
        reqChangeGroupMember(groupId, MessageProto.GroupModifyType.GROUP_MODIFY_TYPE_ADD, addIds);
    }

    public void reqRemoveGroupMember(int groupId, Collection<Integer> removeIds) {
        reqChangeGroupMember(groupId, MessageProto.GroupModifyType.GROUP_MODIFY_TYPE_DEL, removeIds);
    }

    private void reqChangeGroupMember(int groupId, MessageProto.GroupModifyType type, Collection<Integer> ids) {
        MessageProto.IMGroupChangeMemberReq req = MessageProto.IMGroupChangeMemberReq.newBuilder()
                .setUserId(loginId()).setChangeType(type).setGroupId(groupId).addAllMemberIdList(ids).build();
        send(req, MessageProto.GroupCmdID.CID_GROUP_CHANGE_MEMBER_REQUEST_VALUE, new ReplyTask() {
            @Override
            public void onReply(CodedInputStream input) throws Exception {
                MessageProto.IMGroupChangeMemberRsp rsp = MessageProto.IMGroupChangeMemberRsp.parseFrom(input);
                if (rsp.getResultCode() != 0) {
                    triggerEvent(new GroupEvent(GroupEvent.Event.CHANGE_GROUP_MEMBER_FAIL));
                    return;
                }
                GroupEntity group = updateMembers(rsp.getGroupId(), rsp.getCurUserIdListList());
                if (!rsp.getCurUserIdListList().contains(loginId())) {
                    // left the group
                    removeGroup(rsp.getGroupId());
                }
                GroupEvent event = new GroupEvent(GroupEvent.Event.CHANGE_GROUP_MEMBER_SUCCESS, group);
                event.setChangeType(rsp.getChangeTypeValue());
                event.setChangeList(rsp.getChgUserIdListList());
                triggerEvent(event);
            }

            @Override
            public void onFail(boolean timeout) {
                triggerEvent(new GroupEvent(timeout ? GroupEvent.Event.CHANGE_GROUP_MEMBER_TIMEOUT
                        : GroupEvent.Event.CHANGE_GROUP_MEMBER_FAIL));
            }
        });
    }

    private GroupEntity updateMembers(int groupId, List<Integer> current) {
        GroupEntity group = groupMap.get(groupId);
        if (group == null) {
            return null;
        }
        group.setlistGroupMemberIds(current);
        group.setVersion(group.getVersion() + 1);
        group.setUpdated((int) (System.currentTimeMillis() / 1000));
        DatabaseManager.getInstance().insertOrUpdateGroup(group);
        return group;
    }

    /** 屏蔽 (1) 或取消屏蔽 (0) 群消息 */
    public void shieldGroup(final int groupId, final int shieldType) {
        MessageProto.IMGroupShieldReq req = MessageProto.IMGroupShieldReq.newBuilder().setUserId(loginId())
                .setGroupId(groupId).setShieldStatus(shieldType).build();
        send(req, MessageProto.GroupCmdID.CID_GROUP_SHIELD_GROUP_REQUEST_VALUE, new ReplyTask() {
            @Override
            public void onReply(CodedInputStream input) throws Exception {
                MessageProto.IMGroupShieldRsp rsp = MessageProto.IMGroupShieldRsp.parseFrom(input);
                GroupEntity group = groupMap.get(rsp.getGroupId());
                if (rsp.getResultCode() != 0 || group == null) {
                    triggerEvent(new GroupEvent(GroupEvent.Event.SHIELD_GROUP_FAIL));
                    return;
                }
                group.setStatus(shieldType);
                DatabaseManager.getInstance().insertOrUpdateGroup(group);
                triggerEvent(new GroupEvent(GroupEvent.Event.SHIELD_GROUP_OK, group));
            }

            @Override
            public void onFail(boolean timeout) {
                triggerEvent(new GroupEvent(timeout ? GroupEvent.Event.SHIELD_GROUP_TIMEOUT
                        : GroupEvent.Event.SHIELD_GROUP_FAIL));
            }
        });
    }

    /** 解散群 (only its creator may) */
    public void reqDeleteGroup(int groupId) {
        send(MessageProto.IMGroupDeleteReq.newBuilder().setUserId(loginId()).setGroupId(groupId).build(),
                MessageProto.GroupCmdID.CID_GROUP_DELETE_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        MessageProto.IMGroupDeleteRsp rsp = MessageProto.IMGroupDeleteRsp.parseFrom(input);
                        if (rsp.getResultCode() != 0) {
                            triggerEvent(new GroupEvent(GroupEvent.Event.DELETE_GROUP_FAIL));
                            return;
                        }
                        onGroupDeleted(rsp.getGroupId());
                    }

                    @Override
                    public void onFail(boolean timeout) {
                        triggerEvent(new GroupEvent(GroupEvent.Event.DELETE_GROUP_FAIL));
                    }
                });
    }

    private void onGroupDeleted(int groupId) {
        GroupEntity group = groupMap.get(groupId);
        removeGroup(groupId);
        triggerEvent(new GroupEvent(GroupEvent.Event.DELETE_GROUP_OK, group));
    }

    public void onPush(int commandId, CodedInputStream input) throws Exception {
        switch (commandId) {
            case MessageProto.GroupCmdID.CID_GROUP_CHANGE_MEMBER_NOTIFY_VALUE: {
                MessageProto.IMGroupChangeMemberNotify notify = MessageProto.IMGroupChangeMemberNotify.parseFrom(input);
                if (!notify.getCurUserIdListList().contains(loginId())) {
                    // removed from the group
                    onGroupDeleted(notify.getGroupId());
                } else if (groupMap.containsKey(notify.getGroupId())) {
                    updateMembers(notify.getGroupId(), notify.getCurUserIdListList());
                    triggerEvent(new GroupEvent(GroupEvent.Event.GROUP_INFO_UPDATED, groupMap.get(notify.getGroupId())));
                } else {
                    // added to a group not known here yet
                    reqGroupDetailInfos(java.util.Collections.singletonList(MessageProto.GroupVersionInfo.newBuilder()
                            .setGroupId(notify.getGroupId()).build()));
                }
                break;
            }
            case MessageProto.GroupCmdID.CID_GROUP_DELETE_RESPONSE_VALUE:
                onGroupDeleted(MessageProto.IMGroupDeleteRsp.parseFrom(input).getGroupId());
                break;
            default:
                logger.debug("group#unhandled push %d", commandId);
        }
    }

    public GroupEntity getGroupById(int groupId) {
        return groupMap.get(groupId);
    }

    /** 群列表的副本, by group id */
    public List<GroupEntity> getGroupList() {
        List<GroupEntity> list = new ArrayList<>(groupMap.values());
        java.util.Collections.sort(list, new java.util.Comparator<GroupEntity>() {
            @Override
            public int compare(GroupEntity a, GroupEntity b) {
                return a.getPeerId() - b.getPeerId();
            }
        });
        return list;
    }

    public boolean isGroupReady() {
        return groupReady;
    }

    public boolean isGroupLoaded() {
        return isGroupReady();
    }
}
