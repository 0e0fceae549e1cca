package com.valvolor.xiaomo.stubs.amap;

import android.content.Context;
import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in (not app code): a route drawn on the StandInMap is recorded there, not rendered. */
@Implements(value = RouteOverLay.class, isInAndroidSdk = false)
public class ShadowRouteOverLay extends ShadowBaseRouteOverLay {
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
}
