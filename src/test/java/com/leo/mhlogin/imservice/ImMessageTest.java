package com.leo.mhlogin.imservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.database.DatabaseManager;
import app.filetransfer.manager.LoginController;
import app.im.base.proto.MessageProto;
import app.timeout.ConnectionManager;

import com.google.protobuf.ByteString;
import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.imservice.entity.LocationMessage;
import com.leo.mhlogin.imservice.entity.RecentInfo;
import com.leo.mhlogin.imservice.entity.TextMessage;
import com.leo.mhlogin.imservice.entity.location;
import com.mogujie.tt.Security;
import com.valvolor.xiaomo.stubs.im.ImPeer;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recent sessions and unread counts, read acks; text and location both ways. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageTest extends ImTestBase {

    private static void sendText(ImPeer peer, int from, int to, int type, String text) throws Exception {
        peer.send(3, MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, MessageProto.IMMsgData.newBuilder()
                .setFromUserId(from).setToSessionId(to).setMsgTypeValue(type)
                .setMsgData(ByteString.copyFrom(Security.getInstance().EncryptMsg(text))).build());
        assertNotNull(peer.await(MessageProto.MessageCmdID.CID_MSG_DATA_ACK_VALUE, 5000));
    }

    private RecentInfo recent(String sessionKey) {
        for (RecentInfo info : imService.getSessionManager().getRecentListInfo()) {
            if (info.getSessionKey().equals(sessionKey)) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void offlineMessagesGiveSessionsAndUnreadUntilRead() throws Exception {
        ImPeer lisi = new ImPeer(server.getMsgPort());
        lisi.login("lisi", "123456", MessageProto.ClientType.CLIENT_TYPE_ANDROID);
        sendText(lisi, 1002, 1001, 1, "你好");
        sendText(lisi, 1002, 1001, 1, "在吗");
        sendText(lisi, 1002, 3001, 17, "开会");

        login("zhangsan", "123456");
        waitFor(() -> imService.getMessageManager().isMessageReady() && imService.getSessionManager().isSessionListReady()
                && imService.getGroupManager().isGroupReady() && imService.getContactManager().isUserDataReady());
        List<RecentInfo> list = imService.getSessionManager().getRecentListInfo();
        assertEquals(2, list.size());
        assertEquals(3, imService.getUnreadMsgManager().getTotalUnreadCount());
        RecentInfo single = recent("1_1002");
        assertEquals(2, single.getUnReadCnt());
        assertEquals("在吗", single.getLatestMsgData());
        assertEquals("李四", single.getName());
        assertEquals("一车队群", recent("2_3001").getName());
        // the unread messages were fetched and stored, decrypted
        List<MessageEntity> history = imService.getMessageManager().getHistoryMsg("1_1002", 0, 10);
        assertEquals(2, history.size());
        assertEquals("你好", ((TextMessage) history.get(0)).getContent());

        // pinned sessions come first
        imService.getConfigManager().setSessionTop("1_1002", true);
        assertEquals("1_1002", imService.getSessionManager().getRecentListInfo().get(0).getSessionKey());

        // a read ack clears the count here and on the server
        imService.getUnreadMsgManager().readUnreadMsg("1_1002");
        assertEquals(1, imService.getUnreadMsgManager().getTotalUnreadCount());
        imService.getSessionManager().removeRecentSession(recent("2_3001"));
        assertEquals(1, imService.getSessionManager().getRecentListInfo().size());
        LoginController.getInstance().logout();
        waitFor(() -> server.onlineCount() == 1);
        login("zhangsan", "123456");
        waitFor(() -> imService.getMessageManager().isMessageReady() && imService.getSessionManager().isSessionListReady());
        assertEquals(0, imService.getUnreadMsgManager().getTotalUnreadCount());
        assertEquals(1, imService.getSessionManager().getRecentListInfo().size());
        assertTrue(imService.getConfigManager().isTopSession("1_1002"));
        lisi.close();
    }

    @Test
    public void textAndLocationBetweenTwoUsers() throws Exception {
        ImPeer lisi = new ImPeer(server.getMsgPort());
        lisi.login("lisi", "123456", MessageProto.ClientType.CLIENT_TYPE_ANDROID);
        login("zhangsan", "123456");
        waitFor(() -> imService.getContactManager().isUserDataReady());

        TextMessage text = TextMessage.buildForSend("出发了", imService.getLoginManager().getLoginUser(),
                imService.getContactManager().findContact(1002));
        imService.getMessageManager().sendMessage(text);
        waitFor(() -> text.getStatus() == 3);
        MessageProto.IMMsgData got = MessageProto.IMMsgData.parseFrom(
                lisi.await(MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, 5000));
        String wire = got.getMsgData().toString(StandardCharsets.UTF_8);
        assertTrue(!wire.contains("出发"));
        assertEquals("出发了", new String(Security.getInstance().DecryptMsg(wire), StandardCharsets.UTF_8));
        assertEquals(got.getMsgId(), text.getMsgId());
        MessageEntity stored = DatabaseManager.getInstance().getHistoryMsg("1_1002", 0, 10).get(0);
        assertEquals(got.getMsgId(), stored.getMsgId());
        assertEquals(3, stored.getStatus());

        location where = new location();
        where.setAddress("人民路1号");
        where.setLatitude(31.2);
        where.setLongitude(121.5);
        lisi.send(3, MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, MessageProto.IMMsgData.newBuilder()
                .setFromUserId(1002).setToSessionId(1001).setMsgTypeValue(4)
                .setMsgData(ByteString.copyFromUtf8(new com.google.gson.Gson().toJson(where))).build());
        waitFor(() -> imService.getUnreadMsgManager().getUnreadCnt("1_1002") == 1);
        List<MessageEntity> history = imService.getMessageManager().getHistoryMsg("1_1002", 0, 10);
        assertEquals(2, history.size());
        LocationMessage loc = (LocationMessage) history.get(1);
        assertEquals("人民路1号", loc.getAddress());
        assertEquals(31.2, loc.getLatitude(), 1e-9);
        assertEquals("[位置]", recent("1_1002").getLatestMsgData());
        lisi.close();
    }

    @Test
    public void messageToAGroupOfOthersGetsNoAckAndFails() throws Exception {
        login("zhaoliu", "111111");
        waitFor(() -> imService.getGroupManager().isGroupReady());
        TextMessage text = TextMessage.buildForSend("hi", imService.getLoginManager().getLoginUser(),
                new com.leo.mhlogin.DB.entity.GroupEntity(null, 3001, 1, "x", "", 1002, 0, "", 1, 0, 0, 0));
        text.setCreated(0);
        imService.getMessageManager().sendMessage(text);
        // not a member: the server drops it, the timeout (8 s) marks it failed
        ConnectionManager.getInstance().checkTimeouts(System.currentTimeMillis() + 9000);
        waitFor(() -> text.getStatus() == 2);
        assertEquals(2, DatabaseManager.getInstance().getHistoryMsg("2_3001", 0, 1).get(0).getStatus());
    }
}
