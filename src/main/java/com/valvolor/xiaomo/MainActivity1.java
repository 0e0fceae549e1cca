/*
 * The main screen of the app: it shows the connection state of a paired device, opens a Wi-Fi
 * hotspot from a scanned QR code, starts and stops screen projection, and shows a floating button
 * that toggles screen brightness. It registers itself with the BManager singleton for Wi-Fi AP,
 * socket and comm callbacks. Callbacks that may arrive off the main thread are turned into
 * Messages and handled by the single handler field. Results from the scanner, the settings screens
 * and the projection consent prompt come back through onActivityResult, keyed by request codes 1
 * to 4. Static fields keep one-time setup and the hotspot retry count across activity instances.
 */
package com.valvolor.xiaomo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.imlogin.LoginManager;
import im.client.app.service.event.BusEvent;
import vendor.app.core.model.event.LanguageChangeEvent;
import vendor.app.core.model.event.ProjectionCloseEvent;
import vendor.app.core.model.event.VersionEvent;
import app.filetransfer.manager.LoginController;
import vendor.app.core.model.manager.UserDataManager;
import app.file.NetworkUtil;
import app.model.CarInfo;
import vendor.base.device.FloatingViewCallback;
import vendor.base.device.FloatingViewManager;
import base.car.model.DeviceVersionInfo;
import vendor.base.device.comm.CommConfig;
import vendor.base.device.comm.CommDispatcher;
import vendor.base.device.comm.CommResult;
import vendor.base.device.comm.CommResultCodes;
import app.common.device.state.DeviceStatus;
import app.common.support.state.MainState;
import app.util.DeviceUtils;
import app.util.WifiApController;
import base.ui.widget.dialog.ConfirmDialog;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.dialog.DefaultDialog;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.BarcodeScanningActivity;
import com.valvolor.mhbase.callback.INetCommCallback;
import com.valvolor.mhbase.callback.ISocketEventCallback;
import com.valvolor.mhbase.callback.IWifiApEventCallback;
import com.valvolor.mhbase.data.SharedPreference;
import com.valvolor.mhbase.data.FixedBlock;
import com.valvolor.mhbase.data.Protocol;
import com.valvolor.mhbase.data.ScanResultInfo;
import com.valvolor.mhmsc.MscManager;
import com.valvolor.mhmsc.service.MscService;
import com.valvolor.mhnavi.NaviManager;
import com.valvolor.xiaomo.databinding.ActivityMain1Binding;
import com.valvolor.xiaomo.databinding.ItemLayoutBinding;
import com.valvolor.xiaomo.service.UpdateService;
import com.valvolor.xiaomo.update.updatainfores;
import com.valvolor.xiaomo.viewmodel.MainActivityViewModel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity1 extends AppCompatActivity implements View.OnClickListener, IWifiApEventCallback, ISocketEventCallback, FloatingViewCallback, INetCommCallback {

    private static final String TAG = "MainActivity1";
    /**
     * Public so other code can reach it. onCreate observes its main LiveData to redraw the status
     * area, and the hotspot and AP callbacks write the AP, main, online, float-icon and
     * saved-brightness values into it.
     */
    public MainActivityViewModel viewModel;
    /**
     * Static, so it is shared by every instance. Any 40000 message sets it to true, and a stop
     * request (type 1) sets it back to false. startNavigation reads it to decide whether to send a
     * response to the device.
     */
    private static boolean projecting = false;
    private static final int RESULT_NONE = 0;

    /**
     * Static count of hotspot retries. Each retry message (10000) raises it by one while it is
     * below 3, and a successful start resets it to 0. Worked example: failures 1, 2 and 3 see the
     * count at 0, 1 and 2, so each one triggers a retry. The fourth failure sees 3 and shows the
     * snackbar instead.
     */
    private static int retryCount = 0;

    /**
     * Static, so the location check, battery-optimization request, overlay check and comm
     * registration run only once per process, even when the activity is recreated.
     */
    private static boolean initialized;

    /**
     * Used both as the request code for the overlay settings screen and as a permission request
     * code. onActivityResult and onRequestPermissionsResult each have a branch for it.
     */
    private static final int REQUEST_OVERLAY = 4;//悬浮窗权限

    /**
     * Request code used when the brightness path sends the user to the write-settings screen.
     */
    private static final int REQUEST_WRITE_SETTINGS = 5; //修改设置

    /**
     * 悬浮窗展示
     */
    private FloatingViewManager floatingManager;
    /**
     * floatingManager, floatingView and floatingIcon are set together in startFloatingWindow and
     * cleared together in dismissFloatingWindow. All three being null means no floating view
     * exists.
     */
    private View floatingView;
    private ImageView floatingIcon;

    /**
     * 布局
     */
    private ActivityMain1Binding binding;
    /**
     * The projection tile, kept as a field because its label switches between the open and close
     * strings as projection starts and stops. The other three tiles are only set up once.
     */
    private ItemLayoutBinding itemBinding;
    /**
     * An indefinite snackbar. It is shown once hotspot retries are used up, and dismissed when a
     * hotspot start succeeds. Its action opens the tethering settings.
     */
    private Snackbar snackbar;

    //热点信息
    private ScanResultInfo scanResult = null;

    /**
     * Holds the system language saved in onCreate. onEvent(LanguageChangeEvent) compares new
     * languages against it.
     */
    private SharedPreference preferences;

    /**
     * True between onResume and onPause. adjustBrightness uses it to decide whether it can show a
     * permission request or must fall back to a toast.
     */
    private boolean resumed = false;

    /**
     * Used by navigateTo with request code 1. onRequestPermissionsResult reads grantResults[0] and
     * [1], so it depends on these two entries staying in this order.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Built while the activity is constructed on the main thread, so it dispatches on the main
     * looper. Worker callbacks post here so that toasts, dialogs and view changes run on the UI
     * thread. Each case depends on the what, arg1 and obj values set by its sender.
     */
    private final Handler handler = new Handler(msg -> {
        switch (msg.what) {
            // Sent by dispatchCommResult with result.body as obj, which must be an updatainfores.
            // The dialog cannot be cancelled and has only a confirm button. Confirming starts
            // UpdateService with the download path and the version.
            case CommResultCodes.NEW_VERSION: {// 软件更新
                updatainfores res = (updatainfores) msg.obj;
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity1.this);
                builder.setTitle("软件更新！");
                Log.e(TAG, "handleMessage: res.getVersion_desc() = " + res.getVersion_desc());
                // Html.fromHtml turns the description into styled text. Joining it into a String
                // calls toString, so the markup is stripped and only the plain text appears.
                builder.setMessage("检测到最新版本，是否需要升级？\napp." + res.getVersion_code()
                        + "\n\n版本说明：\n" + Html.fromHtml(res.getVersion_desc()));
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity1.this, UpdateService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("updataUrl", res.getFile_path());
                        Log.e(TAG, "onClick: " + res.getFile_path());
                        bundle.putString("versionName", res.getVersion_code());
                        intent.putExtras(bundle);
                        // From Android O, a service started in the background must be started with
                        // startForegroundService, and that service must then call startForeground.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                }).show();
                break;
            }
            // For these codes, dispatchCommResult puts the String message of the result into obj,
            // so toString gives the text to show.
            case CommResultCodes.NO_UPDATE_INFO:
            case CommResultCodes.BAD_ANSWER:
                Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            // Retry request sent by openHotspot's onFailed. checkLocationPermission leads back to
            // restoreWifiHotspot: directly below Android Q, or through the permission and P2P
            // group check on Q and above. The second check of retryCount here caps retries at
            // three even if several failures queue messages.
            case 10000:
                if (retryCount < 3) {
                    checkLocationPermission();
                    retryCount++;
                }
                break;
            // Sent by onTimingResponce, with the device's reply in arg1. Only 0 counts as success.
            case 20000://校时
                int result = msg.arg1;
                if (0 == result) {
                    Toast.makeText(getApplicationContext(), "校时成功...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "校时失败, 请稍后重试...", Toast.LENGTH_SHORT).show();
                }
                break;
            case CommResultCodes.NETWORK_ERROR:
                Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case CommResultCodes.UP_TO_DATE:
                Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            // Sent by onVoiceScreenReq. arg1 carries the request type: 0 starts projection, 1
            // stops it, 2 navigates. obj is the decoded payload, or null when the payload was
            // null.
            case 40000:
                Log.e(TAG, "recv 4000................................... ");
                projecting = true;
                int type = msg.arg1;
                if (0 == type) {//开始投屏

                    // Any projection status other than the close status counts as active.
                    boolean isProjection = BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE ? false : true;

                    if (!isProjection) {
                        // The result of this request arrives in onActivityResult under request
                        // code 3, where the capture is started.
                        MscManager.getInstance().requestProjection(MainActivity1.this, 3);
                    } else {

                        // Projection is already running, so the device gets
                        // aSyncSendScreenResponse(0, 1) instead of a second session being started.
                        BManager.getInstance().aSyncSendScreenResponse(0, 1);
                    }

                } else if (1 == type) {//关闭投屏


                    boolean isProjection = BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE ? false : true;
                    if (!isProjection) {

                        // Nothing to close, so the device gets the (1, 1) response.
                        BManager.getInstance().aSyncSendScreenResponse(1, 1);
                    } else {
                        // Stops capture, then posts ProjectionCloseEvent(0). This activity's
                        // onEvent handler receives it on the main thread, resets the BManager
                        // status and restores the tile label. The device then gets the (1, 0)
                        // response.
                        MscManager.getInstance().stopProjection(MainActivity1.this);

                        EventBus.getDefault().post(new ProjectionCloseEvent(0));
                        BManager.getInstance().aSyncSendScreenResponse(1, 0);
                    }
                    projecting = false;
                } else if (2 == type) {// 导航

                    // Navigation on voice request works only while mirroring. In any other status
                    // a toast is shown and the device gets (2, -1).
                    if (BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_MIRROR) {
                        // String.valueOf turns a null obj into the text "null". A request with no
                        // payload matches neither keyword and lands in the log-only branch.
                        if (String.valueOf(msg.obj).contains("home")) {
                            // Each keyword maps to a fixed coordinate pair passed to navigateTo,
                            // which may first ask for location permission before navigating.
                            navigateTo(32.087104, 118.797499);
                        } else if (String.valueOf(msg.obj).contains("company")) {
                            navigateTo(31.968750, 118.798039);
                        } else {// 其他地址导航
                            Log.e(TAG, ": 其他地址导航,暂未实现... ");
                        }
                    } else {
                        Log.e(TAG, "onClick: 投屏未开启");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_casting_not_enabled), Toast.LENGTH_LONG).show();
                        BManager.getInstance().aSyncSendScreenResponse(2, -1);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets Handler also call its own handleMessage, which does nothing in the
        // base class.
        return false;
    });

    /**
     * Static accessor, so anonymous callbacks and other code can post to this instance's handler.
     */
    public static Handler getHandler(@NonNull MainActivity1 activity) {
        return activity.handler;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The binding must be inflated before initViews, which fills the tiles
        // inside it. The view model observer must come after both, because updateConnectionState
        // writes into binding views.
        super.onCreate(savedInstanceState);

        binding = ActivityMain1Binding.inflate(getLayoutInflater());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏模式
        setContentView(binding.getRoot());

        initViews();

        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        // The observer is tied to this activity's lifecycle. It receives the current MainState
        // once the activity is started, and updates stop after destruction.
        viewModel.getMainLiveData().observe(this, rs -> {
            updateConnectionState(rs);
        });

        // BManager keeps one callback of each kind, so a newer instance replaces an older one.
        // onDestroy sets them back to null.
        BManager.getInstance().setmWifiEventCallback(this);
        BManager.getInstance().setSocketEventCallback(this);
        BManager.getInstance().setiNetCommCallback(this);

        // Startup permission request. The result callback is empty, so these grants only matter to
        // code that checks them later. The rationale and forward-to-settings handlers receive only
        // the denied permissions.
        PermissionX.init(this).permissions(// 多个权限
                Manifest.permission.READ_SMS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        )
                .onExplainRequestReason((rationale, permissions) -> { // 监听弹框展示,此处的集合是被拒绝的权限

            showStartupPermissionRationale(rationale, permissions);
        }).onForwardToSettings((manualRationale, permissions) -> {
            showStartupManualPermissionRationale(manualRationale, permissions);
        }).request((allGranted, grantedList, disabledList) -> {
        });
        // The work inside runs once per process because initialized is static.
        // registerCommCallback also captures the first instance, so update results reach that
        // instance's handler.
        if (!initialized) {
            checkLocationPermission();

            MyApplication.requestIgnoreBatteryOptimization(this);
            checkOverlayPermission();
            registerCommCallback();
            initialized = true;
        }

        // EventBus needs at least one @Subscribe method on the class; the two onEvent overloads
        // provide them. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);


        // getLanguage returns a code such as "zh" for Chinese. The code is saved so later language
        // events can be compared with it. The navigation tile is shown only for Chinese.
        String lang = getResources().getConfiguration().locale.getLanguage();// 取出当前手机系统语言
        preferences = new SharedPreference(getApplication());
        preferences.setLanguage(lang);
        if (lang.startsWith("zh")) {//中文
            binding.navigationDataProjectionScreen.setVisibility(View.VISIBLE);
        } else {
            binding.navigationDataProjectionScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Reads how the activity was launched. A data URI takes its type from the query parameter
     * "type"; otherwise the type comes from the "type" extra. The values "1" and "2" only lead to
     * log lines.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            // The query is cleared before logging, so only scheme, host and path reach the log.
            // The query parameters are logged separately below.
            Log.e(TAG, "initIntent: uri = " + (uri != null ? uri.buildUpon().clearQuery().build() : null));
            if (uri != null) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                String type = uri.getQueryParameter("type");
                Log.e(TAG, "initIntent: scheme = " + scheme + "  host = " + host + " path = " + path + "  type = " + type);
                if ("1".equals(type)) {
                    Log.e(TAG, "initIntent: 111111111111111111111111");
                } else if ("2".equals(type)) {
                    Log.e(TAG, "initIntent: 222222222222222222222222");
                }
            } else {
                String type = intent.getStringExtra("type");
                Log.e(TAG, "initIntent: type = " + type);
                if (type != null) {
                    intent.getStringExtra("token");
                    if ("1".equals(type)) {
                        Log.e(TAG, "initIntent: else 11111111111111111111111111111");
                    } else if ("2".equals(type)) {
                        Log.e(TAG, "initIntent: else 222222222222222222222222222222");
                    }
                } else {
                    Log.e(TAG, "initIntent: 启动默认界面");
                }
            }
        }
    }

    private void initViews() {
        // Inflates the same item layout into each of the four tile containers, attaching it to
        // that container. Only the projection tile's binding is kept in a field.
        itemBinding = ItemLayoutBinding.inflate(getLayoutInflater(), binding.projectionScreen, true);
        ItemLayoutBinding navi_item = ItemLayoutBinding.inflate(getLayoutInflater(), binding.navigationDataProjectionScreen, true);
        ItemLayoutBinding timing_item = ItemLayoutBinding.inflate(getLayoutInflater(), binding.timing, true);
        ItemLayoutBinding settings = ItemLayoutBinding.inflate(getLayoutInflater(), binding.settings, true);

        binding.tvPhontType.setText(BManager.getInstance().getPhoneModel());
        itemBinding.portrait.setImageDrawable(getDrawable(R.mipmap.app_icon_mirror_screen));
        itemBinding.nickname.setText(getResources().getString(R.string.app_screen_mirroring_open));

        navi_item.portrait.setImageDrawable(getDrawable(R.mipmap.app_icon_navi));
        navi_item.nickname.setText(getResources().getString(R.string.app_navigation_data_screencast));

        timing_item.portrait.setImageDrawable(getDrawable(R.mipmap.app_icon_timer));
        timing_item.nickname.setText(getResources().getString(R.string.app_screen_timing));

        settings.portrait.setImageDrawable(getDrawable(R.mipmap.app_icon_settings));
        settings.nickname.setText(getResources().getString(R.string.app_settings));

        // LENGTH_INDEFINITE keeps the snackbar on screen until openHotspot's onStarted dismisses
        // it.
        snackbar = Snackbar.make(binding.getRoot(), getString(R.string.app_wifi_ap_open_failed), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.app_manually_open), view -> {
            openTetherSettings(view);
        });

        // All five views share this activity's onClick, which tells them apart by view id.
        binding.projectionScreen.setOnClickListener(this);
        binding.navigationDataProjectionScreen.setOnClickListener(this);
        binding.timing.setOnClickListener(this);
        binding.settings.setOnClickListener(this);
        binding.scan.setOnClickListener(this);
    }

    @Override
    public void onFinishFloatingView() {
        Log.e(TAG, "onFinishFloatingView: 悬浮窗finish");
    }

    /**
     * Called by BManager with a flag and a raw block. Only 0xF1 is parsed. Its FixedBlock head is
     * decoded as UTF-8 and trimmed, so padding around "DeviceID" or "Version" does not matter.
     * 0xF3 and 0xF5 are only logged.
     */
    @Override
    public void onCommDataReceived(int flag, byte[] content) {
        switch (flag) {
            case 0xF1:
                FixedBlock block = new FixedBlock();
                block.fromBytes(content);
                String str = new String(block.getHead(), StandardCharsets.UTF_8);
                if (str.trim().equals("DeviceID")) {
                    // A body shorter than 15 bytes is rejected as an invalid device ID. For
                    // example, a 20-byte body padded with spaces is decoded, and the ID is trimmed
                    // before use.
                    if (block.getBody().length >= 15) {
                        String deviceID = new String(block.getBody(), StandardCharsets.UTF_8);

                        BManager.getInstance().setDeviceID(deviceID.trim());
                        // If the device ID has not been uploaded yet: when logged in, the ID
                        // becomes the main name of the current user and is saved; otherwise
                        // message 30000 is queued. If it was uploaded and differs from the stored
                        // car ID, the login manager is reinitialized first.
                        if (!BManager.getInstance().getmSharedPref().isUpDeviceID()) {
                            if (LoginController.getInstance().getState() == BusEvent.LOGIN_OK) {
                                UserEntity userInfo = LoginController.getInstance().getCurrentUser();
                                userInfo.setMainName(deviceID.trim());
                                UserDataManager.getInstance().save(userInfo);

                            } else {
                                Message msg = Message.obtain();
                                msg.what = 30000;
                                handler.sendMessage(msg);
                            }
                        } else {
                            if (!BManager.getInstance().getmSharedPref().getCarID().equals(deviceID.trim())) {
                                LoginManager.getInstance().initialize(BManager.getInstance().getmApplication());
                                LoginManager.setApplication(BManager.getInstance().getmApplication());
                                Message msg = Message.obtain();
                                msg.what = 30000;
                                // The Message is built now but sent from a Runnable posted on the
                                // same handler, so it arrives 3000 ms later on the main thread.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity1.getHandler(MainActivity1.this).sendMessage(msg);
                                    }
                                }, 3000);
                            }
                        }

                    } else {
                        Log.e(TAG, "onResponseCallback: 设备ID 不合法");
                    }

                } else if (str.trim().equals("Version")) {
                    // The Version body is parsed into DeviceVersionInfo, and its four fields are
                    // broadcast as a VersionEvent for any EventBus subscriber.
                    DeviceVersionInfo versionInfo = new DeviceVersionInfo();
                    versionInfo.fromBytes(block.getBody());
                    EventBus.getDefault().post(new VersionEvent(versionInfo.getCustomer(), versionInfo.getDeviceType(),
                            versionInfo.getSvnVersion(), versionInfo.getDayVersion()));
                } else {
                    Log.e(TAG, "onResponseCallback: 0xF1 暂未实现" + new String(block.getBody(), StandardCharsets.UTF_8));
                }
                break;
            case 0xF3:
                Log.e(TAG, "onResponseCallback: 0xF3 暂未实现");
                break;
            case 0xF5:
                Log.e(TAG, "onResponseCallback: 0xF5 暂未实现");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes: 1 is the QR scanner, 2 is the write-settings screen opened after a
        // refused WRITE_SETTINGS request, 3 is projection consent, and REQUEST_OVERLAY (4) is the
        // overlay permission screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && resultCode == RESULT_OK) {
            // For request code 1 with RESULT_OK, data is expected to carry the scan result extra.
            String res = data.getStringExtra(BarcodeScanningActivity.SCAN_RESULT);

            // indexOf == 0 means the scanned text starts with the prefix. Anything else is
            // rejected with a toast.
            if (!(res.indexOf("MH:") == 0)) { //XIAOMO协议
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_doesnt_xiaomo), Toast.LENGTH_LONG).show();
                return;
            }


            // Splits on ':' and keeps the second field. "MH:abc" gives ["MH", "abc"], so str is
            // "abc". "MH:a:b" keeps only "a". "MH:" gives just ["MH"] because split drops trailing
            // empty strings, so it is rejected.
            String[] parts = res.split(":");
            if (parts.length < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_doesnt_xiaomo), Toast.LENGTH_LONG).show();
                return;
            }
            String str = parts[1];
            // Kept in a field so the request code 2 branch can open the hotspot after the user
            // comes back from the settings screen.
            scanResult = BManager.getInstance().getScanResultInfo(str);


            Toast.makeText(getApplicationContext(), getResources().getString(R.string.scan_result_title) + scanResult.getDeviceName() + "\nSSID: " + scanResult.getSsid() + "\nPassword: " + scanResult.getPassword(), Toast.LENGTH_LONG).show();

            // Car info is written only when none is stored yet, so later scans do not replace the
            // first SSID.
            if (BManager.getInstance().getmSharedPref().getMyCarInfo().isEmpty()) {
                CarInfo carInfo = new CarInfo();
                Gson gson = new Gson();
                carInfo.setSsid(scanResult.getSsid());

                String json = gson.toJson(carInfo);
                BManager.getInstance().getmSharedPref().setMyCarInfo(json);
            }

            // From Android M, WRITE_SETTINGS is a special permission checked with
            // Settings.System.canWrite. Below M it is granted at install time, so the hotspot
            // opens straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //大于安卓6.0
                Log.e(TAG, "Settings.System.canWrite(this)-----" + Settings.System.canWrite(this));
                if (Settings.System.canWrite(this)) { // 已经获取修改系统设置权限,执行自动开启WLAN热点
                    openHotspot(scanResult);
                } else {// 未获取修改系统设置权限,进行权限申请

                    // A local copy of the field for the lambda, so the request keeps the result
                    // that started it even if a later scan replaces scanResult.
                    ScanResultInfo scannedResult = scanResult;
                    PermissionX.init(this).permissions(
                            Manifest.permission.WRITE_SETTINGS)
                            .onExplainRequestReason((rationale, permissions) -> { // 监听弹框展示,此处的集合是被拒绝的权限

                        showWriteSettingsRationale(rationale, permissions);
                    }).request((allGranted, grantedList, disabledList) -> {
                        onWriteSettingsResult(scannedResult, allGranted, grantedList, disabledList);
                    });
                }
            } else {//小于安卓6.0
                openHotspot(scanResult);
            }
        } else if (2 == requestCode) { //修改系统设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) { //开启系统设置成功
                    if (scanResult != null) {
                        openHotspot(scanResult);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_modification_system_permission_is_denied), Toast.LENGTH_LONG).show();
                }
            } else {
                if (scanResult != null) {
                    openHotspot(scanResult);
                }
            }
        } else if (3 == requestCode && resultCode == RESULT_OK) {//投屏
            itemBinding.nickname.setText(getResources().getString(R.string.app_screen_mirroring_close));
            try {
                MscManager.getInstance().startProjection(MainActivity1.this, BManager.getInstance().getProjectionStatus(), resultCode, data
                        , BManager.getInstance().getRecorderWidth(),
                        BManager.getInstance().getRecorderHeight(), BManager.getInstance().getRecorderBitRate(),
                        BManager.getInstance().getRecorderFrameRate(),
                        BManager.getInstance().getRecorderKeyFrameInterval());
            } catch (IOException e) {
                e.printStackTrace();
                itemBinding.nickname.setText(getResources().getString(R.string.app_screen_mirroring_open));
                stopService(new Intent(this, MscService.class));
            }

        } else if (3 == requestCode && resultCode != RESULT_OK) {
            // requestProjection started the service before asking; nothing is captured now
            stopService(new Intent(this, MscService.class));
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_user_rejected), Toast.LENGTH_LONG).show();
        } else if (REQUEST_OVERLAY == requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_user_denied_permission_floating_window), Toast.LENGTH_SHORT).show();
                } else {
                    startFloatingWindow();
                }
            }
        }

    }

    /**
     * 修改系统设置权限申请结果
     *
     * @param scanResultInfo
     * @param allGranted                      是否全部授权权限
     * @param grantedList                     授权通过的权限
     * @param deniedList
     */
    private void onWriteSettingsResult(ScanResultInfo scanResultInfo, boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        // If WRITE_SETTINGS is refused through the normal request, the app's own write-settings
        // screen is opened with request code 2. onActivityResult then checks canWrite again and
        // opens the hotspot from the stored scanResult.
        if (allGranted) {//授权通过,开启WLAN热点
            openHotspot(scanResultInfo);
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 2);
        }
    }

    //开启系统权限
    private void showWriteSettingsRationale(@NonNull ExplainScope rationale, @NonNull List<String> permissions) {
        // 重试提示
        rationale.showRequestReasonDialog(permissions,
                getResources().getString(R.string.app_modify_system_permission),//展示提示信息id
                getResources().getString(R.string.app_enter),//确认按钮提示
                getResources().getString(R.string.app_cancel));// 取消按钮提示
    }

    //启动时权限提示 （动态申请权限）
    private void showStartupPermissionRationale(@NonNull ExplainScope rationale, @NonNull List<String> permissions) {
        // PermissionX passes only the denied permissions here. Confirming the dialog asks for them
        // again.
        rationale.showRequestReasonDialog(permissions,
                getResources().getString(R.string.app_permissions_important),
                getResources().getString(R.string.app_enter),
                getResources().getString(R.string.app_cancel));
    }

    //启动时权限提示 （手动授权权限）
    private void showStartupManualPermissionRationale(@NonNull ForwardScope manualRationale, @NonNull List<String> permissions) {
        // Shown for permissions that can no longer be asked for at runtime. Confirming sends the
        // user to the app's settings page.
        manualRationale.showForwardToSettingsDialog(permissions,
                getResources().getString(R.string.app_manually_allow_permissions),
                getResources().getString(R.string.app_enter),
                getResources().getString(R.string.app_cancel));
    }

    //显示扫描权限 （click --动态申请权限）
    private void showScanPermissionRationale(@NonNull ExplainScope rationale, @NonNull List<String> permissions) {
        // Same texts as the startup rationale, but for the scan button's permission request.
        rationale.showRequestReasonDialog(permissions,
                getResources().getString(R.string.app_permissions_important),
                getResources().getString(R.string.app_enter),
                getResources().getString(R.string.app_cancel));
    }

    //显示扫描权限 （click --手动授权权限）
    private void showScanManualPermissionRationale(@NonNull ForwardScope manualRationale, @NonNull List<String> permissions) {
        // Forward-to-settings dialog for scan permissions that were denied permanently.
        manualRationale.showForwardToSettingsDialog(permissions,
                getResources().getString(R.string.app_manually_allow_permissions),
                getResources().getString(R.string.app_enter),
                getResources().getString(R.string.app_cancel));
    }

    /**
     * 扫码权限结果反馈
     *
     * @param allGranted                      是否全部授权权限
     * @param grantedList                     授权通过的权限
     * @param deniedList
     */
    private void onScanPermissionResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        // The scanner opens only when every requested permission is granted, with request code 1.
        // A partial grant is only logged.
        if (allGranted) {
            BManager.getInstance().startScanQrCodeActivity(MainActivity1.this, 1);
        } else {
            Log.e(TAG, "onResult: 这些权限被拒绝： " + deniedList.toString());
        }
    }

    /**
     * 申请定位权限后开启导航
     */
    private void requestNavigationPermissions() {
        // The Android Q branch and the older branch differ only in which result method they call.
        // Both open the navigation screen without a destination once location is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionX.init(this).permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .onExplainRequestReason((rationale, permissions) -> {
                showLocationPermissionRationale(rationale, permissions);
            }).request((allGranted, grantedList, disabledList) -> {
                onNavigationPermissionResultQ(allGranted, grantedList, disabledList);
            });
        } else {
            PermissionX.init(this).permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .onExplainRequestReason((rationale, permissions) -> {
                showLocationPermissionRationale(rationale, permissions);
            }).request((allGranted, grantedList, disabledList) -> {
                onNavigationPermissionResult(allGranted, grantedList, disabledList);
            });
        }
    }

    /**
     * The target of the last navigateTo call. It is kept so onRequestPermissionsResult can start
     * navigation after the system permission dialog returns.
     */
    private double naviLatitude;
    private double naviLongitude;

    /**
     * 语音请求导航, 检查定位权限后开启导航
     */
    private void navigateTo(double latitude, double longitude) {
        // Stored before the permission check, because the request codes 1 and 2 paths finish later
        // and read these fields.
        naviLatitude = latitude;
        naviLongitude = longitude;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                startNavigation(latitude, longitude);
            } else {
                // Request code 1 goes to onRequestPermissionsResult. On Q and above, that may
                // chain a background location request with code 2 before navigation starts.
                requestPermissions(locationPermissions, 1);
            }
        } else {
            // Below Android Q no permission is checked here, and navigation starts straight away.
            startNavigation(latitude, longitude);
        }
    }

    private void startNavigation(double latitude, double longitude) {
        NaviManager.getInstance().startNavigationActivity(MainActivity1.this, latitude, longitude);
        // If a voice projection request was seen, the device gets the (2, 0) response after the
        // navigation screen is started.
        if (projecting) {
            BManager.getInstance().aSyncSendScreenResponse(2, 0);
        }
    }

    private boolean hasPermission(Context activity, String perm) {
        // True only when the runtime check returns PERMISSION_GRANTED for this exact permission.
        return ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onClick(View view) {
        // Dispatches tile clicks by view id. The projection tile needs a connected device. It
        // requests projection when the status is closed (code 3 goes to onActivityResult), and
        // stops it only when the status is mirror. Any other active status leaves the click with
        // no effect.
        switch (view.getId()) {
            case R.id.projection_screen://屏幕投射
                if (BManager.getInstance().getConnectStatus() == Protocol.DEV_IS_CONNECT) {
                    boolean isProjection = BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE ? false : true;
                    if (!isProjection) {
                        MscManager.getInstance().requestProjection(this, 3);
                    } else {
                        if (BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_MIRROR) {
                            MscManager.getInstance().stopProjection(this);
                            itemBinding.nickname.setText(getResources().getString(R.string.app_screen_mirroring_open));
                        }
                    }
                } else {
                    itemBinding.nickname.setText(getResources().getString(R.string.app_screen_mirroring_open));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_device_not_connected), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.navigation_data_projection_screen://导航到公司/家
                // Navigation by tap needs both a connected device and mirror status before
                // location permissions are requested.
                if (BManager.getInstance().getConnectStatus() == Protocol.DEV_IS_CONNECT) {
                    Log.e(TAG, "onClick: is  connected");
                    if (BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_MIRROR) {
                        Log.e(TAG, "onClick: 开始导航");
                        requestNavigationPermissions();
                    } else {
                        Log.e(TAG, "onClick: 投屏未开启");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_casting_not_enabled), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.e(TAG, "onClick: 设备未连接");
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_device_not_connected), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.timing:
                if (BManager.getInstance().getConnectStatus() == Protocol.DEV_IS_CONNECT) {
                    // The device's reply comes back through onTimingResponce as message 20000,
                    // which shows the success or failure toast.
                    BManager.getInstance().aSyncSendReqTimerStamp();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_device_not_connected), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.scan:
                // The scanner needs the camera plus network, Wi-Fi, phone state and location
                // permissions. onScanPermissionResult opens it only when all of them are granted.
                PermissionX.init(this).permissions(// 多个权限
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                        .onExplainRequestReason((rationale, permissions) -> { // 监听弹框展示,此处的集合是被拒绝的权限

                    showScanPermissionRationale(rationale, permissions);
                }).onForwardToSettings((manualRationale, permissions) -> {
                    showScanManualPermissionRationale(manualRationale, permissions);
                })
                        .request((allGranted, grantedList, disabledList) -> {

                            onScanPermissionResult(allGranted, grantedList, disabledList);
                        });
                break;
            case R.id.settings:
                startActivity(new Intent(MainActivity1.this, SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 开启WLAN热点
     * @param scanResultInfo
     */
    private void openHotspot(ScanResultInfo scanResultInfo) {

        // Asks BManager to open a hotspot with the scanned SSID and password. The listener is
        // where retries and persistence happen: success stores the hotspot for later restoring,
        // and failure either queues a retry or gives up and shows the snackbar.
        BManager.getInstance().openWifiAp(scanResultInfo.getSsid(), scanResultInfo.getPassword(), 1, new WifiApController.ApStateListener() {
            @Override
            public void onStarted() {
                if (null != getSnackbar(MainActivity1.this)) {
                    getSnackbar(MainActivity1.this).dismiss();
                }

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_hot_on_success), Toast.LENGTH_LONG).show();
                // Both view model flags change together, on success here and on final failure
                // below.
                viewModel.setApEnabled(true);
                viewModel.setMainFlag(true);

                Log.e(TAG, "onTetheringStarted: 开启成功");

                // 开启成功后记住热点信息
                BManager.getInstance().getmSharedPref().setWifiAutoEnabled(true);

                // The auto-enable flag and this JSON are exactly what restoreWifiHotspot reads
                // back. It returns early unless both are present.
                Gson gson = new Gson();
                String s = gson.toJson(scanResultInfo);
                Log.e(TAG, "onTetheringStarted: ssid  = " + scanResultInfo.getSsid());
                BManager.getInstance().getmSharedPref().setWifiHotspotInfo(s);

                retryCount = 0; //当成功之后将失败次数清零
                Log.e("Receiver", "onTetheringStarted");
            }

            @Override
            public void onFailed(String errMsg) {
                Log.e("Receiver", "onTetheringFailed");
                // A retry runs through message 10000 and checkLocationPermission into
                // restoreWifiHotspot. That method reopens from the saved JSON, not from this
                // call's argument, so a retry does something only if an earlier start succeeded
                // and saved its info.
                if (getRetryCount() < 3) {
                    Message msg = Message.obtain();
                    msg.what = 10000;
                    getHandler(MainActivity1.this).sendMessage(msg);
                } else {

                    Log.e(TAG, errMsg);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_hot_on_fails), Toast.LENGTH_LONG).show();
                    viewModel.setApEnabled(false);
                    viewModel.setMainFlag(false);
                    // After three retries, the indefinite snackbar offers the manual tethering
                    // settings.
                    getSnackbar(MainActivity1.this).show();
                }
            }
        });
    }



    public static Snackbar getSnackbar(@NonNull MainActivity1 activity) {
        // Static accessor used from the anonymous hotspot listener.
        return activity.snackbar;
    }



    @Override
    public void wifiApEnable() {
        Log.e(TAG, "wifiApEnable: ");
        // Called by BManager when the AP turns on. The view model is updated only when its
        // LiveData exists.
        if(null != viewModel.getMainLiveData()){
            viewModel.setApEnabled(true);
        }
    }

    @Override
    public void wifiApClose() {
        Log.e(TAG, "wifiApClose: ");
        // The same guard as wifiApEnable, but it clears the AP flag.
        if(null != viewModel.getMainLiveData()){
            viewModel.setApEnabled(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from navigateTo and needs both fine and coarse location, in that order. On
        // Q and above, background location is then requested with code 2 before navigating. Code 2
        // navigates only if it is granted. The REQUEST_OVERLAY branch reads the first result only.
        if (1 == requestCode) {
            Log.e(TAG, "onRequestPermissionsResult: " + Arrays.toString(grantResults));
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && !hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2);
                } else {
                    startNavigation(naviLatitude, naviLongitude);
                }
            }
        } else if (2 == requestCode) { //后台定位权限

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startNavigation(naviLatitude, naviLongitude);
            }

        } else if (REQUEST_OVERLAY == requestCode) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_user_denied_permission_floating_window), Toast.LENGTH_LONG).show();
            } else {
                startFloatingWindow();
            }

        }
    }

    private void updateConnectionState(@NonNull MainState rs) {
        // Three visual states: connected; connecting, which is checked only when not connected;
        // and not connected. Each sets the background, toolbar, status text, icon and large image.
        if (rs.isConnected()) {
            binding.imgBackground.setBackgroundColor(getResources().getColor(R.color.app_color_device_connected));
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.app_color_device_connected));
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.app_icon_device_connected);
            // setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
            // variant. The icon is therefore sized to 20dp square first, or it would not appear at
            // a usable size.
            drawableLeft.setBounds(0, 0, BManager.dip2px(getApplicationContext(), 20), BManager.dip2px(getApplicationContext(), 20));
            binding.tvConnectStatus.setCompoundDrawables(drawableLeft, null, null, null);
            binding.tvConnectStatus.setText(getResources().getString(R.string.app_device_connected));
            binding.tvConnectStatus.setTextColor(getResources().getColor(R.color.app_ap_connect_success));
            binding.imgConnectStatusLarge.setImageDrawable(getResources().getDrawable(R.mipmap.app_vertical_connected_icon));
        } else {
            binding.imgBackground.setBackgroundColor(getResources().getColor(R.color.app_color_device_disconnected));
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.app_color_device_disconnected));
            if (rs.isConnecting()) {//连接中
                binding.tvConnectStatus.setTextColor(getResources().getColor(R.color.app_color_FFC125));
                binding.tvConnectStatus.setText(getResources().getString(R.string.app_waiting_connection));

                Drawable drawableLeft = getResources().getDrawable(R.mipmap.app_open_icon);
                drawableLeft.setBounds(0, 0, BManager.dip2px(getApplicationContext(), 20), BManager.dip2px(getApplicationContext(), 20));
                binding.tvConnectStatus.setCompoundDrawables(drawableLeft, null, null, null);
                binding.tvConnectStatus.setTextColor(getResources().getColor(R.color.app_ap_connecting));
                binding.imgConnectStatusLarge.setImageDrawable(getResources().getDrawable(R.mipmap.app_vertical_connecting_icon));
            } else {// 未连接
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.app_icon_device_disconnected);
                drawableLeft.setBounds(0, 0, BManager.dip2px(getApplicationContext(), 20), BManager.dip2px(getApplicationContext(), 20));
                binding.tvConnectStatus.setCompoundDrawables(drawableLeft, null, null, null);
                binding.tvConnectStatus.setText(getResources().getString(R.string.app_hotspot_not_enabled));
                binding.tvConnectStatus.setTextColor(getResources().getColor(R.color.app_ap_not_enable));
                binding.imgConnectStatusLarge.setImageDrawable(getResources().getDrawable(R.mipmap.app_vertical_notconnected_icon));
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // The floating view is rebuilt on every resume. startFloatingWindow also dismisses first,
        // so an existing view is never kept.
        dismissFloatingWindow();
        startFloatingWindow();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the flag changes, so the floating view stays on screen while the activity is in the
        // background.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e(TAG, "onDestroy: kill -------------------------");
        // Clears the BManager callbacks so the singleton stops calling into a destroyed activity,
        // and removes the floating view. If a newer instance has already registered, these calls
        // clear its callbacks too.
        BManager.getInstance().setmWifiEventCallback(null);
        BManager.getInstance().setSocketEventCallback(null);
        BManager.getInstance().setiNetCommCallback(null);
        dismissFloatingWindow();

        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onLineNotice() {
        // Marks the device online in the view model and in DeviceStatus.
        viewModel.setCarOnline(true);
        DeviceStatus.setOnline(true);

        // 上线后查询设备ID
        if (!BManager.getInstance().getmSharedPref().isUpDeviceID() || BManager.getInstance().getDeviceID().isEmpty()) {
            Log.e(TAG, "onLineNotice: 发送查询设备ID请求.....................");
            BManager.getInstance().sendCommReq(0xF0, "DeviceID", "");
        }
    }

    @Override
    public void onOffLineNotice() {
        viewModel.setCarOnline(false);
        DeviceStatus.setOnline(false);
    }

    @Override
    public void onTimingResponce(int timing) {

        // Sends the timing result to the handler as message 20000 with arg1 set, so the toast is
        // shown on the main looper.
        if (null == handler) {
            Log.e(TAG, "onTimingResponce: null is mHandler");
            return;
        }
        Message msg = Message.obtain();
        msg.what = 20000;
        msg.arg1 = timing;
        handler.sendMessage(msg);
    }


    @Override
    public void onVoiceScreenReq(int flag, byte[] payload) {
        // Only while a device is connected is the request passed to the handler as message 40000.
        // The flag goes in arg1, and the UTF-8 decoded payload, if there is one, goes in obj.
        if (BManager.getInstance().getConnectStatus() == Protocol.DEV_IS_CONNECT) {
            Message msg = Message.obtain();
            msg.what = 40000;
            msg.arg1 = flag;
            if (null != payload) {
                msg.obj = new String(payload, StandardCharsets.UTF_8);
                Log.e(TAG, "onVoiceScreenReq: " + new String(payload, StandardCharsets.UTF_8));
            } else {
                Log.e(TAG, "onVoiceScreenReq: bytes is null.............................");
            }
            handler.sendMessage(msg);
        } else {
            // Called on BManager's worker thread, where a toast can't be shown.
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_device_not_connected), Toast.LENGTH_LONG).show());
        }

    }

    @Override
    public void onBackPressed() {
        // Moves the whole task to the background instead of finishing. The activity, its callbacks
        // and its floating view stay alive.
        moveTaskToBack(true);
    }

    private boolean is5GHzSupported() {
        // Calls WifiManager.is5GHzBandSupported by reflection. Any failure, including a missing
        // method, falls through to return true.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            return (boolean) wifi.getClass().getMethod("is5GHzBandSupported").invoke(wifi);
        } catch (NoSuchMethodException exp) {
            exp.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 判断手机是否支持双频WiFi
     *
     * @return true表示支持双频WiFi
     */
    private boolean isDualBandSupported() {
        // Tries isDualBandSupported by reflection first. If the method is missing it falls back to
        // is5GHzSupported, and any other exception gives true. Example: on a device without the
        // first method, the result is whatever is5GHzSupported returns.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean is5GSupported;
        try {
            is5GSupported = (boolean) wifi.getClass().getMethod("isDualBandSupported").invoke(wifi);
        } catch (NoSuchMethodException e) {
            is5GSupported = is5GHzSupported();
        } catch (Exception e) {
            e.printStackTrace();
            is5GSupported = true;
        }
        return is5GSupported;
    }


    /**
     * Static accessor used by the P2P group listener in checkP2pGroupState.
     */
    public static boolean checkDualBand(@NonNull MainActivity1 activity) {
        return activity.isDualBandSupported();
    }


    /**
     * @param content 需要提示的内容
     */
    public static void showReminderDialog (@NonNull MainActivity1 activity, String content) {
        // Static entry point that forwards to the instance dialog method.
        activity.showNaviReminderDialog(content);
    }

    private void showNaviReminderDialog(String content) {
        // Wrapped in runOnUiThread, so it can be called from any thread. The confirm button's
        // listener body is empty.
        MainActivity1.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ConfirmDialog(MainActivity1.this)
                        .builder()
                        .setTitle(getString(R.string.navi_reminder))//标题
                        .setMessage(content)//内容
                        .setPositiveButton(getString(R.string.app_enter), new View.OnClickListener() {//回调
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
    }

    /**
     * 展示打开悬浮窗权限弹框
     */
    public void checkOverlayPermission() {

        // Below Android M, or when overlay permission is already granted, the floating view starts
        // at once. Otherwise a custom permission dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {

                List<String> dangers = new ArrayList<>();
                dangers.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
                // A PermissionX DefaultDialog is reused as a plain prompt. Its buttons are wired
                // by hand below because no PermissionX request is running.
                DefaultDialog permissionDialog = new DefaultDialog(this, dangers, getResources().getString(R.string.float_toast_permission_toast),
                        "确认", "取消", -1, -1);

                permissionDialog.show();//显示
                View confirmButton = permissionDialog.getPositiveButton();
                View cancelButton = permissionDialog.getNegativeButton();

                // The dialog cannot be dismissed by back or by an outside tap, so only the two
                // buttons close it.
                permissionDialog.setCancelable(false);
                permissionDialog.setCanceledOnTouchOutside(false);//点击弹框以外不取消
                confirmButton.setClickable(true);//确认按钮可点击
                confirmButton.setOnClickListener(view -> {
                    onOverlayDialogConfirm(permissionDialog, view);
                });
                // The negative button can be null, so a cancel listener is attached only when
                // there is one.
                if (null != cancelButton) {
                    cancelButton.setClickable(true);
                    cancelButton.setOnClickListener(view -> {
                        onOverlayDialogCancel(permissionDialog, view);
                    });
                }

            } else {
                startFloatingWindow();
            }
        } else {
            startFloatingWindow();
        }
    }

    /**
     * 悬浮窗确认处理逻辑
     *
     * @param dialog PermissionDialog
     * @param view   View
     */
    private void onOverlayDialogConfirm(@NonNull DefaultDialog dialog, View view) {
        dialog.dismiss();
        // Opens the overlay permission screen for this package. The user's choice is checked again
        // in onActivityResult under REQUEST_OVERLAY.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY);
    }

    /**
     * 悬浮窗取消处理逻辑
     *
     * @param dialog PermissionDialog
     * @param view   View
     */
    private void onOverlayDialogCancel(@NonNull DefaultDialog dialog, View view) {
        dialog.dismiss();
        // Cancelling only closes the dialog and explains that the floating view stays off.
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_user_denied_permission_floating_window), Toast.LENGTH_LONG).show();
    }

    /**
     * 检查定位权限
     */
    public void checkLocationPermission() {

        // Also the retry entry point for message 10000. On Q and above it requests fine location,
        // and a full grant goes on to checkP2pGroupState. Below Q it restores the saved hotspot
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionX.init(this).permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION
            )
                    .onExplainRequestReason((rationale, permissions) -> { // 监听弹框展示,此处的集合是被拒绝的权限

                showLocationPermissionRationale(rationale, permissions);
            }).request((allGranted, grantedList, disabledList) -> {
                onLocationPermissionResult(allGranted, grantedList, disabledList);
            });
            Log.e("Receiver", "requestGroupInfo");
        } else {

            restoreWifiHotspot();
        }
    }

    /**
     * 还原WiFi热点
     */
    private void restoreWifiHotspot() {
        // 未开启自动热点或没有保存过热点信息时不处理
        if (!BManager.getInstance().getmSharedPref().getWifiAutoEnabled()
                || BManager.getInstance().getmSharedPref().getWifiHotspotInfo().isEmpty()) {
            return;
        }

        // Parses the JSON written by openHotspot's onStarted back into a ScanResultInfo, then
        // opens the hotspot with it again.
        Gson gson = new Gson();
        ScanResultInfo info = gson.fromJson(BManager.getInstance().getmSharedPref().getWifiHotspotInfo(), ScanResultInfo.class);
        openHotspot(info);
    }

    /**
     * 定位权限结果处理
     *
     * @param allGranted                      是否全部授权权限
     * @param grantedList                     授权通过的权限
     * @param deniedList
     */
    private void onLocationPermissionResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        // Only a full grant leads on to the P2P group check. Otherwise a toast explains that
        // location is needed.
        if (allGranted) {//授权通过,查询P2P_GROUP
            checkP2pGroupState();
        } else {
            Toast.makeText(MainActivity1.this, getResources().getString(R.string.location_permission_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检测是否已经建立WI-FI直连以及热点
     */
    private void checkP2pGroupState() {

        // Checked again here because requestGroupInfo needs fine location. Without it the method
        // returns silently.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        WifiP2pManager mWifiP2pManager = (WifiP2pManager) getApplicationContext().getSystemService(WIFI_P2P_SERVICE);
        // Initialized with the main looper, so onGroupInfoAvailable runs on the UI thread. No
        // channel-disconnect listener is given.
        WifiP2pManager.Channel channel = mWifiP2pManager.initialize(getApplicationContext(), Looper.getMainLooper(), null);


        mWifiP2pManager.requestGroupInfo(channel, new WifiP2pManager.GroupInfoListener() {

            @Override
            public void onGroupInfoAvailable(@Nullable WifiP2pGroup group) {

                // No P2P group. If a hotspot is already on, dual-band phones get a reminder dialog
                // and nothing is restored. If no hotspot is on, the saved hotspot is restored.
                if(null == group){
                    Log.e("Receiver", "WifiP2pGroup::: is null");
                    if(NetworkUtil.isWifiApEnabled(MainActivity1.this)){
                        boolean dualBandSupported = MainActivity1.checkDualBand(MainActivity1.this);
                        Log.e(TAG, "toastDialog----" + dualBandSupported);

                        if (dualBandSupported) {
                            showReminderDialog(MainActivity1.this, getResources().getString(R.string.device_only_support_24G));
                        }
                        return;

                    }else{
                        restoreWifiHotspotOf(MainActivity1.this);
                    }

                }else{
                    // Wi-Fi Direct group names start with "DIRECT-". Any other group name leads to
                    // restoring the saved hotspot, while a direct group leaves it alone.
                    if (!group.getNetworkName().startsWith("DIRECT-")) {// 不是WI-FI直连
                        restoreWifiHotspotOf(MainActivity1.this);
                    }
                }
            }
        });
    }

    /**
     * @param activity
     */
    public static void restoreWifiHotspotOf(@NonNull MainActivity1 activity) {
        // Static entry point used from the P2P listener.
        activity.restoreWifiHotspot();
    }

    /**
     * 定位权限结果, 授权通过则开启导航
     */
    private void onNavigationPermissionResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        if (allGranted) {//授权通过,开启导航
            // Opens the navigation screen with no destination once location is granted.
            NaviManager.getInstance().startNavigationActivity(MainActivity1.this);
        } else {
            Toast.makeText(MainActivity1.this, getResources().getString(R.string.location_permission_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Android 10以上定位权限结果
     */
    private void onNavigationPermissionResultQ(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        if (allGranted) {//授权通过,开启导航
            // Same handling as onNavigationPermissionResult, used on Android Q and above.
            NaviManager.getInstance().startNavigationActivity(MainActivity1.this);
        } else {
            Toast.makeText(MainActivity1.this, getResources().getString(R.string.location_permission_toast), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shared rationale for every location request in this class. Confirming asks again for the
     * denied permissions.
     */
    private void showLocationPermissionRationale(@NonNull ExplainScope rationale, @NonNull List<String> permissions) {
        // 重试提示
        rationale.showRequestReasonDialog(permissions,
                getResources().getString(R.string.location_permission_toast),//展示提示信息id
                getResources().getString(R.string.app_enter),//确认按钮提示
                getResources().getString(R.string.app_cancel));// 取消按钮提示
    }

    /**
     * 打开热点设置界面
     *
     * @param view
     */
    private void openTetherSettings(View view) {
        // Opens the hotspot settings. For one brand string the general settings screen is used.
        // Otherwise the platform settings' TetherSettingsActivity is named explicitly. If that
        // activity cannot be started, the exception is caught and a toast asks the user to set up
        // the hotspot by hand.
        Intent intentTether = new Intent();
        intentTether.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            ComponentName comp = null;

            if ("HUAWEI".equals(DeviceUtils.getDeviceBrand().toUpperCase())) {
                intentTether.setAction(Settings.ACTION_SETTINGS);
            } else {
                intentTether.setAction(Intent.ACTION_MAIN);
                comp = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$TetherSettingsActivity");
            }

            if (null != comp) {
                intentTether.setComponent(comp);
            }
            startActivity(intentTether);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "页面跳转失败,请手动配置热点", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取重试次数
     *
     * @return retryCount
     */
    public static int getRetryCount() {
        // Read by openHotspot's onFailed to decide between a retry and the final failure.
        return retryCount;
    }

    /**
     * 设置重试次数
     * @param count
     * @return
     */
    public static int setRetryCount(int count) {

        // Stores the count and returns the stored value.
        MainActivity1.retryCount = count;
        return MainActivity1.retryCount;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ProjectionCloseEvent event) {
        // Only status 0 is handled. It is written back into BManager and the projection tile label
        // returns to the open text. The handler and the stop path at 216 post this event.
        Log.e(TAG, "ProjectionCloseEvent event....." + event);
        if (event.getStatus() == 0) {
            BManager.getInstance().setProjectionStatus(event.getStatus());//更新
            itemBinding.nickname.setText(getResources().getString(R.string.app_screen_mirroring_open));
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull LanguageChangeEvent event) {
        // Compares against the language saved in onCreate, since this handler does not store the
        // new one. The navigation tile is hidden when moving from Chinese to another language and
        // shown in the opposite case. A change that stays inside or outside Chinese does nothing.
        Log.e(TAG, "LanguageChange event....." + event);

        if (preferences.getLanguage().startsWith("zh")) {//旧的是中文
            if (!event.getLanguage().startsWith("zh")) { //新的不是中文
                //隐藏中文界面
                binding.navigationDataProjectionScreen.setVisibility(View.GONE);
            }

        } else { //旧的不是中文
            if (event.getLanguage().startsWith("zh")) {
                //展示中文界面
                binding.navigationDataProjectionScreen.setVisibility(View.VISIBLE);

            }

        }

    }


    /**
     * 展示悬浮窗
     */
    public void startFloatingWindow() {
        // Without overlay permission on Android M and above, only a toast is shown. Any existing
        // view is dismissed first, so the guard below sees the fields after the reset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {// 未开启悬浮窗权限
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.float_toast_permission_fail), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        dismissFloatingWindow();
        if (floatingManager != null || floatingView != null || floatingIcon != null) {

            Log.e(TAG, "startFloatingWindow: mFloattingViewManager not null");
            return;
        } else {
            // Inflated with the application context and no parent, because the view is added by
            // FloatingViewManager rather than placed in this activity's layout.
            floatingView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.app_toast_talking, (ViewGroup) null, false);
            floatingIcon = floatingView.findViewById(R.id.app_to_121_activity);
            floatingView.setOnClickListener(view -> {
                onFloatingViewClick(view);
            });

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int windowWidth = metrics.widthPixels;
            int windowHeight = metrics.heightPixels;
            float density = metrics.density;

            floatingManager = new FloatingViewManager(getApplicationContext(), this);
            floatingManager.reset();
            FloatingViewManager.Position position = new FloatingViewManager.Position();
            // The view starts at half the screen width and a quarter of its height, with an offset
            // of minus 8dp. Example: 1080x2400 px at density 2.75 gives x=540, y=600 and offset
            // -22.
            position.x = windowWidth / 2;
            position.y = windowHeight / 4;
            position.offset = -(int) (density * 8);
            floatingManager.addView(floatingView, position);

            viewModel.setFloatIconShown(true);
        }
    }

    /**
     * 悬浮窗点击切换屏幕亮度
     *
     * @param view
     */
    private void onFloatingViewClick(View view) {
        // Each tap alternates between dimming and restoring. applyBrightness chooses the level
        // from dimOnNextToggle.
        adjustBrightness(0);
    }

    public void registerCommCallback() {
        // Called once per process from onCreate. The lambda captures this instance, and each
        // result is sent to its handler through dispatchCommResult.
        CommDispatcher.getInstance().register((sender, result) -> {
            dispatchCommResult(sender, result);
        }, CommConfig.of(getApplicationContext()));
    }

    /**
     * 将异步回调结果转发到UI线程
     *
     * @param sender 异步的来源
     * @param result 消息体
     */
    private void dispatchCommResult(Object sender, CommResult result) {
        // Maps comm results onto handler messages. NEW_VERSION carries result.body (the update
        // info), and the four other codes carry result.message for a toast. Any other code
        // produces no message.
        int code = result.code;
        if (code == CommResultCodes.NEW_VERSION) {
            Message msg = new Message();
            msg.what = CommResultCodes.NEW_VERSION;
            msg.obj = result.body;
            handler.sendMessage(msg);
        } else if (code == CommResultCodes.BAD_ANSWER) {
            Message msg = new Message();
            msg.what = CommResultCodes.BAD_ANSWER;
            msg.obj = result.message;
            handler.sendMessage(msg);
        } else if (code == CommResultCodes.NO_UPDATE_INFO) {
            Message msg = new Message();
            msg.what = CommResultCodes.NO_UPDATE_INFO;
            msg.obj = result.message;
            handler.sendMessage(msg);
        } else if (code == CommResultCodes.UP_TO_DATE) {
            Message msg = new Message();
            msg.what = CommResultCodes.UP_TO_DATE;
            msg.obj = result.message;
            handler.sendMessage(msg);
        } else if (code == CommResultCodes.NETWORK_ERROR) {
            Message msg = new Message();
            msg.what = CommResultCodes.NETWORK_ERROR;
            msg.obj = result.message;
            handler.sendMessage(msg);
        }
    }

    /**
     * 悬浮窗隐藏
     */
    public void dismissFloatingWindow() {
        // Resets the manager and drops all three references, so the next startFloatingWindow
        // builds a fresh view.
        if (floatingManager != null || floatingView != null || floatingIcon != null) {
            floatingManager.reset();
            floatingManager = null;
            floatingView = null;
            floatingIcon = null;
        }
    }

    // 为true时下次切换会保存当前亮度并调低到40, 否则恢复保存的亮度
    private boolean dimOnNextToggle = true;

    /**
     * 修改屏幕亮度, 需要修改系统设置权限
     *
     * @param value 设定值
     */
    public void adjustBrightness(int value) {
        // On Android M and above, brightness needs WRITE_SETTINGS. When it is missing and the
        // activity is not resumed (for example after a tap on the floating view over another app),
        // only a toast is shown. When resumed, the permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                if (!resumed) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.float_brightness_permission_toast), Toast.LENGTH_SHORT).show();
                    return;
                }
                PermissionX.init(this).permissions(// 1个权限
                        Manifest.permission.WRITE_SETTINGS)
                        .onExplainRequestReason((rationale, permissions) -> { // 监听弹框显示
                    /**
                     * rationale 权限申请框
                     * permissions 未授权的权限列表
                     */
                    showSystemPermissionRationale(rationale, permissions);
                }).request((allGranted, grantedList, disabledList) -> {
                    /**
                     * allGranted 判断是否全部授权
                     * grantedList 已经授权的权限列表
                     * disabledList 未授权的权限列表
                     */
                    onBrightnessWriteResult(value, allGranted, grantedList, disabledList);
                });

            } else {
                applyBrightness(value);
            }
        } else {
            applyBrightness(value);
        }
    }

    /**
     * 修改亮度权限反馈逻辑
     *
     * @param value
     * @param allGranted                      是否全部授权权限
     * @param grantedList                     授权通过的权限
     * @param deniedList
     */
    private void onBrightnessWriteResult(int value, boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        // A full grant applies the brightness at once. A refusal opens the write-settings screen
        // with REQUEST_WRITE_SETTINGS.
        if (allGranted) {//授权通过,修改亮度
            applyBrightness(value);

        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_WRITE_SETTINGS);
        }
    }

    /**
     * Rationale shown when brightness control needs the write-settings permission. Confirming asks
     * for it again.
     */
    private void showSystemPermissionRationale(@NonNull ExplainScope rationale, @NonNull List<String> permissions) {
        rationale.showRequestReasonDialog(permissions,
                getResources().getString(R.string.app_requeres_system_permissions),//展示提示信息id
                getResources().getString(R.string.app_enter),//确认按钮提示
                getResources().getString(R.string.app_cancel));// 取消按钮提示
    }

    /**
     * Toggles between a dim level of 40 and the level saved before dimming. Example: at brightness
     * 180 the first call saves 180 and sets 40, and the next call restores 180. If the current
     * level cannot be read, a toast is shown and the toggle flag stays as it was.
     */
    public void   applyBrightness(int value) {
        int currentBrightness;
        try {
            currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.float_brightness_get_fail_toast), Toast.LENGTH_SHORT).show();
            return;
        }

        int screenBrightness;
        if (dimOnNextToggle) {
            viewModel.setSavedBrightness(currentBrightness); //同步亮度回读
            screenBrightness = 40;
        } else {
            // Restores from the view model's current MainState, filled by the dimming branch of an
            // earlier call.
            screenBrightness = viewModel.getMainLiveData().getValue().getSavedBrightness();
        }
        // Automatic mode is switched to manual first, since automatic brightness would override
        // the value written next.
        setAutoBrightness(false);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, screenBrightness);
        // Notifies observers of the brightness setting URI that it has changed.
        getContentResolver().notifyChange(uri, null);
        dimOnNextToggle = !dimOnNextToggle;
    }

    public void setAutoBrightness(boolean auto) {
        // Writes the system brightness mode, which needs the WRITE_SETTINGS permission.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public boolean isAutoBrightnessEnabled() {

        try {
            // A missing brightness-mode setting is treated as not automatic, so the method returns
            // false.
            return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onStartProjectionResponce() {
    }

    @Override
    public void onStopProjectionResponce() {
    }

}
