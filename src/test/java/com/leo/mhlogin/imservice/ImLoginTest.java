package com.leo.mhlogin.imservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.filetransfer.manager.LoginController;
import app.prefs.AppConfig;
import app.prefs.LoginPrefs;

import im.client.app.service.event.BusEvent;
import im.client.app.service.event.ConnectionState;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in, a wrong password refused with the server's message, no address endpoint. */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest extends ImTestBase {

    @Test
    public void loginSavesLoginInfo() {
        login("zhangsan", "123456");
        LoginController lc = imService.getLoginManager();
        assertEquals(1001, lc.getLoginId());
        assertEquals("张三", lc.getLoginUser().getMainName());
        LoginPrefs.LoginInfo info = LoginPrefs.getInstance().getLoginInfo();
        assertEquals("zhangsan", info.getLoginName());
        assertEquals(1001, info.getLoginId());
        assertTrue(info.isSavePwd());
        assertTrue(AppConfig.getInstance().getValue(AppConfig.ConfigKey.VOIPSERVER).startsWith("127.0.0.1:"));
    }

    @Test
    public void unreachableAddressEndpointFailsWithoutRetry() throws Exception {
        int port = server.getHttpPort();
        server.stop();
        AppConfig.getInstance().setValue(AppConfig.ConfigKey.LOGINSERVER, "http://127.0.0.1:" + port + "/v2/adress/all");
        imService.getLoginController().login("zhangsan", "123456", true);
        waitFor(() -> LoginController.getInstance().getState() == BusEvent.LOGIN_INNER_FAILED);
        assertEquals(ConnectionState.REQ_MSG_SERVER_ADDRS_FAILED, EventBus.getDefault().getStickyEvent(ConnectionState.class));
        // never logged in: nothing to retry
        Thread.sleep(2500);
        waitFor(() -> true);
        assertEquals(BusEvent.LOGIN_INNER_FAILED, LoginController.getInstance().getState());
    }

    @Test
    public void wrongPasswordRefusedWithMessage() {
        setServer();
        imService.getLoginController().login("zhangsan", "bad", true);
        waitFor(() -> LoginController.getInstance().getState() == BusEvent.LOGIN_AUTH_FAILED);
        assertEquals("密码错误", LoginController.getInstance().getLoginErrorMsg());
        assertEquals(null, LoginPrefs.getInstance().getLoginInfo());
        assertFalse(LoginController.getInstance().isKickout());
    }
}
