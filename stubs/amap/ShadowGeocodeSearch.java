package com.valvolor.xiaomo.stubs.amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (not app code) for AMap's reverse geocoding: the nearest place of the stand-in list
 * gives the address; its street and number only when it lies within the query's radius.
 * Construction fails, as in the SDK, until the privacy consent is given.
 */
@Implements(value = GeocodeSearch.class, isInAndroidSdk = false)
public class ShadowGeocodeSearch {
    private GeocodeSearch.OnGeocodeSearchListener listener;

    @Implementation
    protected void __constructor__(Context c) throws AMapException {
        ShadowAmapPrivacy.check(ShadowAmapPrivacy.services, "search");
    }

    @Implementation protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener l) { listener = l; }

    @Implementation
    protected RegeocodeAddress getFromLocation(RegeocodeQuery q) throws AMapException {
        LatLonPoint pt = q.getPoint();
        Places.Place p = Places.nearest(pt.getLatitude(), pt.getLongitude());
        boolean near = Places.meters(pt.getLatitude(), pt.getLongitude(), p.lat, p.lon) <= q.getRadius();
        RegeocodeAddress a = new RegeocodeAddress();
        StreetNumber sn = new StreetNumber();
        sn.setStreet(near ? p.street : "");
        sn.setNumber(near ? p.number : "");
        a.setStreetNumber(sn);
        a.setCity(p.city);
        a.setDistrict(p.district);
        a.setTownship(p.township);
        a.setFormatAddress(p.city + " " + p.district + " " + p.township + (near ? " " + p.street + " " + p.number : ""));
        return a;
    }

    @Implementation
    protected void getFromLocationAsyn(RegeocodeQuery q) {
        RegeocodeAddress a;
        try {
            a = getFromLocation(q);
        } catch (AMapException e) {
            a = null;
        }
        RegeocodeResult r = new RegeocodeResult(q, a);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onRegeocodeSearched(r, AMapException.CODE_AMAP_SUCCESS); });
    }
}
