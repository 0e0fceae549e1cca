package com.valvolor.xiaomo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valvolor.xiaomo.stubs.upgrade.UpgradeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * FirmwareUpgradeActivity2 downloads ITEPKG03.PKG from the upgrade server, checks its MD5
 * and sends it to the car in acknowledged chunks.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    private static final File FOLDER = new File("stubs/data/upgrade/VALVOLOR/MH-CAR01");
    private CarBench bench;

    @Before
    public void setUp() throws Exception {
        bench = new CarBench();
    }

    @After
    public void tearDown() throws Exception {
        bench.close();
    }

    private ActivityController<FirmwareUpgradeActivity2> open(String md5) {
        Intent intent = new Intent(bench.app, FirmwareUpgradeActivity2.class)
                .putExtra("md5sum", md5).putExtra("deviceCustomer", "VALVOLOR")
                .putExtra("deviceType", "MH-CAR01").putExtra("curSvnVersion", "690")
                .putExtra("webSvnVersion", "700");
        return Robolectric.buildActivity(FirmwareUpgradeActivity2.class, intent).setup();
    }

    /** The message of the app's alert dialog (ConfirmDialog), "" for any other dialog. */
    static String message(Dialog d) {
        TextView t = d == null ? null : d.findViewById(R.id.imSubTitle);
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void downloadsChecksAndSendsTheFirmware() throws Exception {
        byte[] pkg = UpgradeServer.packageBytes(new File(FOLDER, UpgradeServer.PKG));
        bench.car.start();
        CarBench.until("car online", 5000, () -> bench.car.isLinked());
        ActivityController<FirmwareUpgradeActivity2> c = open(UpgradeServer.md5(pkg));
        c.get().binding.upgradeButton.performClick();

        CarBench.until("firmware at the car", 20000, () -> !bench.car.firmwares.isEmpty());
        assertArrayEquals(pkg, bench.car.firmwares.get(0));
        assertTrue(bench.server.requests.contains("VALVOLOR/MH-CAR01/" + UpgradeServer.PKG));
        File local = new File(bench.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), UpgradeServer.PKG);
        assertArrayEquals(pkg, Files.readAllBytes(local.toPath()));
        CarBench.until("done dialog", 5000, () -> message(ShadowDialog.getLatestDialog()).equals(bench.app.getString(R.string.update_transfer_data_success_and_update)));
        c.pause().stop().destroy();
    }

    @Test
    public void aPackageWhoseMd5DiffersIsNotSent() throws Exception {
        bench.car.start();
        CarBench.until("car online", 5000, () -> bench.car.isLinked());
        ActivityController<FirmwareUpgradeActivity2> c = open("0123456789abcdef0123456789abcdef");
        c.get().binding.upgradeButton.performClick();
        CarBench.until("mismatch dialog", 20000, () -> message(ShadowDialog.getLatestDialog()).equals(bench.app.getString(R.string.update_file_not_match)));
        assertTrue(bench.car.firmwares.isEmpty());
        assertEquals(null, bench.car.await("0x90", 300));
        c.pause().stop().destroy();
    }

    /** The package already downloaded, as DownloanDeviceFile leaves it. */
    private File downloaded(byte[] pkg) throws Exception {
        File local = new File(bench.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), UpgradeServer.PKG);
        Files.write(local.toPath(), pkg);
        return local;
    }

    /** Back while the downloaded package is being sent: the rest stays unsent. */
    @Test
    public void backDuringTheTransferStopsIt() throws Exception {
        byte[] pkg = UpgradeServer.packageBytes(new File(FOLDER, UpgradeServer.PKG));
        File local = downloaded(pkg);
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        bench.car.start();
        CarBench.until("car online", 5000, () -> bench.car.isLinked());
        ActivityController<FirmwareUpgradeActivity2> c = open(UpgradeServer.md5(pkg));
        c.get().binding.upgradeButton.performClick();
        CarBench.until("transfer started", 5000, () -> !tasks.isEmpty());
        FirmwareUpgradeActivity2.FirmwareUploadTask task = ReflectionHelpers.getField(c.get(), "uploadTask");
        shadowOf(c.get()).clickMenuItem(android.R.id.home);
        task.doInBackground(FileProvider.getUriForFile(bench.app, "com.valvolor.xiaomo.fileProvider", local));
        assertEquals(null, bench.car.await("0x94", 500));
        c.pause().stop().destroy();
    }

    @Test
    public void aRequestThatCannotReachTheCarIsReported() throws Exception {
        byte[] pkg = UpgradeServer.packageBytes(new File(FOLDER, UpgradeServer.PKG));
        downloaded(pkg);
        ActivityController<FirmwareUpgradeActivity2> c = open(UpgradeServer.md5(pkg));
        c.get().binding.upgradeButton.performClick();
        CarBench.until("failure dialog", 5000, () -> message(ShadowDialog.getLatestDialog()).equals(bench.app.getString(R.string.update_transfer_data_fail)));
        assertTrue(c.get().binding.upgradeButton.isClickable());
        c.pause().stop().destroy();
    }

    private ActivityController<FirmwareUpgradeActivity1> openPicked(byte[] pkg, String oldVersion) throws Exception {
        File picked = new File(bench.app.getCacheDir(), "ITEPKG03-3.0.8.PKG");
        Files.write(picked.toPath(), pkg);
        bench.car.start();
        CarBench.until("car online", 5000, () -> bench.car.isLinked());
        Intent intent = new Intent(bench.app, FirmwareUpgradeActivity1.class)
                .putExtra("URI", android.net.Uri.fromFile(picked))
                .putExtra("oldVersion", oldVersion).putExtra("newVersion", "3.0.8");
        return Robolectric.buildActivity(FirmwareUpgradeActivity1.class, intent).setup();
    }

    @Test
    public void aPackageFromThePickerIsSentByFirmwareUpgradeActivity1() throws Exception {
        byte[] pkg = new byte[70000];
        new java.util.Random(3).nextBytes(pkg);
        ActivityController<FirmwareUpgradeActivity1> c = openPicked(pkg, "3.0.7");
        c.get().binding.btnUpgrade.performClick();
        CarBench.until("firmware at the car", 20000, () -> !bench.car.firmwares.isEmpty());
        assertArrayEquals(pkg, bench.car.firmwares.get(0));
        CarBench.until("done toast", 5000, () -> org.robolectric.shadows.ShadowToast.showedToast("传输完成"));
        c.pause().stop().destroy();
    }

    /** Without the car's current version the request names version 1.0. */
    @Test
    public void aPackageWithoutTheCurrentVersionIsOffered() throws Exception {
        ActivityController<FirmwareUpgradeActivity1> c = openPicked(new byte[5000], null);
        c.get().binding.btnUpgrade.performClick();
        String request = bench.car.await("0x90", 5000);
        assertTrue(request, request.contains("version 1.0 "));
        CarBench.until("firmware at the car", 20000, () -> !bench.car.firmwares.isEmpty());
        c.pause().stop().destroy();
    }

    /** The toolbar's back while the picked package is being sent: the rest stays unsent, nothing breaks. */
    @Test
    public void backDuringThePickedPackageStopsIt() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ActivityController<FirmwareUpgradeActivity1> c = openPicked(new byte[70000], "3.0.7");
        FirmwareUpgradeActivity1 a = c.get();
        a.binding.btnUpgrade.performClick();
        CarBench.until("transfer started", 5000, () -> a.uploadTask != null);
        FirmwareUpgradeActivity1.FirmwareUploadTask task = a.uploadTask;
        shadowOf(a).clickMenuItem(android.R.id.home);
        task.doInBackground(a.firmwareUri);
        assertEquals(null, bench.car.await("0x94", 500));
        c.pause().stop().destroy();
    }
}
