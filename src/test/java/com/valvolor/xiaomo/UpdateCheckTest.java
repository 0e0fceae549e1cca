package com.valvolor.xiaomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.valvolor.xiaomo.stubs.upgrade.UpgradeServer;
import com.valvolor.xiaomo.service.UpdateService;
import com.valvolor.xiaomo.update.updatainfores;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import vendor.base.device.comm.CommConfig;
import vendor.base.device.comm.CommDispatcher;
import vendor.base.device.comm.CommResult;
import vendor.base.device.comm.CommResultCodes;

/**
 * App update check against the stand-in upgrade server, then UpdateService's download and the
 * installer it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private UpgradeServer server;

    @Before
    public void setUp() throws Exception {
        server = new UpgradeServer(new File("stubs/data/upgrade"), 0);
        server.pointAppHere();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private CommResult check() throws InterruptedException {
        BlockingQueue<CommResult> results = new ArrayBlockingQueue<>(1);
        CommDispatcher.getInstance().register((sender, result) -> results.add(result),
                CommConfig.of(RuntimeEnvironment.getApplication()));
        CommResult r = results.poll(10, TimeUnit.SECONDS);
        assertTrue("no answer", r != null);
        return r;
    }

    @Test
    public void newVersionIsOfferedAndDownloadedThenInstalled() throws Exception {
        CommResult r = check();
        assertEquals(CommResultCodes.NEW_VERSION, r.code);
        updatainfores info = (updatainfores) r.body;
        assertEquals("1.0.32", info.getVersion_code());
        assertTrue(info.getFile_path().startsWith(server.baseUrl()));

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UpdateService.class)
                .putExtra("updataUrl", info.getFile_path()).putExtra("versionName", info.getVersion_code());
        ServiceController<UpdateService> c = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "xiaomo-1.0.32.apk");
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("installer not opened", install != null);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(Files.readAllBytes(apk.toPath()).length > 0);
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }

    @Test
    public void missingServerGivesNetworkError() throws Exception {
        String url = server.baseUrl();
        server.close();
        // still pointed at this machine, where nothing listens any more
        System.setProperty(UpgradeServer.SETTING, url);
        try {
            assertEquals(CommResultCodes.NETWORK_ERROR, check().code);
        } finally {
            System.clearProperty(UpgradeServer.SETTING);
        }
    }
}
