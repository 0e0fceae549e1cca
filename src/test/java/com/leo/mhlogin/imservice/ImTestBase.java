package com.leo.mhlogin.imservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseManager;
import app.filetransfer.manager.LoginController;
import app.imlogin.LoginManager;
import app.prefs.AppConfig;
import app.prefs.LoginPrefs;
import app.prefs.ServerPrefs;
import app.timeout.ConnectionManager;

import com.leo.mhlogin.imservice.service.IMService;
import com.valvolor.xiaomo.stubs.im.ImServer;

import im.client.app.service.event.BusEvent;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the stand-in IM server on free loopback ports and the app's IMService, bound the way
 * the app binds it; stops both and resets the singletons after each test.
 */
public abstract class ImTestBase {
    protected Application app;
    protected ImServer server;
    protected ServiceController<IMService> serviceController;
    protected IMService imService;

    @Before
    public void startServerAndService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LoginPrefs.getInstance().init(app);
        ServerPrefs.getInstance().init(app);
        AppConfig.getInstance().init(app);
        server = new ImServer("stubs/im-data.json");
        server.start(0, 0);
        serviceController = Robolectric.buildService(IMService.class).create();
        imService = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                imService.onBind(null));
    }

    @After
    public void stopAll() {
        LoginController.getInstance().logout();
        serviceController.destroy();
        server.stop();
        DatabaseManager.getInstance().close();
        ConnectionManager.getInstance().reset();
        EventBus.getDefault().removeAllStickyEvents();
        LoginPrefs.getInstance().clear();
        ServerPrefs.getInstance().clear();
        // LoginManager keeps its started services in statics
        ReflectionHelpers.setStaticField(LoginManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LoginManager.class, "imServiceIntent", null);
        ReflectionHelpers.setStaticField(LoginManager.class, "udpServiceIntent", null);
    }

    /** The address endpoint as LoginManager.login stores it. */
    protected void setServer() {
        AppConfig.getInstance().setValue(AppConfig.ConfigKey.LOGINSERVER,
                "http://127.0.0.1:" + server.getHttpPort() + "/v2/adress/all?name=x");
    }

    protected void login(String name, String pwd) {
        setServer();
        imService.getLoginController().login(name, pwd, true);
        waitFor(() -> LoginController.getInstance().getState() == BusEvent.LOGIN_OK);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
