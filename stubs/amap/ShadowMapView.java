package com.valvolor.xiaomo.stubs.amap;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.amap.api.maps.MapView;
import com.autonavi.amap.mapcore.interfaces.IMapFragmentDelegate;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in (not app code): MapView stays a real FrameLayout; its engine delegate is replaced, so
 * onCreate() adds a plain "map" view and getMap() wraps a StandInMap in a real AMap.
 */
@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject MapView real;
    private IMapFragmentDelegate delegate;
    public final StandInMap standIn = new StandInMap();

    public static StandInMap of(MapView view) {
        return ((ShadowMapView) Shadow.extract(view)).standIn;
    }

    @Implementation
    protected IMapFragmentDelegate getMapFragmentDelegate() {
        if (delegate == null) {
            delegate = (IMapFragmentDelegate) Proxy.newProxyInstance(IMapFragmentDelegate.class.getClassLoader(),
                new Class<?>[] {IMapFragmentDelegate.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "getMap": return standIn.delegate;
                        case "onCreateView": return placeholder(real.getContext());
                        case "isReady": return true;
                        case "equals": return p == args[0];
                        case "hashCode": return System.identityHashCode(p);
                        case "toString": return "StandInMapFragmentDelegate";
                        default: return StandInMap.defaultValue(m.getReturnType());
                    }
                });
        }
        return delegate;
    }

    static View placeholder(Context c) {
        TextView t = new TextView(c);
        t.setText("MAP");
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        return t;
    }
}
