package com.valvolor.xiaomo.stubs.amap;

import android.content.Context;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in (not app code): AMap's privacy consent calls only record the consent, per SDK part;
 * the other stand-ins refuse, as the SDK does, until it is given.
 */
public final class ShadowAmapPrivacy {
    public static boolean maps, services, navi, location;

    static void check(boolean agreed, String part) throws com.amap.api.services.core.AMapException {
        if (!agreed) throw new com.amap.api.services.core.AMapException("privacy consent not given: " + part);
    }

    static void checkMaps(boolean agreed, String part) throws com.amap.api.maps.AMapException {
        if (!agreed) throw new com.amap.api.maps.AMapException("privacy consent not given: " + part);
    }

    @Implements(value = MapsInitializer.class, isInAndroidSdk = false)
    public static class Maps {
        @Implementation protected static void updatePrivacyShow(Context c, boolean shown, boolean contains) { }
        @Implementation protected static void updatePrivacyAgree(Context c, boolean agree) { maps = agree; }
        @Resetter public static void reset() { maps = false; }
    }

    @Implements(value = ServiceSettings.class, isInAndroidSdk = false)
    public static class Services {
        @Implementation protected static void updatePrivacyShow(Context c, boolean shown, boolean contains) { }
        @Implementation protected static void updatePrivacyAgree(Context c, boolean agree) { services = agree; }
        @Resetter public static void reset() { services = false; }
    }

    @Implements(value = NaviSetting.class, isInAndroidSdk = false)
    public static class Navi {
        @Implementation protected static void updatePrivacyShow(Context c, boolean shown, boolean contains) { }
        @Implementation protected static void updatePrivacyAgree(Context c, boolean agree) { navi = agree; }
        @Resetter public static void reset() { navi = false; }
    }

    private ShadowAmapPrivacy() {
    }
}
