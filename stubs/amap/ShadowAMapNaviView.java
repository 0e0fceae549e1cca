package com.valvolor.xiaomo.stubs.amap;

import android.os.Bundle;
import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in (not app code): AMap's navigation view stays a real FrameLayout showing a plain
 * placeholder; its map is a StandInMap.
 */
@Implements(value = AMapNaviView.class, isInAndroidSdk = false)
public class ShadowAMapNaviView extends ShadowViewGroup {
    @RealObject AMapNaviView real;
    public final StandInMap standIn = new StandInMap();
    public AMapNaviViewListener listener;
    public AMapNaviViewOptions options;

    @Implementation
    protected void init(AMapNaviViewOptions options) {
        this.options = options;
        real.addView(ShadowMapView.placeholder(real.getContext()));
    }

    @Implementation protected AMap getMap() { return standIn.map; }
    @Implementation protected void setViewOptions(AMapNaviViewOptions o) { options = o; }
    @Implementation protected void setAMapNaviViewListener(AMapNaviViewListener l) { listener = l; }
    @Implementation protected void onCreate(Bundle b) { }
    @Implementation protected void onResume() { }
    @Implementation protected void onPause() { }
    @Implementation protected void onDestroy() { }
    @Implementation protected void onSaveInstanceState(Bundle b) { }
    @Implementation protected void onConfigurationChanged(android.content.res.Configuration c) { }

    @Implementation
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < real.getChildCount(); i++) real.getChildAt(i).layout(0, 0, r - l, b - t);
    }
}
