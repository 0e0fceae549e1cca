package com.valvolor.xiaomo.stubs.amap;

import android.content.Context;
import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.BaseRouteOverLay;
import com.amap.api.navi.view.RouteOverLay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in (not app code): a route drawn on the StandInMap is recorded there, not rendered. */
@Implements(value = RouteOverLay.class, isInAndroidSdk = false)
public class ShadowRouteOverLay extends ShadowRouteOverLay.Base {
    @RealObject RouteOverLay real;
    private StandInMap map;

    @Implementation
    protected void __constructor__(AMap aMap, AMapNaviPath path, Context context) {
        this.map = StandInMap.of(aMap);
        this.path = path;
    }

    @Implementation
    protected void addToMap() {
        if (map != null && !map.routeOverlays.contains(real)) map.routeOverlays.add(real);
    }

    @Implementation
    protected void removeFromMap() {
        if (map != null) map.routeOverlays.remove(real);
    }

    @Implementation
    protected void destroy() {
        removeFromMap();
    }

    @Implementation
    protected void setTransparency(float t) {
        transparency = t;
    }

    @Implementation
    protected void zoomToSpan() {
        if (map == null || path == null) return;
        NaviLatLng s = path.getStartPoint(), e = path.getEndPoint();
        map.target = new com.amap.api.maps.model.LatLng((s.getLatitude() + e.getLatitude()) / 2, (s.getLongitude() + e.getLongitude()) / 2);
    }

    /** BaseRouteOverLay's own members. */
    @Implements(value = BaseRouteOverLay.class, isInAndroidSdk = false)
    public static class Base {
        public AMapNaviPath path;
        public float transparency = 1f;
        public boolean trafficLine;

        @Implementation protected void __constructor__() { }
        @Implementation protected AMapNaviPath getAMapNaviPath() { return path; }
        @Implementation protected void setTrafficLine(boolean b) { trafficLine = b; }
        @Implementation protected void setTransparency(float t) { transparency = t; }
        @Implementation protected void zoomToSpan() { }
    }
}
