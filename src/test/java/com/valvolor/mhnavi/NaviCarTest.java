package com.valvolor.mhnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.navi.model.NaviLatLng;
import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.xiaomo.stubs.car.StandInCar;

import app.util.LiveDataBus;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The navigation jobs that reach the car, against the stand-in car on loopback, online and mirroring. */
@RunWith(RobolectricTestRunner.class)
public class NaviCarTest extends NaviTestBase {
    private StandInCar car;

    @Before
    public void connectCar() throws Exception {
        // MyApplication starts the car link once per process, for the first test's application:
        // restart it for this test's application on a free port.
        stopLink();
        try (DatagramSocket s = new DatagramSocket(0)) {
            System.setProperty("mh.discover.port", String.valueOf(s.getLocalPort()));
        }
        System.setProperty("mh.car.heartbeat.ms", "200");
        BManager.getInstance().starUp(app);
        car = new StandInCar();
        car.start();
        for (long end = System.currentTimeMillis() + 5000; BManager.getInstance().getConnectStatus() != 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(2, BManager.getInstance().getConnectStatus());
        BManager.getInstance().setProjectionStatus(1);
    }

    @After
    public void releaseCar() throws Exception {
        car.stop();
        stopLink();
        BManager.getInstance().setProjectionStatus(0);
        ReflectionHelpers.setStaticField(app.util.WifiHelper.class, "instance", null);
        LiveDataBus.getInstance().getObjectChannel("exit_navi").setValue(false);
        System.clearProperty("mh.car.heartbeat.ms");
        System.clearProperty("mh.discover.port");
    }

    /** Closes the link's socket and lets the next starUp run again (release() would also end the shared pool). */
    private static void stopLink() {
        BManager bm = BManager.getInstance();
        Object socket = ReflectionHelpers.getField(bm, "mSocket");
        if (socket != null) ReflectionHelpers.callInstanceMethod(socket, "close");
        ReflectionHelpers.setField(bm, "isInit", false);
        ConnectionState.connectStatus = 0;
    }

    /** Opening the map screen tells the car navigation mirroring starts; closing it, that it stops. */
    @Test
    public void mapScreenNoticesReachTheCar() throws Exception {
        openMap();
        assertNotNull(car.await("0x50 navigation notice", 3000));
        controller.pause().stop().destroy();
        controller = null;
        assertNotNull(car.await("0x51 navigation notice", 3000));
    }

    /** Simulated navigation replays the route to the car as guidance; the car's "exit navigation" closes it. */
    @Test
    public void simulatedGuidanceReachesCarUntilExit() throws Exception {
        Intent i = new Intent(app, NavigationActivity.class)
                .putExtra("type", 2)
                .putExtra("start", new NaviLatLng(HERE_LAT, HERE_LON))
                .putExtra("end", new NaviLatLng(32.040300, 118.824900));
        ActivityController<NavigationActivity> navi = Robolectric.buildActivity(NavigationActivity.class, i).setup();
        assertNotNull(car.await("0x52", 3000));
        for (int s = 0; s < 3; s++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        for (long end = System.currentTimeMillis() + 3000; guidance().size() < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        List<Integer> remain = new ArrayList<>();
        for (String line : guidance()) {
            remain.add(Integer.parseInt(line.replaceAll(".* remain=(\\d+).*", "$1")));
            assertTrue(line, line.contains("speed=60") && line.contains("road=Zhongshan"));
        }
        // The pool may send them out of order: one a second at 60 km/h, about 17 m apart.
        remain.sort(java.util.Collections.reverseOrder());
        assertEquals(3, remain.size());
        for (int k = 1; k < remain.size(); k++) assertEquals(17, remain.get(k - 1) - remain.get(k), 1);

        car.sendVoiceRequest(3, "");
        idleUntil(() -> navi.get().isFinishing());
        navi.pause().stop().destroy();
        assertNotNull(car.await("0x53", 3000));
    }

    private List<String> guidance() {
        List<String> r = new ArrayList<>();
        for (String line : car.log) {
            if (line.startsWith("0x31 guidance")) r.add(line);
        }
        return r;
    }
}
