/*
 * Runs a map page where the user picks a point of interest, plans riding routes to it from the
 * current location or from typed addresses, compares up to three alternatives and launches guided
 * or simulated navigation. Map POI taps, button clicks, text edits and back presses move the page
 * through a small UIState machine via uiStateWitch, which swaps bottom sheets and fragments.
 * Location fixes are one-shot: mLocationType is set before each startLocation call and tells
 * onLocationChanged what the fix is for. Route requests go to AMapNavi, and
 * onCalculateRouteSuccess draws overlays keyed by route ID and fills the plan rows. Tapping a row
 * selects the route that NavigationActivity later uses.
 */
package com.valvolor.mhnavi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Explode;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.LiveDataBus;
import app.common.util.ClickUtil;
import app.common.util.CommonUtil;
import app.common.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.valvolor.mhbase.BManager;
import com.valvolor.xiaomo.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vendor.app.core.model.event.LanguageChangeEvent;

@Keep
public class MapMultipathPathActivity extends AppCompatActivity implements AMapLocationListener
        , View.OnClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener
        , AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnPOIClickListener
        , GeocodeSearch.OnGeocodeSearchListener, AMapNaviListener , SensorEventListener,
        Inputtips.InputtipsListener {
    /**
     * 选路类别 ： 定位 ，其他方式选路
     */
    public static final int MY_LOCATION_TYPE = 0;
    /**
     * These are the values of mLocationType. MARK_TOUCH shows the distance to the marker.
     * PATH_PLANNING and LIST_SELECT_END_POINT_EVENT_TYPE plan a route from the fix. NAVI_TYPE and
     * SIMULATION_TYPE launch NavigationActivity directly. MANUALLY_ENTER_STARTING_ADDRESS plans
     * without a fix.
     */
    public static final int PATH_PLANNING = 1;
    public static final int MARK_TOUCH = 2;
    public static final int NAVI_TYPE = 3;
    public static final int SIMULATION_TYPE = 4;
    public static final int LIST_SELECT_END_POINT_EVENT_TYPE = 5;
    public static final int MANUALLY_ENTER_STARTING_ADDRESS = 6;

    private static final String TAG = "MapActivity";
    private ImageView mMyLocation;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    public TextView mSearchTextView;

    /*PoiDetailsSheet*/
    public ConstraintLayout mBottomSheet;
    public ConstraintLayout mBottomNavi;
    public ImageView mDetailsClose;
    public BottomSheetBehavior mBehavior;
    public TextView mPoiName;
    public TextView mPoiReminder;
    public TextView mPoiDistance;
    public TextView mPoiAddress;
    public Button mButtonSimulationNavigation;
    public Button mButtonNavigation;
    public Button mButtonRoute;

    /*PoiSearchPageFragment*/
    public PoiSearchPageFragment mPoiSearchPageFragment;
    public IFragmentBackListener fragmentBackListener;

    /*NaviPath*/
    public BottomSheetBehavior mNaviBehavior;
    public TextView mTextViewNavigation;
    public TextView mTextViewSimulationNaviBtn;
    public NaviPoi mEndPoi;
    public NaviPoi mStartPoi;
    public AutoCompleteTextView mStart;
    public AutoCompleteTextView mEnd;
    public ImageView mImageViewNaviEditBack;
    public ImageView mImageViewNaviAddressSwitch;
    public NaviEditFragmetn mNaviEditFragment;
    public TextView mTextViewPlanA;
    public TextView mTextViewPlanB;
    public TextView mTextViewPlanC;
    public TextView mTextViewPlanAA;
    public TextView mTextViewWhenA;
    public TextView mTextViewWhenB;
    public TextView mTextViewWhenC;
    public TextView mTextViewWhenAA;
    public TextView mTextViewWholeA;
    public TextView mTextViewWholeB;
    public TextView mTextViewWholeC;
    public TextView mTextViewWholeAA;
    public ConstraintLayout mNaviEditLayout;
    public ConstraintLayout mPathPlanALayout;
    public ConstraintLayout mPathPlanAALayout;
    public ConstraintLayout mPathPlanBLayout;
    public ConstraintLayout mPathPlanCLayout;
    public View mPlanABLine;
    public View mPlanBCLine;
    public ConstraintLayout mNaviBottomSheet;
    /**
     * 路线选中 / 未选中时的透明度
     */
    private static final float ROUTE_SELECTED_TRANSPARENCY = 1.0f;
    /**
     * Alpha passed to RouteOverLay.setTransparency. The focused route draws opaque at 1.0 and each
     * other route at 0.3, so all alternatives stay visible but one stands out.
     */
    private static final float ROUTE_UNSELECTED_TRANSPARENCY = 0.3f;
    private final int ROUTE_TYPE_BUS = 1;
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;
    private final int ROUTE_TYPE_RIDE = 4;
    /**
     * Static, so the value is shared by every instance of this activity. onCreate sets it from the
     * launch intent, and onCalculateRouteSuccess clears it after using it once to start simulated
     * navigation automatically.
     */
    private static boolean isVoiceControl = false;

    /**
     * 显示路线的集合
     */
    private SparseArray<RouteOverLay> mRouteOverlays = new SparseArray<RouteOverLay>();
    private int mUiUpState = UIState.NONE;
    /**
     * Current page state, one of the UIState values. uiStateWitch passes it as the from-state to
     * the transition helpers, and each helper writes the new value itself. A from-state that a
     * helper does not handle leaves it unchanged.
     */
    private int mUiCurrentState = UIState.NONE;
    /**
     * Pending purpose of the next location fix: one of the type constants above, or -1 for none.
     * onLocationChanged resets it to -1 after a handled fix that reaches the end of its switch.
     */
    public int mLocationType = -1;
    /**
     * Set by updateNaviEdit when start and end are swapped. otherStateToPathPlanningSearchState
     * reads it once the new route arrives, rewrites both fields and clears it.
     */
    private boolean isTouchSwitchPath = false;
    private GeocodeSearch mGeocoderSearch;
    private Marker mMyMarker;
    private Marker mMarker;
    private Poi mPoi;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private MyLocationStyle myLocationStyle;
    /**
     * 导航 参数设置
     */
    public int mStrategyFlag = TravelStrategy.MULTIPLE.getValue();
    /**
     * Route ID currently chosen in the plan rows, -1 until a row is focused. startNavi does
     * nothing while it is -1.
     */
    private int mRouteID = -1;
    private AMapNavi mAMapNavi;
    private SensorManager mSM;
    private Sensor mSensor;
    /**
     * Flipped each time the start and end fields are rewritten from mStartPoi and mEndPoi. Both
     * branches of those writes set the same text. Entering the initial state from the route sheet
     * or the editor resets it to false.
     */
    private boolean isSwitchLocation = false;
    /**
     * Length of the most recent non-empty text in either address field. onGetInputtips only
     * forwards tips while it is non-zero.
     */
    public int mEditTextNumber = 0;
    /**
     * NONE shows the bare map and search bar. SEARCH_STATE shows the POI search fragment, and
     * MARK_STATE the details sheet for a tapped POI. NAVI_PATH_STATE shows the route plan sheet
     * with the start/end header, and UI_PATH_PLANNING_SEARCH_STATE the address editor fragment
     * over it.
     */
    private static class UIState {
        private static final int NONE = 0;
        private static final int SEARCH_STATE = 1;
        private static final int MARK_STATE = 2;
        private static final int NAVI_PATH_STATE = 3;
        public static final int UI_PATH_PLANNING_SEARCH_STATE = 4;
    }
    /**
     * Binds the map, views and listeners once the content view exists. onCreate must call
     * mapView.onCreate first, because getMap runs here. It also registers the orientation sensor
     * and the touch and text listeners that drive the address editor.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // getMap and getUiSettings only need to run once; later calls keep the same map and
        // settings objects.
        if (aMap == null) {
            /*get map*/
            aMap = mapView.getMap();
            /*get map ui setting*/
            mUiSettings = aMap.getUiSettings();
        }
        /*add event listener*/
        registerListener();
        /*add my mark, add location mark style*/
        myLocationStyle = new MyLocationStyle();
        /*my_location ImageView click event*/
        mMyLocation = (ImageView) findViewById(R.id.my_location);
        mMyLocation.setOnClickListener(this);

        try {
            // Must be created before initLocation, which attaches this activity to it as the
            // geocode listener.
            mGeocoderSearch = new GeocodeSearch(getApplicationContext());
        } catch (AMapException e) {
            Log.e(TAG, "init: GeocodeSearch", e);
        }
        initLocation();

        /*set map attribute*/
        /*set the position of the map logo*/
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        /*If you do not use the built-in positioning icon,
        you can implement your own function by adding listeners and then calling moveCamera(CameraUpdate)*/
        mUiSettings.setMyLocationButtonEnabled(false);
        /*location point display mode MyLocationType*/
        aMap.setMyLocationStyle(myLocationStyle.
                myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
        BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.amap_car);
        myLocationStyle.myLocationIcon(mBitmapDescriptor);
        myLocationStyle.strokeColor(16777215);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(1.0f);// 设置边框的宽度
        // The car icon and stroke are set on the same style object after the first
        // setMyLocationStyle call. The style is therefore applied a second time so those settings
        // take effect.
        aMap.setMyLocationStyle(myLocationStyle);
        // Starting zoom level 15 for the page.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        /*Setting the zoom button (default is true), this logo is either + or -, in the lower right corner of the map.*/
        mUiSettings.setZoomControlsEnabled(true);
        /*set checked location state*/
        aMap.setMyLocationEnabled(true);

        /* tvSearchTextView*/
        mSearchTextView = (TextView) findViewById(R.id.tv_search_text_view);
        mSearchTextView.setOnClickListener(this);

        /* set the search fragment (PoiSearchPageFragment)*/
        mPoiSearchPageFragment = new PoiSearchPageFragment();

        /*set navi_edit_fragment*/
        mNaviEditLayout = findViewById(R.id.navi_edit);
        mStart = mNaviEditLayout.findViewById(R.id.auto_start_edit);
        mEnd =mNaviEditLayout.findViewById(R.id.auto_end_edit);

        // Selecting all text on focus lets a tap on a filled field replace the whole address at
        // once.
        mStart.setSelectAllOnFocus(true);
        mEnd.setSelectAllOnFocus(true);
        mImageViewNaviEditBack = mNaviEditLayout.findViewById(R.id.im_navi_edit_back);
        mImageViewNaviAddressSwitch = mNaviEditLayout.findViewById(R.id.im_navi_switch_address);
        mImageViewNaviEditBack.setOnClickListener(this);
        mImageViewNaviAddressSwitch.setOnClickListener(this);

        /*init bottomSheet of mark*/
        mBottomSheet = findViewById(R.id.mark_details);
        mPoiName = (TextView) mBottomSheet.findViewById(R.id.poi_name);
        mPoiReminder = (TextView) mBottomSheet.findViewById(R.id.poi_reminder);
        mPoiDistance = (TextView) mBottomSheet.findViewById(R.id.poi_distance);
        mPoiAddress = (TextView) mBottomSheet.findViewById(R.id.poi_address);
        mDetailsClose = (ImageView) mBottomSheet.findViewById(R.id.details_close);
        // The POI details sheet. visiableMarkBottomSheet expands or collapses it through this
        // behaviour.
        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        mDetailsClose.setOnClickListener(this);

        mBottomNavi = findViewById(R.id.bottom_mark_details);

        /*init bootomSheet of Navi button*/
        mButtonSimulationNavigation = mBottomNavi.findViewById(R.id.btn_simulation_navigation);
        mButtonNavigation = mBottomNavi.findViewById(R.id.btn_nav);
        mButtonRoute = mBottomNavi.findViewById(R.id.bt_route);
        mButtonSimulationNavigation.setOnClickListener(this);
        mButtonNavigation.setOnClickListener(this);
        mButtonRoute.setOnClickListener(this);

        /*set navi bottomSheet*/
        mNaviBottomSheet = findViewById(R.id.bottom_navi_details);
        // Behaviour of the route plan sheet. setNaviBehaviorVisiblity shows it by expanding with
        // automatic peek height and hides it by collapsing to a zero peek height.
        mNaviBehavior = BottomSheetBehavior.from(mNaviBottomSheet);
        mTextViewSimulationNaviBtn = findViewById(R.id.btn_simulation);
        mTextViewNavigation = findViewById(R.id.btn_start_navi);
        // Four plan rows. AA is the single-route layout with a traffic-light count, and A, B and C
        // show the first three alternatives. Only A, B and C get click listeners below.
        mPathPlanALayout = findViewById(R.id.constraintLayout_plana);
        mPathPlanAALayout = findViewById(R.id.constraintLayout_planaa);
        mPathPlanBLayout = findViewById(R.id.constraintLayout_planb);
        mPathPlanCLayout = findViewById(R.id.constraintLayout_planc);
        mPlanABLine = findViewById(R.id.view_panab);
        mPlanBCLine = findViewById(R.id.view_planbc);
        mTextViewPlanA = findViewById(R.id.tv_plan_a);
        mTextViewWhenA = findViewById(R.id.tv_when_a);
        mTextViewWholeA = findViewById(R.id.tv_whole_a);
        mTextViewPlanAA = findViewById(R.id.tv_plan_aa);
        mTextViewWhenAA = findViewById(R.id.tv_when_aa);
        mTextViewWholeAA = findViewById(R.id.tv_whole_aa);
        mTextViewPlanB = findViewById(R.id.tv_plan_b);
        mTextViewWhenB = findViewById(R.id.tv_when_b);
        mTextViewWholeB = findViewById(R.id.tv_whole_b);
        mTextViewPlanC = findViewById(R.id.tv_plan_c);
        mTextViewWhenC = findViewById(R.id.tv_when_c);
        mTextViewWholeC = findViewById(R.id.tv_whole_c);

        mTextViewSimulationNaviBtn.setOnClickListener(this);
        mTextViewNavigation.setOnClickListener(this);
        mPathPlanALayout.setOnClickListener(this);
        mPathPlanBLayout.setOnClickListener(this);
        mPathPlanCLayout.setOnClickListener(this);

        /*orientation sensor for rotating the location marker*/
        mSM = (SensorManager) getSystemService(SENSOR_SERVICE);
        // TYPE_ORIENTATION reports the device heading in values[0], which onSensorChanged uses to
        // turn the location icon. The listener is also unregistered in onPause and registered
        // again in onResume.
        mSensor = mSM.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mSM.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        /*触摸监听 若用户点了 则赶紧刷新*/
        mStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Acting only on ACTION_UP reacts once per tap. Moving to the editor state
                // succeeds only from NAVI_PATH_STATE. setSearchPointType(0) marks the start field
                // as the target, matching pointType 0 in setLocation.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                   if (mUiCurrentState != UIState.UI_PATH_PLANNING_SEARCH_STATE){
                       uiStateWitch(UIState.UI_PATH_PLANNING_SEARCH_STATE);
                   }
                      if (mNaviEditFragment != null) {
                          mNaviEditFragment.setSearchPointType(0);
                      }
                }
                // Returning false leaves the event to the text view, so it still takes focus and
                // shows the keyboard.
                return false;
            }
        });
        mEnd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Same as the start field, but with point type 1, so a chosen tip becomes the end
                // point.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                   if (mUiCurrentState != UIState.UI_PATH_PLANNING_SEARCH_STATE){
                       uiStateWitch(UIState.UI_PATH_PLANNING_SEARCH_STATE);
                   }
                   if (mNaviEditFragment != null) {
                       mNaviEditFragment.setSearchPointType(1);

                   }
                }
                return false;
            }
        });

        mStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An emptied field sends the editor fragment back to its default view instead of
                // showing tips.
                if (charSequence.length() == 0){
                    if (mNaviEditFragment != null) {
                        mNaviEditFragment.updateSearchView(true);
                        mNaviEditFragment.setScrollViewHidden(false);
                        mNaviEditFragment.updateHistoryView(false);
                    }
                } else {
                    // Any non-empty length enables tip results in onGetInputtips.
                    mEditTextNumber = charSequence.length();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Fires for every change, including the setText calls that fill the fields from
                // mStartPoi and mEndPoi. requestSearchHint filters by state and blank text.
                requestSearchHint(editable);
            }
        });

        mEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0){
                    if (mNaviEditFragment != null){
                        mNaviEditFragment.updateSearchView(true);
                        mNaviEditFragment.setScrollViewHidden(false);
                        mNaviEditFragment.updateHistoryView(false);
                    }
                } else {
                    mEditTextNumber = charSequence.length();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

                requestSearchHint(editable);
            }
        });
    }

    /**
     * init amap location
     */
    private void initLocation() {
        try {
            // If building the client fails, the error is logged and mLocationClient may stay null.
            // The permission handlers check for that before starting a fix.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            // One fix per startLocation call, which is why every caller sets mLocationType right
            // before starting. Address info is requested so the fix carries a POI name for the
            // route start.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiScan(false);
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            Log.e(TAG, "initLocation: AMapLocationClient", e);
        }
        // Geocode results for this activity arrive in onRegeocodeSearched.
        mGeocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * init navi
     */
    private void initNavi() {
        try {
            // Shared navigator instance; onDestroy releases it with the static AMapNavi.destroy.
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (com.amap.api.maps.AMapException e) {
            Log.e(TAG, "initNavi: AMapNavi", e);
        }
    }

    /**
     * Shown by PermissionX before the system request, using the same string as the denial toast.
     */
    private void showLocationRationale(@NonNull ExplainScope rationale, @NonNull List permissions) {
        rationale.showRequestReasonDialog(permissions,getResources().getString(R.string.location_permission_toast), getResources().getString(R.string.app_enter), getResources().getString(R.string.app_cancel));
    }

    /**
     * Only when every requested permission is granted does this start a fix with MY_LOCATION_TYPE,
     * which recentres the camera. Any denial shows a toast and starts nothing.
     */
    private void handleLocationPermissionResult(boolean isAllGranted, @NonNull List grantedList, @NonNull List deniedList) {
        if (isAllGranted) {
            if (mLocationClient != null) {
                mLocationType = MY_LOCATION_TYPE;
                mLocationClient.startLocation();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.location_permission_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * from other state set to init
     *
     * @param upState
     */
    private void otherStateToInitState(int upState) {
        // Every branch ends in NONE. Sheets, markers and routes are torn down whenever the
        // matching sheet is not hidden.
        switch (upState) {
            case UIState.NONE:
                if (mSearchTextView.getVisibility() != View.VISIBLE){
                    mSearchTextView.setVisibility(View.VISIBLE);
                }
                mUiCurrentState = UIState.NONE;
                break;
            case UIState.SEARCH_STATE:
                // The search fragment is removed only while a back listener is registered. onBack
                // is called first, then removeSearchPageFragment clears the listener.
                if (fragmentBackListener != null) {
                    fragmentBackListener.onBack();
                    removeSearchPageFragment();
                }
                mUiCurrentState = UIState.NONE;
                break;
            case UIState.MARK_STATE:
                if (mBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    visiableMarkBottomSheet(false);
                    /*mark*/
                    if (mMarker != null) {
                        mMarker.remove();
                    }
                }
                mUiCurrentState = UIState.NONE;
                break;
            case UIState.NAVI_PATH_STATE:
                Log.e(TAG, "otherStateToInitState:UI_PATH_PLANNING_STATE   to  init  ");
                // Clearing the overlays here discards the computed routes when returning to the
                // map. visiableNaviBottomSheet(false) also restores the normal map type, which
                // re-enables POI taps.
                if (mNaviBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    visiableNaviBottomSheet(false);
                    cleanRouteOverlay();
                    mSearchTextView.setVisibility(View.VISIBLE);
                    isSwitchLocation = false;
                }
                mUiCurrentState = UIState.NONE;
                break;
            case UIState.UI_PATH_PLANNING_SEARCH_STATE:
                removeNaviEditFragment();
                // Covers the case where removeNaviEditFragment had no added fragment and so did
                // not re-expand the route sheet.
                if (mNaviBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    CommonUtil.hideKeyboard(this);
                    setNaviBehaviorVisiblity(true);
                }
                isSwitchLocation = false;
                mUiCurrentState = UIState.NONE;
                break;
            default:
        }
    }

    /**
     * from other state set to markState
     *
     * @param upState
     */
    private void otherStateToMarkState(int upState) {
        // The details sheet opens only from the bare map. Tapping another POI while already in
        // MARK_STATE leaves the state as is; onPOIClick just refreshes the sheet contents.
        switch (upState) {
            case UIState.NONE:
                visiableMarkBottomSheet(true);
                Log.e(TAG, "otherStateToMarkState: ");
                mUiCurrentState = UIState.MARK_STATE;
                break;
            default:
        }
    }

    /**
     * from other state set to PathPlanningSearchState
     *
     * @param upState
     */
    private void otherStateToPathPlanningSearchState(int upState) {
        Log.e(TAG, "otherStateToPathPlanningSearchState: upState = " + upState);
        switch (upState) {
            case UIState.UI_PATH_PLANNING_SEARCH_STATE:
                // Reached when a route result arrives while the editor is open. After an address
                // swap, both fields are rewritten with the swapped names. Either way the page then
                // moves to NAVI_PATH_STATE, which removes the editor.
                if (isTouchSwitchPath) {
                    if (!isSwitchLocation) {
                        mStart.setText(mStartPoi.getName());
                        mEnd.setText(mEndPoi.getName());
                        isSwitchLocation = true;
                    } else {
                        mStart.setText(mStartPoi.getName());
                        mEnd.setText(mEndPoi.getName());
                        isSwitchLocation = false;
                    }
                    isTouchSwitchPath = false;
                    uiStateWitch(UIState.NAVI_PATH_STATE);
                } else {
                    uiStateWitch(UIState.NAVI_PATH_STATE);
                }
                break;
            // The editor can be opened only from the route plan state.
            case UIState.NAVI_PATH_STATE:
                addNaviEditFragment();
                mUiCurrentState = UIState.UI_PATH_PLANNING_SEARCH_STATE;
                break;
            default:
        }
    }

    /**
     * from other state set to PathPlanningState
     *
     * @param upState
     */
    private void otherStateToPathPlanningState(int upState) {
        // Both MARK_STATE and NAVI_PATH_STATE swap the details sheet for the route sheet.
        // visiableNaviBottomSheet(true) refills the address fields from mStartPoi and mEndPoi, so
        // those must be set before this runs.
        switch (upState) {
            case UIState.MARK_STATE:
            case UIState.NAVI_PATH_STATE:
                visiableMarkBottomSheet(false);
                visiableNaviBottomSheet(true);
                mUiCurrentState = UIState.NAVI_PATH_STATE;
                break;
            // Coming from the search fragment, the fragment is dismissed, but the route sheet is
            // not expanded here.
            case UIState.SEARCH_STATE:
                if (fragmentBackListener != null) {
                    fragmentBackListener.onBack();
                    removeSearchPageFragment();
                }
                mUiCurrentState = UIState.NAVI_PATH_STATE;
                break;
            // Leaving the editor expands the route sheet, re-shows the start/end header and hides
            // the search bar.
            case UIState.UI_PATH_PLANNING_SEARCH_STATE:
                removeNaviEditFragment();
                setNaviBehaviorVisiblity(true);
                mNaviEditLayout.setVisibility(View.VISIBLE);
                mSearchTextView.setVisibility(View.GONE);
                mUiCurrentState = UIState.NAVI_PATH_STATE;
            default:
                break;
        }
    }

    /**
     * from other state set to search
     *
     * @param upState
     */
    private void otherStateToSearchState(int upState) {
        // Search is reachable only from the bare map or the details sheet. addSearchPageFragment
        // collapses the details sheet first.
        switch (upState) {
            case UIState.MARK_STATE:
            case UIState.NONE:
                addSearchPageFragment();
                mUiCurrentState = UIState.SEARCH_STATE;
                break;
            default:
        }
    }

    /**
     * Same rationale dialog as showLocationRationale, used for the request made below Android 10.
     */
    private void showLocationRationaleLegacy(@NonNull ExplainScope rationale, @NonNull List permissions) {
        rationale.showRequestReasonDialog(permissions, getResources().getString(R.string.location_permission_toast), getResources().getString(R.string.app_enter), getResources().getString(R.string.app_cancel));
    }

    /**
     * Same handling as handleLocationPermissionResult, for the request made below Android 10.
     */
    private void handleLocationPermissionResultLegacy(boolean isAllGranted, @NonNull List grantedList, @NonNull List deniedList) {
        if (isAllGranted) {
            if (mLocationClient != null) {
                mLocationType = MY_LOCATION_TYPE;
                mLocationClient.startLocation();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.location_permission_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When the map registration listens to something
     */
    private void registerListener() {
        // The activity itself is the listener for all five map events. unregisterListener clears
        // the same five in onDestroy.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnPOIClickListener(this);
    }

    /**
     * add NaviEditFragment
     */
    private void addNaviEditFragment() {
        // Adding again would put a second copy into the container, so a fragment that is already
        // added is left alone.
        if (mNaviEditFragment != null && mNaviEditFragment.isAdded()) {
            return;
        }
        if (mNaviEditFragment == null) {
            mNaviEditFragment = new NaviEditFragmetn();
        }
        // The route sheet collapses while the editor is shown and is expanded again in
        // removeNaviEditFragment.
        if (mNaviBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            setNaviBehaviorVisiblity(false);
        }
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).
                add(R.id.fg_navi_edit_fragment, mNaviEditFragment).commit();
    }

    /**
     * remove NaviEditFragment
     */
    private void removeNaviEditFragment() {
        CommonUtil.hideKeyboard(this);
        if (mNaviEditFragment != null) {
            if (mNaviEditFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().
                        setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).
                        remove(mNaviEditFragment).
                        commit();
                setNaviBehaviorVisiblity(true);
                // Nulling the field after removal makes the next addNaviEditFragment build a fresh
                // fragment. Code that uses mNaviEditFragment outside the editor state checks it
                // for null.
                mNaviEditFragment = null;
            }
        }
    }

    /**
     * remove Poi_Search_Page
     */
    private void removeSearchPageFragment() {
        // A null listener marks the search page as closed. otherStateToInitState and
        // otherStateToPathPlanningState skip removal when it is null.
        fragmentBackListener = null;
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).
                remove(mPoiSearchPageFragment).commit();
        // addSearchPageFragment creates a new instance when this is null.
        mPoiSearchPageFragment = null;
    }

    /**
     * set Line
     *
     * @param focuse
     */
    private void setLineLayoutOne(boolean focuse) {
        // A hidden row may never have been tagged, so it is skipped before its tag is cast to a
        // route ID.
        if (mPathPlanALayout.getVisibility() != View.VISIBLE) {
            return;
        }
        RouteOverLay routeOverLay = mRouteOverlays.get((Integer) mPathPlanALayout.getTag());
        if (focuse) {
            // Focusing a row makes its route the selected one, both in AMapNavi and in mRouteID,
            // which startNavi later uses.
            mRouteID = (Integer) mPathPlanALayout.getTag();
            mAMapNavi.selectRouteId(mRouteID);//选中某一条导航路线进入导航 或者模拟导航
            routeOverLay.setTransparency(ROUTE_SELECTED_TRANSPARENCY);
            // Every visible row sets the divider lines, in the order focuseRouteLine calls them,
            // so the last visible row decides. With three routes row C ends with both dividers
            // shown. With two routes row B shows the A/B divider and hides B/C.
            mPlanABLine.setVisibility(View.GONE);
            mPlanBCLine.setVisibility(View.GONE);
            mTextViewPlanA.setTextColor(getResources().getColor(R.color.cyan_blue));
            mTextViewWhenA.setTextColor(getResources().getColor(R.color.cyan_blue));
            mTextViewWholeA.setTextColor(getResources().getColor(R.color.cyan_blue));
        } else {
            mPlanABLine.setVisibility(View.GONE);
            mPlanBCLine.setVisibility(View.GONE);
            routeOverLay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY);
            mTextViewPlanA.setTextColor(getResources().getColor(R.color.gray2));
            mTextViewWhenA.setTextColor(getResources().getColor(R.color.base_black));
            mTextViewWholeA.setTextColor(getResources().getColor(R.color.gray2));
        }
    }

    /**
     * when to check one line
     *
     * @param pathId
     * @param labels
     */
    private void setLineLayoutOneContent(int pathId, String labels) {

        // The route ID is stored as the row's tag so the focus methods can find the overlay and
        // select the route later.
        mPathPlanALayout.setTag(pathId);
        RouteOverLay route = mRouteOverlays.get(pathId);
        // Each content setter zooms to its own route, so after setRouteLineTag the camera ends on
        // the span of the last route filled in.
        route.zoomToSpan();
        AMapNaviPath naviPath = route.getAMapNaviPath();
        mTextViewPlanA.setText(labels);

        /*有顺序*/
        String formatAllTime = CommonUtil.formatTime(naviPath.getAllTime());
        mTextViewWhenA.setText(formatAllTime);
        String formatAllLength = CommonUtil.formatDistance(naviPath.getAllLength());
        mTextViewWholeA.setText(formatAllLength);

    }

    /**
     * one line state
     *
     * @param visiable
     */
    private void setLineLayoutOneVisiable(boolean visiable) {
        if (visiable) {
            mPathPlanALayout.setVisibility(View.VISIBLE);
        } else {
            mPathPlanALayout.setVisibility(View.GONE);
        }
    }

    /**
     * set Line third
     *
     * @param focuse
     */
    private void setLineLayoutThree(boolean focuse) {
        // Same pattern as row A, for the third route.
        if (mPathPlanCLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        RouteOverLay routeOverLay = mRouteOverlays.get((Integer) mPathPlanCLayout.getTag());//路线图
        if (focuse) {
            mRouteID = (Integer) mPathPlanCLayout.getTag();
            mAMapNavi.selectRouteId(mRouteID);
            routeOverLay.setTransparency(ROUTE_SELECTED_TRANSPARENCY);
            // Row C runs last in focuseRouteLine, so showing the B/C divider here holds whether or
            // not the row is focused.
            mPlanBCLine.setVisibility(View.VISIBLE);
            mTextViewPlanC.setTextColor(getResources().getColor(R.color.cyan_blue));
            mTextViewWhenC.setTextColor(getResources().getColor(R.color.cyan_blue));
            mTextViewWholeC.setTextColor(getResources().getColor(R.color.cyan_blue));
        } else {
            mPlanBCLine.setVisibility(View.VISIBLE);
            routeOverLay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY);
            mTextViewPlanC.setTextColor(getResources().getColor(R.color.gray2));
            mTextViewWhenC.setTextColor(getResources().getColor(R.color.base_black));
            mTextViewWholeC.setTextColor(getResources().getColor(R.color.gray2));
        }
    }

    /**
     * Fills row C from the overlay of the given route ID and tags the row with that ID.
     */
    private void setLineLayoutThreeContent(int pathId, String labels) {
        mPathPlanCLayout.setTag(pathId);
        RouteOverLay route = mRouteOverlays.get(pathId);
        route.zoomToSpan();
        AMapNaviPath naviPath = route.getAMapNaviPath();
        mTextViewPlanC.setText(labels);

        String formatAllTime = CommonUtil.formatTime(naviPath.getAllTime());
        mTextViewWhenC.setText(formatAllTime);
        String formatAllLength = CommonUtil.formatDistance(naviPath.getAllLength());
        mTextViewWholeC.setText(formatAllLength);
    }

    /**
     * third line visiable
     *
     * @param visiable
     */
    private void setLineLayoutThreeVisiable(boolean visiable) {
        if (visiable) {
            mPathPlanCLayout.setVisibility(View.VISIBLE);
        } else {
            mPathPlanCLayout.setVisibility(View.GONE);
        }
    }

    /**
     * set line two
     *
     * @param focuse
     */
    private void setLineLayoutTwo(boolean focuse) {
        // Same pattern for the second route. It shows the A/B divider and hides B/C, which row C
        // then overrides when present.
        if (mPathPlanBLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        RouteOverLay routeOverLay = mRouteOverlays.get((Integer) mPathPlanBLayout.getTag());
        if (focuse) {
            mRouteID = (Integer) mPathPlanBLayout.getTag();
            mAMapNavi.selectRouteId(mRouteID);//选中某一条导航路线进入导航 或者模拟导航
            routeOverLay.setTransparency(ROUTE_SELECTED_TRANSPARENCY);
            mPlanABLine.setVisibility(View.VISIBLE);
            mPlanBCLine.setVisibility(View.GONE);
            mTextViewPlanB.setTextColor(getResources().getColor(R.color.cyan_blue));
            mTextViewWhenB.setTextColor(getResources().getColor(R.color.cyan_blue));
            mTextViewWholeB.setTextColor(getResources().getColor(R.color.cyan_blue));
        } else {
            mPlanABLine.setVisibility(View.VISIBLE);
            mPlanBCLine.setVisibility(View.GONE);
            routeOverLay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY);
            mTextViewPlanB.setTextColor(getResources().getColor(R.color.gray2));
            mTextViewWhenB.setTextColor(getResources().getColor(R.color.base_black));
            mTextViewWholeB.setTextColor(getResources().getColor(R.color.gray2));
        }
    }

    /**
     * Fills row B from the overlay of the given route ID and tags the row with that ID.
     */
    private void setLineLayoutTwoContent(int pathId, String labels) {
        mPathPlanBLayout.setTag(pathId);
        RouteOverLay route = mRouteOverlays.get(pathId);
        route.zoomToSpan();
        AMapNaviPath naviPath = route.getAMapNaviPath();
        mTextViewPlanB.setText(labels);

        String formatAllTime = CommonUtil.formatTime(naviPath.getAllTime());
        mTextViewWhenB.setText(formatAllTime);
        String formatAllLength = CommonUtil.formatDistance(naviPath.getAllLength());
        mTextViewWholeB.setText(formatAllLength);
    }

    private void setLineLayoutTwoVisiable(boolean visiable) {
        if (visiable) {
            mPathPlanBLayout.setVisibility(View.VISIBLE);
        } else {
            mPathPlanBLayout.setVisibility(View.GONE);
        }
    }

    /**
     * set the active line
     *
     * @param focuse
     */
    private void setLineLayoutZero(boolean focuse) {
        // The single-route row only records its route ID. It changes no colours or transparency
        // and does not call selectRouteId; startNavi selects mRouteID itself before launching.
        if (mPathPlanAALayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (focuse) {
            mRouteID = (Integer) mPathPlanAALayout.getTag();
        }
    }

    private void setLineLayoutZeroContent(int pathId, String labels) {
        mPathPlanAALayout.setTag(pathId);
        RouteOverLay route = mRouteOverlays.get(pathId);
        route.zoomToSpan();
        AMapNaviPath naviPath = route.getAMapNaviPath();
        mTextViewPlanAA.setText(CommonUtil.formatTime(naviPath.getAllTime()));
        mTextViewWholeAA.setText(CommonUtil.formatDistance(naviPath.getAllLength()));
        // Counts the traffic lights on the route from the size of its light list and formats that
        // number into the navi_through_intersections string.
        String interplayLamp = String.format(getResources().getString(R.string.navi_through_intersections),naviPath.getLightList().size());
        mTextViewWhenAA.setText(interplayLamp);

    }

    private void setLineLayoutZeroVisiable(boolean visiable) {
        if (visiable) {
            mPathPlanAALayout.setVisibility(View.VISIBLE);
        } else {
            mPathPlanAALayout.setVisibility(View.GONE);
        }
    }

    /**
     * set navi behavior visiblity
     */
    private void setNaviBehaviorVisiblity(boolean visiable) {
        // Hiding collapses to a zero peek height rather than using STATE_HIDDEN, so the sheet
        // reports COLLAPSED while showing nothing.
        if (visiable) {
            mNaviBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true);
            mNaviBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            mNaviBehavior.setPeekHeight(0, true);
            mNaviBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        }
    }
    /**
     * set line tag
     *
     * @param ids
     */
    private void setRouteLineTag(HashMap<Integer, AMapNaviPath> paths, int[] ids) {
        // With one route, rows A and AA are filled but only AA is shown. Two routes show A and B;
        // three or more show A, B and C and ignore later IDs. In the multi-route cases row A is
        // focused.
        if (ids.length < 1) {
            visiableRouteLine(false, false, false, false);
            return;
        }
        AMapNaviPath naviPath = paths.get(ids[0]);
        String labels = naviPath.getLabels();
        setLineLayoutOneContent(ids[0], labels);
        if (ids.length == 1) {
            // With a single route, AA is the only row shown and focused, so mRouteID comes from
            // its tag.
            setLineLayoutZeroContent(ids[0], labels);
            visiableRouteLine(true, false, false, false);
            focuseRouteLine(true, false, false, false);
            return;
        }

        naviPath = paths.get(ids[1]);
        labels = naviPath.getLabels();
        setLineLayoutTwoContent(ids[1], labels);
        if (ids.length == 2) {
            // Arguments are positional (AA, A, B, C): rows A and B are visible and row A is
            // focused.
            visiableRouteLine(false, true, true, false);
            focuseRouteLine(false, true, false, false);
            return;
        }

        naviPath = paths.get(ids[2]);
        labels = naviPath.getLabels();
        setLineLayoutThreeContent(ids[2], labels);
        if (ids.length >= 3) {
            visiableRouteLine(false, true, true, true);
            focuseRouteLine(false, true, false, false);
        }
    }

    /**
     * start NaviPath or simulation naviPath
     */
    private void startNavi(int type) {
        // Selecting again just before launching makes AMapNavi use the row last focused. The type
        // extra carries NaviType.GPS or NaviType.EMULATOR.
        if (mRouteID != -1) {
            mAMapNavi.selectRouteId(mRouteID);
            Intent navigation = new Intent(this,NavigationActivity.class);
            navigation.putExtra("type", type);
            startActivity(navigation);
        }
    }

    /**
     * close this page when leaving navigation is requested
     */
    private void handleExitNavi(Boolean booleanObjectEvent) {
        // Writes false back to the channel before finishing, so the channel no longer holds the
        // exit request once this page has closed.
        if (booleanObjectEvent){
            LiveDataBus.getInstance().
                    getObjectChannel("exit_navi").setValue(false);
            finish();
        }
    }

    /**
     * from other state witch uiStateTo
     *
     * @param uiStateTo
     */
    private void uiStateWitch(int uiStateTo) {
        // Dispatches on the target state and hands the current state to the matching helper. That
        // helper decides from the from-state whether the move applies.
        switch (uiStateTo) {
            /*init state */
            case UIState.NONE:
                otherStateToInitState(this.mUiCurrentState);
                break;
            /*search state*/
            case UIState.SEARCH_STATE:
                otherStateToSearchState(this.mUiCurrentState);
                break;
            /*mark state*/
            case UIState.MARK_STATE:
                otherStateToMarkState(this.mUiCurrentState);
                break;
            /*pathPlanning state*/
            case UIState.NAVI_PATH_STATE:
                otherStateToPathPlanningState(this.mUiCurrentState);
                break;
            case UIState.UI_PATH_PLANNING_SEARCH_STATE:
                otherStateToPathPlanningSearchState(this.mUiCurrentState);
            default:
                break;
        }
    }

    /**
     * remove Event Listener
     */
    private void unregisterListener() {
        // Detaches the five map listeners set in registerListener.
        aMap.setOnMapClickListener(null);
        aMap.setOnMarkerClickListener(null);
        aMap.setOnInfoWindowClickListener(null);
        aMap.setInfoWindowAdapter(null);
        aMap.setOnPOIClickListener(null);
    }

    /**
     * switch nvai Edit Address
     */
    private void updateNaviEdit() {
        // Swaps the two points and recalculates. The flag tells the route callback to rewrite both
        // fields with the swapped names.
        NaviPoi tempPoi = mStartPoi;
        mStartPoi = mEndPoi;
        mEndPoi = tempPoi;
        isTouchSwitchPath = true;
        CommonUtil.hideKeyboard(this);
        mAMapNavi.calculateRideRoute(mStartPoi, mEndPoi, TravelStrategy.MULTIPLE);
    }

    /**
     * update markBottomSheet visiable
     *
     * @param visiavle
     */
    private void visiableMarkBottomSheet(boolean visiavle) {
        // Showing keeps the search bar visible and shows the navigation buttons. Hiding collapses
        // the sheet to zero peek height and hides those buttons.
        if (visiavle) {
            CommonUtil.hideKeyboard(this);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true);
            mBottomNavi.setVisibility(View.VISIBLE);
            mSearchTextView.setVisibility(View.VISIBLE);
        } else {
            mBehavior.setPeekHeight(0, true);
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mBottomNavi.setVisibility(View.GONE);
            mSearchTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * navi state visiable
     *
     * @param visiable
     */
    private void visiableNaviBottomSheet(boolean visiable) {
        if (visiable) {
            CommonUtil.hideKeyboard(this);
            setNaviBehaviorVisiblity(true);
            mNaviEditLayout.setVisibility(View.VISIBLE);
            mSearchTextView.setVisibility(View.GONE);
            // Either branch writes the same names into both fields and flips isSwitchLocation.
            // These setText calls also fire the text watchers.
            if (!isSwitchLocation) {
                mStart.setText(mStartPoi.getName());
                mEnd.setText(mEndPoi.getName());
                isSwitchLocation = true;
            } else {
                mStart.setText(mStartPoi.getName());
                mEnd.setText(mEndPoi.getName());
                isSwitchLocation = false;
            }
        } else {
            setNaviBehaviorVisiblity(false);
            mNaviEditLayout.setVisibility(View.GONE);
            mSearchTextView.setVisibility(View.VISIBLE);
            // Restores the normal map type, which onPOIClick needs before it reacts to taps.
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }

    }


    /**
     * @param visiable
     */
    private void visiableRouteLine(boolean visiable, boolean two, boolean three, boolean four) {
        // Parameters map positionally to rows AA, A, B and C.
        setLineLayoutZeroVisiable(visiable);
        setLineLayoutOneVisiable(two);
        setLineLayoutTwoVisiable(three);
        setLineLayoutThreeVisiable(four);
    }

    /**
     * getAddress(LatLonPoint latLonPoint)
     * Description：Reverse geocoding query, you can get the address by entering the coordinates
     * @param latLonPoint
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Reverse-geocodes within 200 metres of the point using AMap coordinates. The result
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * get the distance between two points
     *
     * @param first
     * @param second
     *
     * @return
     */
    public float getDistance(LatLng first, LatLng second) {
        // Straight-line distance in metres, not route length. The 800000 checks elsewhere
        // therefore cap the straight-line gap at 800 km.
        return AMapUtils.calculateLineDistance(first, second);
    }

    public NaviPoi getmEndPoi() {
        return mEndPoi;
    }

    public NaviPoi getmStartPoi() {
        return mStartPoi;
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: 当前状态为: " + mUiCurrentState);
        switch (mUiCurrentState) {
            // Back follows the state machine. The details sheet, route sheet and search page
            // return to the bare map, and the editor returns to the route sheet. Only from NONE
            // does the system back run.
            case UIState.NONE:
                /*if !! None !! then system to onBackPressed*/
                super.onBackPressed();
                break;
            case UIState.MARK_STATE:
                /*back to pre state !! None !!*/
                uiStateWitch(UIState.NONE);
                break;
            case UIState.NAVI_PATH_STATE:
               uiStateWitch(UIState.NONE);
                break;
            /*if back to this state but can not to operation*/
            case UIState.SEARCH_STATE:
                uiStateWitch(UIState.NONE);
                break;
            case UIState.UI_PATH_PLANNING_SEARCH_STATE:
                Log.e(TAG, "onBackPressed: case UIState.UI_PATH_PLANNING_SEARCH_STATE");
                uiStateWitch(UIState.NAVI_PATH_STATE);
                break;
            default:
        }
        // Runs after every branch and resets the navigation map type that onCalculateRouteSuccess
        // switched to.
        if (aMap.getMapType() != AMap.MAP_TYPE_NORMAL) {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // Old overlays are removed first, so a recalculation (swap, new tip, new POI) replaces the
        // drawn routes instead of adding to them.
        cleanRouteOverlay();
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < ids.length; i++) {
            AMapNaviPath naviPath = paths.get(ids[i]);
            // IDs whose path is missing from getNaviPaths are not drawn.
            if (naviPath != null) {
                drawRoutes(ids[i], naviPath);
            }
        }
        // If the editor is open, the result first passes through the editor state, which writes
        // the fields and then moves to NAVI_PATH_STATE. Otherwise the page moves straight there.
        if (ids.length > 0) {
            if (mUiCurrentState == UIState.UI_PATH_PLANNING_SEARCH_STATE) {
                uiStateWitch(UIState.UI_PATH_PLANNING_SEARCH_STATE);
            } else {
                uiStateWitch(UIState.NAVI_PATH_STATE);
            }
        } else {
            ToastUtil.showToast(this,getResources().getString(R.string.navi_path_planning_failure));
        }
        // Fills and focuses the plan rows after the state change, so the row visibility set here
        // is what stays on screen. With an empty ids array every row is hidden.
        setRouteLineTag(paths, ids);
        // The navigation map type also blocks POI taps until something returns the map to normal.
        aMap.setMapType(AMap.MAP_TYPE_NAVI);
        // A launch with coordinates in the intent skips the choice: it focuses row A and starts
        // simulated navigation at once. With one route row A is hidden, so mRouteID comes from the
        // AA row that setRouteLineTag focused.
        if (isVoiceControl) {
            setLineLayoutOne(true);
            startNavi(NaviType.EMULATOR);
        }
        isVoiceControl = false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The location button requests location permissions through PermissionX and, if they are
        // granted, starts a fix that recentres the camera. From Android 10 on, the request uses
        // its own permission list and callbacks, which behave the same.
        if (view.getId() == R.id.my_location) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionX.init(this).
                        permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).
                        explainReasonBeforeRequest().
                        onExplainRequestReason(((rationale, permissions) ->
                                showLocationRationale(rationale, permissions))).
                        request(((isAllGranted, grantedList, deniedList) ->
                                handleLocationPermissionResult(isAllGranted, grantedList, deniedList)));
            } else {
                PermissionX.init(this).
                        permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).
                        explainReasonBeforeRequest().
                        onExplainRequestReason(((rationale, permissions) ->
                                showLocationRationaleLegacy(rationale, permissions))).
                        request(((isAllGranted, grantedList, deniedList) ->
                                handleLocationPermissionResultLegacy(isAllGranted, grantedList, deniedList)));
            }
        } else if (view.getId() == R.id.details_close) {
            // Closing the details sheet returns to the bare map and removes the marker. The route
            // button below starts a fix with PATH_PLANNING, and onLocationChanged then requests a
            // route from that fix to the marker.
            uiStateWitch(UIState.NONE);
        } else if (view.getId() == R.id.bt_route) {
            /*计算路线 传递 开始 结束*/
            searchRouteResult(PATH_PLANNING,new NaviPoi[]{});

        } else if (view.getId() == R.id.btn_nav) {
            // Both navigation buttons on the details sheet skip route comparison. They start a
            // fix, and onLocationChanged launches NavigationActivity from that fix to the marker.
            mLocationType = NAVI_TYPE;
            mLocationClient.startLocation();
        } else if (view.getId() == R.id.btn_simulation_navigation) {
            mLocationType = SIMULATION_TYPE;
            mLocationClient.startLocation();
        } else if (view.getId() == R.id.btn_simulation) {
            // The route sheet buttons navigate along the focused route. startNavi ignores them
            // until a route has been selected.
            startNavi(NaviType.EMULATOR);
        } else if (view.getId() == R.id.btn_start_navi) {
            startNavi(NaviType.GPS);
        } else if (view.getId() == R.id.constraintLayout_plana) {
            // A row tap focuses exactly one of rows A, B or C and gives the other two the
            // unselected look.
            focuseRouteLine(false, true, false, false);

        } else if (view.getId() == R.id.constraintLayout_planb) {
            focuseRouteLine(false, false, true, false);
        } else if (view.getId() == R.id.constraintLayout_planc) {
            focuseRouteLine(false, false, false, true);
        } else if (view.getId() == R.id.tv_search_btn) {
        } else if (view.getId() == R.id.tv_search_text_view) {
            uiStateWitch(UIState.SEARCH_STATE);
        } else if (view.getId() == R.id.im_navi_edit_back) {
            // The header's back arrow leaves the route sheet for the bare map, or closes the
            // address editor back to the route sheet.
            CommonUtil.hideKeyboard(this);
            if (mUiCurrentState == UIState.NAVI_PATH_STATE) {
                uiStateWitch(UIState.NONE);
            } else {
                uiStateWitch(UIState.NAVI_PATH_STATE);
            }
        } else if (view.getId() == R.id.im_navi_switch_address) {
            // Swaps start and end unless ClickUtil.isFastClick() reports the tap.
            if (!ClickUtil.isFastClick()) {
                updateNaviEdit();
            }
        }
    }

    /**
     * on Create Map
     * @param bundle
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Explode enter transition of 500 ms, with the status bar background excluded from the
        // animation.
        Explode explode = new Explode();
        explode.excludeTarget(android.R.id.statusBarBackground, true);
        explode.setDuration(500);
        getWindow().setEnterTransition(explode);
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, so the map
        // and sheets keep their layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Lays content out under the status bar, which is made transparent next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_map);
        mapView = (MapView) findViewById(R.id.map);
        // MapView must receive onCreate with the saved state before init calls getMap.
        mapView.onCreate(bundle);
        init();
        initNavi();
        // Paired with aSyncSendReqNaviStopNotice in onDestroy.
        BManager.getInstance().aSyncSendReqNaviStartNotice();
        Intent voiceIntent = getIntent();
        double lat = voiceIntent.getDoubleExtra("latitude", -1);
        double lon = voiceIntent.getDoubleExtra("longitude", -1);
        // -1 marks a missing extra. Only when both latitude and longitude differ from -1 does the
        // launch plan a route to that point from the current location.
        if (-1 != lat && -1 != lon) {
            isVoiceControl = true;
            LatLng intentLatLng = new LatLng(lat, lon);
            // The destination is built with fixed name and ID strings. searchRouteResult stores it
            // as mEndPoi and starts a fix, and the route is requested when that fix arrives.
            NaviPoi endPoi = new NaviPoi("目的地址", intentLatLng, "xxxx");
            searchRouteResult(LIST_SELECT_END_POINT_EVENT_TYPE,endPoi);
        } else {
            isVoiceControl = false;
        }
        // Exit requests on the exit_navi channel close this page through handleExitNavi, observed
        // with this activity as lifecycle owner.
        LiveDataBus.getInstance().
                getChannel("exit_navi", Boolean.class).
                observe(this, booleanObjectEvent -> handleExitNavi(booleanObjectEvent));
        // Registers onEvent for language changes; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        unregisterListener();
        mGeocoderSearch.setOnGeocodeSearchListener(null);
        mGeocoderSearch = null;
        // Stops, detaches and destroys the client in that order, then drops the reference.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // The static destroy releases the shared navigator obtained in initNavi.
        if (mAMapNavi != null) {
            AMapNavi.destroy();
        }
        BManager.getInstance().aSyncSendReqNaviStopNotice();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 语言不是中文时关闭页面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguageChangeEvent event) {
        // Prefix test on the language tag: zh-CN keeps the page open, while en or any other non-zh
        // tag closes it.
        if (!event.getLanguage().startsWith("zh")) {
            finish();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int resultCode) {
        // Tips are forwarded only when the request succeeded and a field last held text. Otherwise
        // the result code is shown through ToastUtil.showErrorCode.
        if (AMapException.CODE_AMAP_SUCCESS == resultCode && mEditTextNumber != 0) {
            // Tips asked for by the field texts set on a swap can arrive after the editor closed.
            if (mNaviEditFragment != null) {
                mNaviEditFragment.onSearchResultUpdate(-1, tips);
            }
        } else {
            ToastUtil.showErrorCode(this, resultCode);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes with a non-zero error code are ignored entirely and leave mLocationType as it was,
        // so the pending purpose carries over to the next successful fix.
        if (location.getErrorCode() == 0) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            /*map move */
            switch (mLocationType) {
                case MY_LOCATION_TYPE:
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                    break;
                // Plans from the fix to the tapped marker. 800000 metres is an 800 km
                // straight-line limit; beyond it the page returns to NONE and no route is
                // requested.
                case PATH_PLANNING:  //定位  --- 选路
                    if (getDistance(latLng
                            , mMarker.getPosition()) > 800000) {
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.navi_distance_too_long)
                                , Toast.LENGTH_SHORT).show();
                        mUiCurrentState = UIState.NONE;
                        return;
                    }
                    // The start point takes the POI name reported with the fix. After the marker
                    // is removed, mStartPoi is relabelled as the user's position for the address
                    // field.
                    searchRouteResult(
                            new NaviPoi(location.getPoiName(), latLng, ""),
                            new NaviPoi("", new LatLng(mMarker.getPosition().latitude, mMarker.getPosition().longitude), ""),
                            TravelStrategy.MULTIPLE);
                    if (mMarker != null) {
                        mMarker.remove();
                    }
                    mStartPoi = new NaviPoi(getResources().getString(R.string.navi_my_position), latLng, "");
                    break;

                case MARK_TOUCH:

                    float distance = getDistance(latLng
                            , mMarker.getPosition());
                    String content;
                    // Distances above 1000 m are shown in whole kilometres. For 2345 m,
                    // round(23.45) = 23, and integer division by 10 gives 2, shown as 2. Shorter
                    // distances are shown in metres, such as 850.
                    if (distance > 1000) {
                        //km
                        distance = Math.round((distance / 1000) * 10) / 10;
                        content = String.format(getResources().getString(R.string.navi_distance_you_km),(int) distance);
                    } else {
                        //m
                        content = String.format(getResources().getString(R.string.navi_distance_you_m), (int) distance);
                    }
                    mPoiDistance.setText(content);
                    break;
                // Launches NavigationActivity with start and end as NaviLatLng extras and the GPS
                // type. The simulation case below differs only in using EMULATOR.
                case NAVI_TYPE:
                    Intent naviIntent = new Intent();
                    naviIntent.putExtra("type", NaviType.GPS);
                    naviIntent.putExtra("start", new NaviLatLng(latLng.latitude, latLng.longitude));
                    naviIntent.putExtra("end", new NaviLatLng(mMarker.getPosition().latitude
                            , mMarker.getPosition().longitude));
                    naviIntent.setClass(this, NavigationActivity.class);
                    startActivity(naviIntent);
                    break;
                case SIMULATION_TYPE:
                    Intent intent = new Intent();
                    intent.putExtra("type", NaviType.EMULATOR);
                    intent.putExtra("start", new NaviLatLng(latLng.latitude, latLng.longitude));
                    intent.putExtra("end", new NaviLatLng(mMarker.getPosition().latitude
                            , mMarker.getPosition().longitude));
                    intent.setClass(this, NavigationActivity.class);
                    startActivity(intent);
                    break;
                // Same as PATH_PLANNING, except the end is mEndPoi (set by searchRouteResult or
                // onCreate) rather than the marker. Past 800 km it also clears mLocationType.
                case LIST_SELECT_END_POINT_EVENT_TYPE:
                    //判断距离
                    if (getDistance(latLng
                            , new LatLng(mEndPoi.getCoordinate().latitude, mEndPoi.getCoordinate().longitude)) > 800000) {
                        mUiCurrentState = UIState.NONE;
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.navi_distance_too_long), Toast.LENGTH_SHORT).show();
                        mLocationType = -1;
                       return;
                    }
                    searchRouteResult(
                            new NaviPoi(location.getPoiName(), latLng, ""),
                            mEndPoi,
                            TravelStrategy.MULTIPLE);
                    if (mMarker != null) {
                        mMarker.remove();
                    }
                    mStartPoi = new NaviPoi(getResources().getString(R.string.navi_my_position), latLng, "");
                    break;
                default:
                    Log.e(TAG, "onLocationChanged: 定位未知事件类型");
                    break;
            }
            // The pending purpose is consumed here, after the switch, for the cases that did not
            // return early.
            mLocationType = -1;
        }
    }

    /**
     * POI Touch Event
     * @param poi
     */
    @Override
    public void onPOIClick(Poi poi) {
        // POI taps are ignored while the map is in navigation type, which is while routes from
        // onCalculateRouteSuccess are on screen.
        if (aMap.getMapType() != AMap.MAP_TYPE_NORMAL) {
            return;
        }
        if (mMarker != null) {
            mMarker.remove();
        }
        // Only one selection marker exists at a time; the previous one is removed first.
        mMarker = aMap.addMarker(new MarkerOptions()
                .position(poi.getCoordinate())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_default_selected)));
        aMap.animateCamera(CameraUpdateFactory.newLatLng(poi.getCoordinate()));
        /*up to marker touch state*/
        mPoi = poi;
        // MARK_TOUCH stays pending until onRegeocodeSearched starts a fix, whose result fills in
        // the distance from the user.
        mLocationType = MARK_TOUCH;
        uiStateWitch(UIState.MARK_STATE);
        /*poi information */
        mPoiName.setText(poi.getName());
        // The tapped POI becomes the route end, although PATH_PLANNING measures and plans toward
        // mMarker's position.
        mEndPoi = new NaviPoi(poi);

        /*Get address information*/
        getAddress(new LatLonPoint(mPoi.getCoordinate().latitude,mPoi.getCoordinate().longitude));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Paired with addAMapNaviListener in onResume.
        mAMapNavi.removeAMapNaviListener(this);
        // Sensor updates stop while the page is paused; onResume registers again.
        mSM.unregisterListener(this);
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
        // On success the sheet gets the formatted address as a reminder, plus a shorter address
        // made by joining city, township, street and number with no separators. Only then is a fix
        // started, so the MARK_TOUCH distance follows the address.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                mPoiReminder.setText(String.format(getResources().getString(R.string.navi_address_details),
                        result.getRegeocodeAddress().getFormatAddress()));
                String address = result.getRegeocodeAddress().getCity() +
                        result.getRegeocodeAddress().getTownship()
                        + result.getRegeocodeAddress().getStreetNumber().getStreet()
                        + result.getRegeocodeAddress().getStreetNumber().getNumber();
                mPoiAddress.setText(address);
                Log.e(TAG, "onRegeocodeSearched: " + result.getRegeocodeAddress().getFormatAddress());
                Log.e(TAG, "onRegeocodeSearched: " + address );
                // Starts the fix that onPOIClick prepared by setting mLocationType to MARK_TOUCH.
                mLocationClient.startLocation();
            } else {
                ToastUtil.showToast(this,"error");
            }
        } else {
            ToastUtil.showErrorCode(this, resultCode);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Route results reach this activity only while it is resumed: the navigator listener is
        // added here and removed in onPause.
        mAMapNavi.addAMapNaviListener(this);
        mSM.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state in the bundle, which onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 当退出 PoiSearch fragmentBack
     */
    public void onSearchPageFragmentBack() {
        Log.e(TAG, "onSearchPageFragmentBack: " + mUiCurrentState);
        // Moves to the route sheet. From SEARCH_STATE this also removes the search fragment.
        uiStateWitch(UIState.NAVI_PATH_STATE);
    }

    /**
     * 传感器方向发生变化
     *
     * @param sensorEvent
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float deltaX = sensorEvent.values[SensorManager.DATA_X];
            // The heading is offset by the camera bearing and folded back into range. A heading of
            // 300 with a camera bearing of 90 gives 390, which is set as 30.
            float bearing = deltaX + aMap.getCameraPosition().bearing;
            if (bearing > 360) {
                aMap.setMyLocationRotateAngle(bearing - 360);
            } else {
                aMap.setMyLocationRotateAngle(bearing);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * add Poi_Search_Page_Fragment
     */
    private void addSearchPageFragment() {
        // The details sheet collapses before the search page opens over the map.
        visiableMarkBottomSheet(false);
        // An instance that is already added is left alone, so the container never gets a second
        // copy.
        if (mPoiSearchPageFragment != null) {
            if (mPoiSearchPageFragment.isAdded()) {
                return;
            }
        }
        if (mPoiSearchPageFragment == null) {
            mPoiSearchPageFragment = new PoiSearchPageFragment();
        }
        // Hands this activity to the fragment before it is added.
        mPoiSearchPageFragment.registerBackListener(this);
        /*带动画显示*/
        getSupportFragmentManager().
                beginTransaction().
                setCustomAnimations(android.R.anim.fade_in
                        , android.R.anim.fade_out).
                add(R.id.layout_search_fragment,mPoiSearchPageFragment).commit();
    }

    /**
     * cleaerRoute Overlay
     */
    private void cleanRouteOverlay() {

        // Each overlay is removed from the map and destroyed before the array is cleared.
        // Iterating with keyAt visits every route ID in the sparse array.
        for (int i = 0; i < mRouteOverlays.size(); i++) {
            int key = mRouteOverlays.keyAt(i);
            RouteOverLay routeOverlay = mRouteOverlays.get(key);
            routeOverlay.removeFromMap();
            routeOverlay.destroy();
        }
        mRouteOverlays.clear();

    }

    /**
     * The navigation guidance callbacks from here on are left empty; this page acts only on
     * onCalculateRouteSuccess(int[]).
     */
    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    /**
     * drawRoutes
     *
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        // Tilt 0 keeps the camera flat before the route is drawn.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
        // setTrafficLine(true) draws the route with traffic colouring.
        routeOverLay.setTrafficLine(true);
        routeOverLay.addToMap();
        // Stored by route ID so that setRouteLineTag, the row focus methods and cleanRouteOverlay
        // can find it.
        mRouteOverlays.put(routeId, routeOverLay);
    }

    /**
     * Normally one argument is true. Each setter gives its row the focused or unfocused look and
     * skips rows that are hidden.
     */
    private void focuseRouteLine(boolean planAA, boolean planA, boolean planB, boolean planC) {
        setLineLayoutZero(planAA);
        setLineLayoutOne(planA);
        setLineLayoutTwo(planB);
        setLineLayoutThree(planC);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null from both adapter methods leaves the map to its default info window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /**
     * Route handling lives in the int[] overload, which reads the paths from getNaviPaths.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map run its default marker click handling.
        return false;
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Stores the listener whose presence otherStateToInitState and otherStateToPathPlanningState
     * check before removing the search page.
     */
    public void setFragmentBackListener(IFragmentBackListener fragmentBackListener){
        this.fragmentBackListener = fragmentBackListener;
    }

    public void requestSearchHint(Editable editable){
        // Tips are requested only while the address editor is open and the text is not blank. The
        // editor switches to its results view before the asynchronous request is sent.
        if (mUiCurrentState == UIState.UI_PATH_PLANNING_SEARCH_STATE
                && !PoiSearchPageFragment.isBlank(editable.toString())) {
            mNaviEditFragment.setScrollViewHidden(true);
            mNaviEditFragment.updateHistoryView(true);
            mNaviEditFragment.updateSearchView(false);
            // Results come back to this activity in onGetInputtips.
            InputtipsQuery mInputtipsQuery = new InputtipsQuery(editable.toString(), "");
            Inputtips mInputtips = new Inputtips(getApplicationContext(), mInputtipsQuery);
            mInputtips.setInputtipsListener(this);
            mInputtips.requestInputtipsAsyn();
        }
    }

    /**
     * 计算两点之间的骑行路线
     */
    public void searchRouteResult(NaviPoi startPoi, NaviPoi endPoi, TravelStrategy strategy) {
        // A missing start or end shows a toast and requests nothing. Otherwise a riding route is
        // requested, and its result arrives in onCalculateRouteSuccess.
        if (startPoi == null) {
            ToastUtil.showToast(this, getResources().getString(R.string.navi_starting_point_not_set));
            return;
        }
        if (endPoi == null) {
            ToastUtil.showToast(this, getResources().getString(R.string.navi_end_point_not_set));
            return;
        }
        mAMapNavi.calculateRideRoute(startPoi, endPoi, strategy);
    }

    /**
     * Point type 0 replaces the start and any other value the end. The field text is updated,
     * which fires its text watcher, and a riding route is recalculated between the current start
     * and end.
     */
    public void setLocation(int pointType, Tip tip){
        if (pointType == 0) {
            mStartPoi = new NaviPoi(tip.getName(), new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), " ");
            mStart.setText(tip.getName());
        } else {
            mEndPoi = new NaviPoi(tip.getName(), new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), "");
            mEnd.setText(tip.getName());
        }
        CommonUtil.hideKeyboard(this);
        mAMapNavi.calculateRideRoute(mStartPoi, mEndPoi, TravelStrategy.MULTIPLE);
    }

    public void searchRouteResult(int type, NaviPoi... poi){
        /*计算路线 传递 开始 结束*/
        CommonUtil.hideKeyboard(this);
        // mLocationType is set before the switch, so it stays set even when a case returns early.
        mLocationType = type;
        switch (type){
            case PATH_PLANNING:   /*mark poi  go to  Nvai*/
                mLocationClient.startLocation();
                break;
            // MARK_TOUCH only records the purpose; no fix is started here.
            case MARK_TOUCH:
                break;
            case LIST_SELECT_END_POINT_EVENT_TYPE:
                // Needs at least one point, the end. The start comes from the next fix.
                if (poi == null || poi.length < 1) {
                    return;
                }
                mEndPoi = poi[0];
                mLocationClient.startLocation();
                break;
            case MANUALLY_ENTER_STARTING_ADDRESS:
                // Needs both start and end. No fix is used here: the distance check and the route
                // request run directly, then both points and both fields are updated.
                if (poi == null ||poi.length < 2) {
                    return;
                }
                if (getDistance(new LatLng(poi[0].getCoordinate().latitude,poi[0].getCoordinate().longitude)
                        , new LatLng(poi[1].getCoordinate().latitude,poi[1].getCoordinate().longitude)) > 800000) {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.navi_distance_too_long)
                            , Toast.LENGTH_SHORT).show();
                    return;
                }

                mAMapNavi.calculateRideRoute(poi[0],poi[1],TravelStrategy.MULTIPLE);
                mStartPoi = poi[0];
                mEndPoi = poi[1];
                mStart.setText(mStartPoi.getName());
                mEnd.setText(mEndPoi.getName());
                break;
            default:
                break;

            }
        }

        /**
         * 从当前定位开始选路
         * @param startPoi
         */
        public void searchRouteResult(NaviPoi startPoi){
            // Plans from the next fix to the marker, the same path as the route button.
            mLocationType = PATH_PLANNING;
            mLocationClient.startLocation();


        }

    }
