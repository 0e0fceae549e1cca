package com.valvolor.xiaomo.stubs.amap;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/** Stand-in (not app code): a marker of the StandInMap, placed where its options say. */
@Implements(value = Marker.class, isInAndroidSdk = false)
public class ShadowMarker {
    @RealObject Marker real;
    StandInMap map;
    private MarkerOptions options;

    static ShadowMarker of(Marker m) {
        return (ShadowMarker) Shadow.extract(m);
    }

    @Implementation
    protected void __constructor__(IGlOverlayLayer layer, MarkerOptions options, String id) {
        this.options = options;
    }

    @Implementation
    protected LatLng getPosition() {
        return options.getPosition();
    }

    @Implementation
    protected void remove() {
        if (map != null) map.markers.remove(real);
    }
}
