package com.leo.mhlogin.imservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.filetransfer.manager.LoginController;
import app.im.base.proto.MessageProto;

import com.valvolor.xiaomo.stubs.im.ImPeer;

import im.client.app.service.event.BusEvent;
import im.client.app.service.event.ConnectionState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kicked out by a second login, the PC client, a lost link retried, log out. */
@RunWith(RobolectricTestRunner.class)
public class ImKickoutTest extends ImTestBase {

    @Test
    public void kickedOutBySecondLoginAndNotRetried() throws Exception {
        login("zhangsan", "123456");
        ImPeer other = new ImPeer(server.getMsgPort());
        assertEquals(MessageProto.ResultType.REFUSE_REASON_NONE,
                other.login("zhangsan", "123456", MessageProto.ClientType.CLIENT_TYPE_ANDROID).getResultCode());
        waitFor(() -> EventBus.getDefault().getStickyEvent(ConnectionState.class) == ConnectionState.MSG_SERVER_DISCONNECTED);
        assertTrue(LoginController.getInstance().isKickout());
        // longer than the first retry wait: still only the new login is on the server
        Thread.sleep(2500);
        waitFor(() -> true);
        assertEquals(1, server.onlineCount());
        assertEquals(BusEvent.NONE, LoginController.getInstance().getState());
        other.close();
    }

    @Test
    public void pcClientOnlineThenKicked() throws Exception {
        login("zhangsan", "123456");
        ImPeer pc = new ImPeer(server.getMsgPort());
        pc.login("zhangsan", "123456", MessageProto.ClientType.CLIENT_TYPE_WINDOWS);
        waitFor(() -> EventBus.getDefault().getStickyEvent(BusEvent.class) == BusEvent.PC_ONLINE);
        imService.getLoginManager().kickPcClient();
        waitFor(() -> EventBus.getDefault().getStickyEvent(BusEvent.class) == BusEvent.KICK_PC_SUCCESS);
        assertNotNull(pc.await(MessageProto.LoginCmdID.CID_LOGIN_KICK_USER_VALUE, 5000));
        assertTrue(!LoginController.getInstance().isKickout());
        assertEquals(BusEvent.LOGIN_OK, LoginController.getInstance().getState());
    }

    @Test
    public void lostLinkIsRetriedAndLogoutEndsIt() throws Exception {
        login("zhangsan", "123456");
        int httpPort = server.getHttpPort();
        int msgPort = server.getMsgPort();
        server.stop();
        waitFor(() -> EventBus.getDefault().getStickyEvent(ConnectionState.class) == ConnectionState.MSG_SERVER_DISCONNECTED);
        server = new com.valvolor.xiaomo.stubs.im.ImServer("stubs/im-data.json");
        server.start(httpPort, msgPort);
        waitFor(() -> LoginController.getInstance().getState() == BusEvent.LOGIN_OK);
        assertEquals(1, server.onlineCount());

        imService.getLoginController().logout();
        assertEquals(BusEvent.LOGIN_OUT, LoginController.getInstance().getState());
        assertTrue(imService.getGroupManager().getGroupList().isEmpty());
        waitFor(() -> server.onlineCount() == 0);
    }
}
