package com.valvolor.mhnavi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.valvolor.mhnavi.sql.MapDatabase;
import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.stubs.amap.ShadowAMapLocationClient;
import com.valvolor.xiaomo.stubs.amap.StandInMap;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Common set-up: the app's navigation start-up, location granted, a fix at Xinjiekou; singletons reset after. */
public abstract class NaviTestBase {
    static final double HERE_LAT = 32.041544, HERE_LON = 118.784068;
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MapMultipathPathActivity> controller;

    @Before
    public void startUp() {
        NaviManager.getInstance().starUp(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowAMapLocationClient.giveFix(HERE_LAT, HERE_LON, null);
    }

    @After
    public void resetSingletons() {
        if (controller != null) controller.pause().stop().destroy();
        MapDatabase db = ReflectionHelpers.getStaticField(MapDatabase.class, "instance");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(MapDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(NaviManager.class, "instance", null);
    }

    protected MapMultipathPathActivity openMap() {
        controller = Robolectric.buildActivity(MapMultipathPathActivity.class).setup();
        idle();
        return controller.get();
    }

    protected StandInMap map(MapMultipathPathActivity a) {
        return com.valvolor.xiaomo.stubs.amap.ShadowMapView.of((MapView) a.findViewById(R.id.map));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (pool threads and Room work off it), at most 5 s. */
    protected static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 5 s");
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        v.performClick();
        idle();
    }

    protected static RecyclerView layoutList(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    protected static String rowName(RecyclerView rv, int pos) {
        return ((TextView) rv.getChildAt(pos).findViewById(R.id.poi_name)).getText().toString();
    }
}
