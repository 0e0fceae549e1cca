package com.valvolor.mhmsc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valvolor.mhbase.BManager;
import com.valvolor.xiaomo.stubs.car.StandInCar;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The stand-in car on loopback for the projection and notification tests (the test application
 * opens the link on a free port and resets it after each test).
 */
public class CarLink {
    public static StandInCar online() throws Exception {
        StandInCar car = new StandInCar();
        car.start();
        await(() -> BManager.getInstance().getConnectStatus() == 2);
        return car;
    }

    /** What the car keeps of each notification: "name|title|message". */
    public static List<String> notifications(StandInCar car) {
        List<String> out = new ArrayList<>();
        for (String l : car.log) {
            if (l.startsWith("0x41 notification name=")) {
                int t = l.indexOf(" title="), m = l.indexOf(" message=");
                out.add(l.substring(23, t) + "|" + l.substring(t + 7, m) + "|" + l.substring(m + 9));
            }
        }
        return out;
    }

    /** Waits (running the main looper) for a line of the car's log; returns it. */
    public static String received(StandInCar car, String prefix) {
        String[] line = new String[1];
        await(() -> {
            for (String l : car.log) {
                if (l.startsWith(prefix)) {
                    line[0] = l;
                    return true;
                }
            }
            return false;
        });
        return line[0];
    }

    /** Bounded wait: runs the main looper while the app's threads and the car work. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 5 s");
    }
}
