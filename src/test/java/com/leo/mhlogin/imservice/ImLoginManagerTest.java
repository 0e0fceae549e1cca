package com.leo.mhlogin.imservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.database.DatabaseManager;
import app.filetransfer.manager.LoginController;
import app.imlogin.LoginManager;
import app.prefs.AppConfig;
import app.prefs.LoginPrefs;
import app.prefs.ServerPrefs;

import im.client.app.service.event.BusEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in and out through LoginManager as the app joins it: initialize binds IMService and logs in
 * again from the saved LoginPrefs; login() from a name and address; reset, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginManagerTest extends ImTestBase {

    @Test
    public void initializeLogsInAgainFromSavedLogin() {
        // what an earlier login left behind
        LoginPrefs.getInstance().saveLogin("lisi", "123456", 1002);
        LoginPrefs.getInstance().setSavePwdFlag(true);
        ServerPrefs.getInstance().setDefaultServer("127.0.0.1:" + server.getHttpPort());
        setServer();

        LoginManager.getInstance().initialize(app);
        waitFor(() -> LoginManager.getInstance().fetchImService() != null);
        // the re-login waits 500 ms after the service connects
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> LoginController.getInstance().getState() == BusEvent.LOGIN_OK);
        assertEquals(1002, LoginController.getInstance().getLoginId());
        assertEquals(imService, LoginManager.getInstance().fetchImService());
    }

    @Test
    public void noSavedPasswordMeansNoAutomaticLogin() throws Exception {
        LoginPrefs.getInstance().saveLogin("lisi", "", 1002);
        LoginPrefs.getInstance().setSavePwdFlag(true);
        LoginManager.getInstance().initialize(app);
        waitFor(() -> LoginManager.getInstance().fetchImService() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(300);
        assertEquals(BusEvent.NONE, LoginController.getInstance().getState());
    }

    @Test
    public void loginByNameAndAddressThenResetAndLogout() {
        // a phone has been up for more than the 5 s that must pass after a logout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        LoginManager manager = LoginManager.getInstance();
        manager.initialize(app);
        waitFor(() -> manager.fetchImService() != null);
        manager.login("wangwu", "654321", "127.0.0.1", server.getHttpPort(), true);
        waitFor(() -> LoginController.getInstance().getState() == BusEvent.LOGIN_OK
                && imService.getContactManager().isUserDataReady());
        assertEquals("127.0.0.1:" + server.getHttpPort(), ServerPrefs.getInstance().getDefaultServer());
        assertTrue(AppConfig.getInstance().getValue(AppConfig.ConfigKey.LOGINSERVER)
                .startsWith("http://127.0.0.1:" + server.getHttpPort() + "/v2/adress/all"));
        assertEquals(4, DatabaseManager.getInstance().loadAllUsers().size());

        manager.resetDatabase();
        assertEquals(0, DatabaseManager.getInstance().loadAllUsers().size());

        manager.logoutAndRestart(false);
        assertEquals(BusEvent.LOGIN_OUT, LoginController.getInstance().getState());
        waitFor(() -> server.onlineCount() == 0);
        // a new login a second after leaving is refused for a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        manager.login("wangwu", "654321", "127.0.0.1", server.getHttpPort(), true);
        assertEquals(BusEvent.LOGIN_OUT, LoginController.getInstance().getState());
    }
}
