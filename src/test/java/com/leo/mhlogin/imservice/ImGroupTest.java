package com.leo.mhlogin.imservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.database.DatabaseManager;
import app.im.base.proto.MessageProto;

import com.google.protobuf.ByteString;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.mogujie.tt.Security;
import com.valvolor.xiaomo.stubs.im.ImPeer;

import im.client.app.service.event.GroupEvent;

import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Create a group, change its members, shield it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class ImGroupTest extends ImTestBase {

    private GroupEvent.Event lastGroupEvent() {
        GroupEvent event = EventBus.getDefault().getStickyEvent(GroupEvent.class);
        return event == null ? null : event.getEvent();
    }

    @Test
    public void createChangeShieldDelete() throws Exception {
        ImPeer lisi = new ImPeer(server.getMsgPort());
        lisi.login("lisi", "123456", MessageProto.ClientType.CLIENT_TYPE_ANDROID);
        login("zhangsan", "123456");
        waitFor(() -> imService.getGroupManager().isGroupReady());

        imService.getGroupManager().reqCreateGroup("出车组", Arrays.asList(1002, 1003));
        waitFor(() -> lastGroupEvent() == GroupEvent.Event.CREATE_GROUP_OK);
        GroupEntity created = EventBus.getDefault().getStickyEvent(GroupEvent.class).getGroupEntity();
        int groupId = created.getPeerId();
        assertEquals(Arrays.asList(1002, 1003, 1001), created.getlistGroupMemberIds());
        assertEquals(3, imService.getGroupManager().getGroupList().size());
        // the other members hear of it
        assertEquals(groupId, MessageProto.IMGroupChangeMemberNotify.parseFrom(
                lisi.await(MessageProto.GroupCmdID.CID_GROUP_CHANGE_MEMBER_NOTIFY_VALUE, 5000)).getGroupId());

        imService.getGroupManager().reqRemoveGroupMember(groupId, Collections.singletonList(1003));
        waitFor(() -> lastGroupEvent() == GroupEvent.Event.CHANGE_GROUP_MEMBER_SUCCESS);
        assertEquals(Arrays.asList(1002, 1001), imService.getGroupManager().getGroupById(groupId).getlistGroupMemberIds());
        assertEquals(2, DatabaseManager.getInstance().loadAllGroup().get(2).getUserCnt());

        // a shielded group's unread messages leave the total
        lisi.send(3, MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, MessageProto.IMMsgData.newBuilder()
                .setFromUserId(1002).setToSessionId(groupId).setMsgTypeValue(17)
                .setMsgData(ByteString.copyFrom(Security.getInstance().EncryptMsg("收到"))).build());
        waitFor(() -> imService.getUnreadMsgManager().getTotalUnreadCount() == 1);
        imService.getGroupManager().shieldGroup(groupId, 1);
        waitFor(() -> lastGroupEvent() == GroupEvent.Event.SHIELD_GROUP_OK);
        assertEquals(0, imService.getUnreadMsgManager().getTotalUnreadCount());
        assertEquals(1, imService.getGroupManager().getGroupById(groupId).getStatus());

        imService.getGroupManager().reqDeleteGroup(groupId);
        waitFor(() -> lastGroupEvent() == GroupEvent.Event.DELETE_GROUP_OK);
        assertNull(imService.getGroupManager().getGroupById(groupId));
        assertNull(imService.getSessionManager().findSession("2_" + groupId));
        assertEquals(2, DatabaseManager.getInstance().loadAllGroup().size());
        assertNotNull(lisi.await(MessageProto.GroupCmdID.CID_GROUP_DELETE_RESPONSE_VALUE, 5000));
        lisi.close();
    }

    @Test
    public void onlyTheCreatorRemovesOthersOrDeletes() {
        login("zhangsan", "123456");
        waitFor(() -> imService.getGroupManager().isGroupReady());
        // 3001 was made by lisi
        imService.getGroupManager().reqRemoveGroupMember(3001, Collections.singletonList(1003));
        waitFor(() -> lastGroupEvent() == GroupEvent.Event.CHANGE_GROUP_MEMBER_FAIL);
        imService.getGroupManager().reqDeleteGroup(3001);
        waitFor(() -> lastGroupEvent() == GroupEvent.Event.DELETE_GROUP_FAIL);
        assertEquals(3, imService.getGroupManager().getGroupById(3001).getUserCnt());

        // leaving is allowed to anyone: the group is gone here
        imService.getGroupManager().reqRemoveGroupMember(3001, Collections.singletonList(1001));
        waitFor(() -> lastGroupEvent() == GroupEvent.Event.CHANGE_GROUP_MEMBER_SUCCESS);
        assertNull(imService.getGroupManager().getGroupById(3001));
        assertEquals(1, DatabaseManager.getInstance().loadAllGroup().size());
    }
}
