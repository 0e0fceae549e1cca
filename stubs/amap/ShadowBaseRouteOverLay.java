package com.valvolor.xiaomo.stubs.amap;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.BaseRouteOverLay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in (not app code): BaseRouteOverLay's own members keep their values; nothing is drawn. */
@Implements(value = BaseRouteOverLay.class, isInAndroidSdk = false)
public class ShadowBaseRouteOverLay {
    public AMapNaviPath path;
    public float transparency = 1f;
    public boolean trafficLine;

    @Implementation protected void __constructor__() { }
    @Implementation protected AMapNaviPath getAMapNaviPath() { return path; }
    @Implementation protected void setTrafficLine(boolean b) { trafficLine = b; }
    @Implementation protected void setTransparency(float t) { transparency = t; }
    @Implementation protected void zoomToSpan() { }
}
