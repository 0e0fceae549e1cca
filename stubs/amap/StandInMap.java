package com.valvolor.xiaomo.stubs.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IUiSettings;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (not app code) for AMap's map engine: keeps what the app sets on the map (type,
 * camera, markers, route overlays, listeners, UI settings) and draws nothing. The real
 * com.amap.api.maps.AMap wraps it; clickPoi() plays a user's tap on a map POI.
 */
public class StandInMap {
    public int mapType = AMap.MAP_TYPE_NORMAL;
    public LatLng target = new LatLng(39.90923, 116.397428);
    public float zoom = 10, tilt = 0, bearing = 0;
    public final List<Marker> markers = new ArrayList<>();
    public final List<Object> routeOverlays = new ArrayList<>();
    public final Map<String, Object> listeners = new HashMap<>();
    public final Map<String, Object> uiSettings = new HashMap<>();
    public final IAMap delegate = (IAMap) Proxy.newProxyInstance(IAMap.class.getClassLoader(),
            new Class<?>[] {IAMap.class}, (p, m, args) -> call(p, m, args));
    public final AMap map = org.robolectric.util.ReflectionHelpers.callConstructor(AMap.class,
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(IAMap.class, delegate));
    private static final Map<IAMap, StandInMap> BY_MAP = new java.util.WeakHashMap<>();
    private UiSettings ui;
    private int markerId;

    public StandInMap() {
        synchronized (BY_MAP) { BY_MAP.put(delegate, this); }
    }

    /** The stand-in behind an AMap (MapView.getMap() wraps the engine in a new AMap each time). */
    public static StandInMap of(AMap map) {
        IAMap d = org.robolectric.util.ReflectionHelpers.getField(map, "mapDelegate");
        synchronized (BY_MAP) { return BY_MAP.get(d); }
    }

    private Object call(Object proxy, Method m, Object[] args) {
        String n = m.getName();
        switch (n) {
            case "getAMapUiSettings":
                if (ui == null) ui = new UiSettings((IUiSettings) Proxy.newProxyInstance(IUiSettings.class.getClassLoader(),
                        new Class<?>[] {IUiSettings.class}, (p2, m2, a2) -> {
                            if (m2.getName().startsWith("set") && a2 != null && a2.length == 1) uiSettings.put(m2.getName().substring(3), a2[0]);
                            return defaultValue(m2.getReturnType());
                        }));
                return ui;
            case "getMapType": return mapType;
            case "setMapType": mapType = (Integer) args[0]; return null;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                apply((CameraUpdate) args[0]);
                return null;
            case "getCameraPosition": return new CameraPosition(target, zoom, tilt, bearing);
            case "addMarker": {
                Marker marker = new Marker(null, (MarkerOptions) args[0], "Marker" + (++markerId));
                ShadowMarker.of(marker).map = this;
                markers.add(marker);
                return marker;
            }
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return "StandInMap";
            default:
                if ((n.startsWith("setOn") || n.endsWith("Adapter")) && args != null && args.length == 1) listeners.put(n.substring(3), args[0]);
                return defaultValue(m.getReturnType());
        }
    }

    private void apply(CameraUpdate update) {
        AbstractCameraUpdateMessage msg = update.getCameraUpdateFactoryDelegate();
        if (msg.cameraPosition != null && msg.cameraPosition.target != null) target = msg.cameraPosition.target;
        if (!Float.isNaN(msg.zoom)) zoom = msg.zoom;
        if (!Float.isNaN(msg.tilt)) tilt = msg.tilt;
        if (!Float.isNaN(msg.bearing)) bearing = msg.bearing;
    }

    /** A tap on a POI of the map, as the engine reports it. */
    public void clickPoi(Poi poi) {
        AMap.OnPOIClickListener l = (AMap.OnPOIClickListener) listeners.get("OnPOIClickListener");
        if (l != null) l.onPOIClick(poi);
    }

    static Object defaultValue(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        return null;
    }
}
