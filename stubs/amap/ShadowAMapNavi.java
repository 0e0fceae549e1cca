package com.valvolor.xiaomo.stubs.amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.IconType;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in (not app code) for AMap's navigation engine. Route planning makes up to three routes
 * from the two points (one under 2 km, two under 10 km): the straight line and two detours through
 * a midpoint moved sideways by 15% and 25% of the distance; time is length at ROUTE_SPEED_KMH, one
 * traffic light per 800 m.
 * startNavi() replays the selected route once a second at the emulator speed as NaviInfo updates,
 * then reports arrival. Answers come on the main looper, as the SDK's do.
 */
@Implements(value = AMapNavi.class, isInAndroidSdk = false)
public class ShadowAMapNavi {
    public static final int ROUTE_SPEED_KMH = 30;
    public static final int LIGHT_EVERY_M = 800;
    private static final double[] DETOURS = {0, 0.15, -0.25};
    private static final String[] LABELS = {"Recommended", "Option 2", "Option 3"};
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final LinkedHashMap<Integer, AMapNaviPath> paths = new LinkedHashMap<>();
    private int selected = -1;
    private int nextId = 12;
    private int emulatorSpeedKmh = 60;
    private Runnable replay;

    @Implementation
    protected static AMapNavi getInstance(Context context) throws AMapException {
        ShadowAmapPrivacy.checkMaps(ShadowAmapPrivacy.navi, "navi");
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(AMapNavi.class, ClassParameter.from(Context.class, context));
        }
        return instance;
    }

    @Implementation protected void __constructor__(Context context) { }

    @Implementation
    protected static void destroy() {
        if (instance != null) ((ShadowAMapNavi) org.robolectric.shadow.api.Shadow.extract(instance)).stopNavi();
        instance = null;
    }

    @Resetter
    public static void reset() {
        instance = null;
    }

    @Implementation protected void addAMapNaviListener(AMapNaviListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    @Implementation protected void removeAMapNaviListener(AMapNaviListener l) { listeners.remove(l); }
    @Implementation protected void setEmulatorNaviSpeed(int kmh) { emulatorSpeedKmh = kmh; }
    @Implementation protected HashMap<Integer, AMapNaviPath> getNaviPaths() { return new HashMap<>(paths); }
    @Implementation protected AMapNaviPath getNaviPath() { return paths.get(selected); }

    @Implementation
    protected boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) return false;
        selected = id;
        return true;
    }

    @Implementation
    protected boolean calculateRideRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        if (from == null || to == null || from.getCoordinate() == null || to.getCoordinate() == null) {
            return plan(null, null, 0);
        }
        return plan(new NaviLatLng(from.getCoordinate().latitude, from.getCoordinate().longitude),
                new NaviLatLng(to.getCoordinate().latitude, to.getCoordinate().longitude),
                strategy == TravelStrategy.MULTIPLE ? DETOURS.length : 1);
    }

    @Implementation
    protected boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return plan(from, to, 1);
    }

    private boolean plan(NaviLatLng from, NaviLatLng to, int count) {
        paths.clear();
        selected = -1;
        if (from == null || to == null) {
            handler.post(() -> {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(3));
                    l.onCalculateRouteFailure(3);
                }
            });
            return false;
        }
        // A short trip has no sensible detour: one route under 2 km, two under 10 km.
        double d = Places.meters(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        count = Math.min(count, d < 2000 ? 1 : d < 10000 ? 2 : 3);
        int[] ids = new int[count];
        for (int k = 0; k < count; k++) {
            ids[k] = nextId++;
            paths.put(ids[k], path(ids[k], from, to, DETOURS[k], LABELS[k]));
        }
        selected = ids[0];
        AMapCalcRouteResult result = new AMapCalcRouteResult(0);
        result.setRouteid(ids);
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(result);
                l.onCalculateRouteSuccess(ids);
            }
        });
        return true;
    }

    private static AMapNaviPath path(int id, NaviLatLng from, NaviLatLng to, double detour, String label) {
        List<NaviLatLng> pts = new ArrayList<>();
        pts.add(from);
        if (detour != 0) {
            double dLat = to.getLatitude() - from.getLatitude(), dLon = to.getLongitude() - from.getLongitude();
            pts.add(new NaviLatLng((from.getLatitude() + to.getLatitude()) / 2 - dLon * detour,
                    (from.getLongitude() + to.getLongitude()) / 2 + dLat * detour));
        }
        pts.add(to);
        int length = (int) Math.round(length(pts));
        List<NaviLatLng> lights = new ArrayList<>();
        for (int m = LIGHT_EVERY_M; m < length; m += LIGHT_EVERY_M) lights.add(pointAt(pts, m));
        AMapNaviPath p = new AMapNaviPath();
        set(p, "setPathid", long.class, (long) id);
        set(p, "setStartPoint", NaviLatLng.class, from);
        set(p, "setEndPoint", NaviLatLng.class, to);
        set(p, "setList", List.class, pts);
        set(p, "setAllLength", int.class, length);
        set(p, "setAllTime", int.class, (int) Math.round(length / (ROUTE_SPEED_KMH / 3.6)));
        set(p, "setLightList", List.class, lights);
        set(p, "setLabels", String.class, label);
        set(p, "setStepsCount", int.class, pts.size() - 1);
        return p;
    }

    private static <T> void set(AMapNaviPath p, String setter, Class<T> type, T value) {
        ReflectionHelpers.callInstanceMethod(p, setter, ClassParameter.from(type, value));
    }

    static double length(List<NaviLatLng> pts) {
        double sum = 0;
        for (int i = 1; i < pts.size(); i++) sum += seg(pts, i);
        return sum;
    }

    private static double seg(List<NaviLatLng> pts, int i) {
        NaviLatLng a = pts.get(i - 1), b = pts.get(i);
        return Places.meters(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    private static NaviLatLng pointAt(List<NaviLatLng> pts, double m) {
        for (int i = 1; i < pts.size(); i++) {
            double s = seg(pts, i);
            if (m <= s || i == pts.size() - 1) {
                double f = s == 0 ? 1 : Math.min(1, m / s);
                NaviLatLng a = pts.get(i - 1), b = pts.get(i);
                return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
            }
            m -= s;
        }
        return pts.get(pts.size() - 1);
    }

    @Implementation
    protected boolean startNavi(int type) {
        AMapNaviPath path = paths.get(selected);
        if (path == null) return false;
        stopNavi();
        double speed = (type == NaviType.EMULATOR ? emulatorSpeedKmh : ROUTE_SPEED_KMH) / 3.6;
        double[] travelled = {0};
        replay = new Runnable() {
            @Override
            public void run() {
                travelled[0] = Math.min(path.getAllLength(), travelled[0] + speed);
                NaviInfo info = info(path, travelled[0], type, speed);
                for (AMapNaviListener l : new ArrayList<>(listeners)) l.onNaviInfoUpdate(info);
                if (travelled[0] >= path.getAllLength()) {
                    replay = null;
                    for (AMapNaviListener l : new ArrayList<>(listeners)) {
                        l.onArriveDestination();
                        if (type == NaviType.EMULATOR) l.onEndEmulatorNavi();
                    }
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(type);
        });
        handler.postDelayed(replay, 1000);
        return true;
    }

    @Implementation
    protected void stopNavi() {
        if (replay != null) handler.removeCallbacks(replay);
        replay = null;
    }

    private static NaviInfo info(AMapNaviPath path, double travelled, int type, double speed) {
        List<NaviLatLng> pts = path.getCoordList();
        int step = 1;
        double before = 0;
        while (step < pts.size() - 1 && before + seg(pts, step) < travelled) before += seg(pts, step++);
        int remain = (int) Math.round(path.getAllLength() - travelled);
        int stepRemain = (int) Math.max(0, Math.round(before + seg(pts, step) - travelled));
        NaviLatLng here = pointAt(pts, travelled);
        int lights = 0;
        for (int m = LIGHT_EVERY_M; m < path.getAllLength(); m += LIGHT_EVERY_M) if (m > travelled) lights++;
        NaviInfo info = new NaviInfo();
        info.setPathId(path.getPathid());
        info.setNaviType(type);
        info.setCurrentRoadName(Places.nearest(here.getLatitude(), here.getLongitude()).street);
        NaviLatLng next = pts.get(step);
        info.setNextRoadName(Places.nearest(next.getLatitude(), next.getLongitude()).street);
        info.setIconType(remain == 0 ? IconType.ARRIVED_DESTINATION : step < pts.size() - 1 ? turn(pts, step) : IconType.STRAIGHT);
        info.setPathRetainDistance(remain);
        info.setPathRetainTime((int) Math.round(remain / (ROUTE_SPEED_KMH / 3.6)));
        info.setCurStepRetainDistance(stepRemain);
        info.setCurStepRetainTime((int) Math.round(stepRemain / (ROUTE_SPEED_KMH / 3.6)));
        info.setCurStep(step - 1);
        info.setCurLink(0);
        info.setCurPoint(step - 1);
        info.setCurrentSpeed((int) Math.round(speed * 3.6));
        info.setRouteRemainLightCount(lights);
        return info;
    }

    /** Left or right at the end of step i, from the sign of the turn between the two legs. */
    private static int turn(List<NaviLatLng> pts, int i) {
        NaviLatLng a = pts.get(i - 1), b = pts.get(i), c = pts.get(i + 1);
        double cross = (b.getLongitude() - a.getLongitude()) * (c.getLatitude() - b.getLatitude())
                - (b.getLatitude() - a.getLatitude()) * (c.getLongitude() - b.getLongitude());
        return cross > 0 ? IconType.LEFT : IconType.RIGHT;
    }
}
