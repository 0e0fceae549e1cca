package com.valvolor.xiaomo.stubs.amap;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in (not app code) for AMap's location: startLocation() reports, on the main looper, the
 * fix given with giveFix() (else the setting amap.fix "lat,lon[,poi name]", by default a point in
 * central Nanjing), named after the nearest stand-in place. Error 12 without the location
 * permission.
 */
@Implements(value = AMapLocationClient.class, isInAndroidSdk = false)
public class ShadowAMapLocationClient {
    private static double[] fix;
    private static String fixName;
    private Context context;
    private AMapLocationListener listener;
    private boolean once = true;
    private boolean started;

    public static void giveFix(double lat, double lon, String poiName) {
        fix = new double[] {lat, lon};
        fixName = poiName;
    }

    @Resetter
    public static void reset() {
        fix = null;
        fixName = null;
        ShadowAmapPrivacy.location = false;
    }

    @Implementation
    protected void __constructor__(Context context) throws Exception {
        if (!ShadowAmapPrivacy.location) throw new Exception("privacy consent not given: location");
        this.context = context;
    }

    @Implementation protected static void updatePrivacyShow(Context c, boolean shown, boolean contains) { }
    @Implementation protected static void updatePrivacyAgree(Context c, boolean agree) { ShadowAmapPrivacy.location = agree; }
    @Implementation protected void setLocationListener(AMapLocationListener l) { listener = l; }
    @Implementation protected void unRegisterLocationListener(AMapLocationListener l) { if (listener == l) listener = null; }
    @Implementation protected void setLocationOption(AMapLocationClientOption o) { once = o.isOnceLocation(); }
    @Implementation protected void stopLocation() { started = false; }
    @Implementation protected void onDestroy() { started = false; listener = null; }

    @Implementation
    protected void startLocation() {
        started = true;
        AMapLocation loc = new AMapLocation("gps");
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            loc.setErrorCode(12);
        } else {
            double[] f = fix != null ? fix : fromProperty();
            loc.setLatitude(f[0]);
            loc.setLongitude(f[1]);
            loc.setPoiName(fixName != null ? fixName : Places.nearest(f[0], f[1]).name);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) listener.onLocationChanged(loc);
            if (once) started = false;
        });
    }

    private static double[] fromProperty() {
        String p = System.getProperty("amap.fix", "32.041544,118.784068");
        String[] f = p.split(",");
        if (f.length > 2) fixName = f[2];
        return new double[] {Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim())};
    }
}
