package com.valvolor.mhnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.stubs.amap.ShadowAMapLocationClient;
import com.valvolor.xiaomo.stubs.amap.StandInMap;

import app.common.util.CommonUtil;
import vendor.app.core.model.event.LanguageChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapRouteTest extends NaviTestBase {

    private MapMultipathPathActivity tapPoiAndRoute(String name, double lat, double lon) {
        MapMultipathPathActivity a = openMap();
        map(a).clickPoi(new Poi(name, new LatLng(lat, lon), "p1"));
        idle();
        click(a.mBottomNavi, R.id.bt_route);
        return a;
    }

    /** The location button, with the permission granted, recentres the camera on the fix. */
    @Test
    public void myLocationRecentresCamera() {
        MapMultipathPathActivity a = openMap();
        StandInMap map = map(a);
        click(a.getWindow().getDecorView(), R.id.my_location);
        idleUntil(() -> Math.abs(map.target.latitude - HERE_LAT) < 1e-6);
        assertEquals(HERE_LON, map.target.longitude, 1e-6);
    }

    /** A tapped place gets its address and distance; three routes fill rows A-C; a tap selects one. */
    @Test
    public void threeRoutesShownAndRowSelectsRoute() throws Exception {
        MapMultipathPathActivity a = tapPoiAndRoute("Lukou Airport", 31.742, 118.862);
        idleUntil(() -> a.mPathPlanCLayout.getVisibility() == View.VISIBLE);
        assertTrue(a.mPoiAddress.getText().toString().contains("Airport Road"));
        assertTrue(a.mPoiDistance.getText().toString().contains("km"));
        assertEquals(View.GONE, a.mPathPlanAALayout.getVisibility());
        AMapNaviPath third = AMapNavi.getInstance(app).getNaviPaths().get((Integer) a.mPathPlanCLayout.getTag());
        assertEquals(CommonUtil.formatTime(third.getAllTime()), a.mTextViewWhenC.getText().toString());
        assertEquals(CommonUtil.formatDistance(third.getAllLength()), a.mTextViewWholeC.getText().toString());
        assertEquals(3, map(a).routeOverlays.size());

        click(a.mNaviBottomSheet, R.id.constraintLayout_planc);
        assertEquals(third, AMapNavi.getInstance(app).getNaviPath());
        click(a.mNaviBottomSheet, R.id.btn_start_navi);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    /** Routes still arrive after the screen was paused and resumed (a permission dialog). */
    @Test
    public void routesShownAfterPauseAndResume() {
        MapMultipathPathActivity a = openMap();
        controller.pause().resume();
        map(a).clickPoi(new Poi("Lukou Airport", new LatLng(31.742, 118.862), "p1"));
        idle();
        click(a.mBottomNavi, R.id.bt_route);
        idleUntil(() -> map(a).routeOverlays.size() == 3);
    }

    /** A short trip has one route, shown in row AA with its traffic lights. */
    @Test
    public void singleRouteShowsLights() throws Exception {
        ShadowAMapLocationClient.giveFix(32.020588, 118.788553, null);
        MapMultipathPathActivity a = tapPoiAndRoute("Zhonghua Gate", 32.011350, 118.777210);
        idleUntil(() -> a.mPathPlanAALayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.mPathPlanALayout.getVisibility());
        AMapNaviPath only = AMapNavi.getInstance(app).getNaviPath();
        assertEquals(a.getString(R.string.navi_through_intersections, String.valueOf(only.getLightList().size())),
                a.mTextViewWhenAA.getText().toString());
        assertTrue(only.getLightList().size() > 0);
    }

    /** A destination over 800 km away is refused before any route is planned. */
    @Test
    public void over800kmRefused() {
        MapMultipathPathActivity a = tapPoiAndRoute("Beijing Tiananmen", 39.9087, 116.3975);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.navi_distance_too_long), ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(0, map(a).routeOverlays.size());
        assertTrue(a.mNaviEditLayout.getVisibility() != View.VISIBLE);
    }

    /** The map screen closes when the language changes away from Chinese, not for Chinese. */
    @Test
    public void closesWhenLanguageIsNotChinese() {
        MapMultipathPathActivity a = openMap();
        EventBus.getDefault().post(new LanguageChangeEvent("zh"));
        assertTrue(!a.isFinishing());
        EventBus.getDefault().post(new LanguageChangeEvent("en"));
        assertTrue(a.isFinishing());
    }
}
