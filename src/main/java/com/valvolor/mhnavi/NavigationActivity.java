package com.valvolor.mhnavi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LiveDataBus;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.valvolor.mhbase.BManager;
import com.valvolor.xiaomo.R;

/**
 * Turn-by-turn navigation. Extra "type": 1 GPS, 2 simulated. With the "start" and "end" extras
 * (NaviLatLng) the route is planned here first; without them the route selected on the map screen
 * is used. Every navigation info update is sent to the car; the car's "exit navigation" voice
 * request (LiveDataBus "exit_navi") closes the screen.
 */
public class NavigationActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {
    private static final String TAG = "NavigationActivity";
    private AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;
    private int mNaviType = NaviType.GPS;
    /**
     * True while the route planned from the start/end extras is awaited.
     */
    private boolean isCalculating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        mAMapNaviView = findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        try {
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e) {
            Log.e(TAG, "onCreate: AMapNavi", e);
            finish();
            return;
        }
        mAMapNavi.addAMapNaviListener(this);
        mNaviType = getIntent().getIntExtra("type", NaviType.GPS);
        NaviLatLng start = getIntent().getParcelableExtra("start");
        NaviLatLng end = getIntent().getParcelableExtra("end");
        if (start != null && end != null) {
            isCalculating = true;
            mAMapNavi.calculateRideRoute(start, end);
        } else {
            mAMapNavi.startNavi(mNaviType);
        }
        BManager.getInstance().aSyncSendNaviStart();
        LiveDataBus.getInstance().getChannel("exit_navi", Boolean.class).observe(this, exit -> {
            if (exit) {
                LiveDataBus.getInstance().getObjectChannel("exit_navi").setValue(false);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
            BManager.getInstance().aSyncSendNaviStop();
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        if (isCalculating) {
            isCalculating = false;
            mAMapNavi.startNavi(mNaviType);
        }
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        if (isCalculating) {
            isCalculating = false;
            Toast.makeText(this, getResources().getString(R.string.navi_path_planning_failure), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Copies AMap's navigation info into the car's NaviInfo and sends it with the current road name.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        com.valvolor.mhbase.data.NaviInfo info = new com.valvolor.mhbase.data.NaviInfo();
        info.setPathId(naviInfo.getPathId());
        info.setNaviType(naviInfo.getNaviType());
        info.setIconType(naviInfo.getIconType());
        info.setCurrentRoadName(naviInfo.getCurrentRoadName());
        info.setNextRoadName(naviInfo.getNextRoadName());
        info.setPathRetainDistance(naviInfo.getPathRetainDistance());
        info.setPathRetainTime(naviInfo.getPathRetainTime());
        info.setCurStepRetainDistance(naviInfo.getCurStepRetainDistance());
        info.setCurStepRetainTime(naviInfo.getCurStepRetainTime());
        info.setCurStep(naviInfo.getCurStep());
        info.setCurLink(naviInfo.getCurLink());
        info.setCurPoint(naviInfo.getCurPoint());
        info.setCurrentSpeed(naviInfo.getCurrentSpeed());
        info.setRouteRemainLightCount(naviInfo.getRouteRemainLightCount());
        BManager.getInstance().aSyncSendNaviDataInfo(info, naviInfo.getCurrentRoadName() != null ? naviInfo.getCurrentRoadName() : "");
    }

    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onGpsSignalWeak(boolean b) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviMapMode(int i) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean b) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public void onNaviViewShowMode(int i) {
    }
}
