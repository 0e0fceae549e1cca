/*
 * Shows the connected car's name and version fields and offers renaming, QR scanning, firmware
 * package selection and an online upgrade check. Car data arrives as a binary record through
 * onVehicleInfoCallback. It is decoded into carInfo, saved as JSON in BManager's shared
 * preferences, then drawn by loadCarInfo; onResume redraws from the same carInfo. A version
 * record, from onCommDataReceived or a VersionEvent, goes to checkFirmwareVersion, which reads
 * version.ini on BManager's pool thread and posts message codes to handler so the result dialogs
 * appear on the main thread. The upgrade fields are written on that pool thread and read when the
 * user confirms the upgrade dialog. onCreate registers the vehicle-info callback and EventBus, and
 * onDestroy removes both.
 */
package com.valvolor.xiaomo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import app.common.device.state.DeviceStatus;
import app.constants.ServerUrls;
import app.model.CarInfo;
import base.car.model.DeviceVersionInfo;
import vendor.app.core.model.event.ProjectionCloseEvent;
import vendor.app.core.model.event.VersionEvent;
import base.ui.widget.dialog.ConfirmDialog;
import base.ui.widget.loading.LoadingDialog;

import com.google.gson.Gson;
import com.mh.mh_sms.tencentcloudapi.common.http.HttpConnection;
import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.callback.INetCommCallback;
import com.valvolor.mhbase.callback.IVehicleInfoEventCallback;
import com.valvolor.mhbase.data.FixedBlock;
import com.valvolor.mhbase.data.KeyBundle;
import com.valvolor.mhmsc.MscManager;
import com.valvolor.xiaomo.databinding.ActivityMycarInfoBinding;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class MyCarInfoActivity extends AppCompatActivity implements IVehicleInfoEventCallback, INetCommCallback {

    private static final String TAG = "MyCarInfoActivity";
    /**
     * One Gson instance, used to read carInfo from preferences in onCreate and to write it back
     * after a rename.
     */
    public Gson gson = new Gson();
    public ActivityMycarInfoBinding binding;   //创建视图绑定对象
    /**
     * Set in onCreate from the stored JSON, or to an empty CarInfo when nothing is stored, so the
     * methods below never see it null.
     */
    public CarInfo carInfo;
    public String nickName;     //车辆昵称
    /**
     * The two request codes separate a picked firmware file from the rename screen's result in
     * onActivityResult. The MSG_ codes, plus 0 for a rename result, are the only message kinds
     * handler acts on.
     */
    private static final int REQUEST_PICK_FILE = 1000;
    private static final int REQUEST_MODIFY_NAME = 2;
    private static final int MSG_SHOW_UPGRADE = 1001;
    private static final int MSG_NO_NEW_VERSION = 1002;
    private static final int MSG_GET_VERSION_INFO = 1003;
    private static final int MSG_DISMISS_PROGRESS = 1004;

    private static final int MSG_SHOW_PROGRESS = 1005;
    private static final int MSG_GET_VERSION_FAIL = 1006;
    private static final int MSG_UPDATE_FAIL = 1007;
    private ConfirmDialog dialog;
    /**
     * Set by checkFirmwareVersion on the calling thread before its worker starts; the upgrade
     * dialog's button compares it with 680.
     */
    private int curSvnVersion;
    /**
     * md5Sum, deviceCustomer, deviceType and webSvnVersion are filled by the pool thread only when
     * the server reports a newer build, and are read later by the upgrade dialog's click handler.
     */
    private String md5Sum;
    private String deviceCustomer;
    private String deviceType;
    private String webSvnVersion;
    /**
     * Created in onCreate; the show and dismiss messages check isShowing, so a repeated request
     * does not show it twice.
     */
    private LoadingDialog progressDialog;

    /**
     * The Handler is built while the activity is being constructed on the main thread, so every
     * case below runs there and can touch views and dialogs. Worker threads and callbacks reach
     * the UI only by sending these codes. Returning false only lets the Handler's own
     * handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // A slow reply can come after the page was left; its window is gone by then.
            if (isFinishing() || isDestroyed()) {
                return false;
            }
            switch (msg.what) {
                // Each dialog case keeps the new dialog in the shared field, replacing whatever
                // dialog was shown before.
                case MSG_SHOW_UPGRADE: {
                    dialog = new ConfirmDialog(MyCarInfoActivity.this).builder().setTitle(getResources().getString(R.string.navi_reminder))
                            .setMessage(getResources().getString(R.string.update_new_version_notice)).setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                                // Two upgrade routes. With curSvnVersion 700 and a non-empty
                                // md5Sum, FirmwareUpgradeActivity2 opens, carrying the version
                                // numbers as strings and the saved server details. With 650, or
                                // with no md5Sum, projection is stopped, a ProjectionCloseEvent(0)
                                // is posted and request 244 with head "Version" is sent to the
                                // device instead.
                                @Override
                                public void onClick(View v) {
                                    // svn 版本达到 680 且有 md5 时进入新的升级页面，否则交给设备升级
                                    if (curSvnVersion >= 680 && md5Sum != null && !md5Sum.isEmpty()) {
                                        Intent myIntent = new Intent();
                                        myIntent.putExtra("md5sum", md5Sum);
                                        myIntent.putExtra("deviceCustomer", deviceCustomer);
                                        myIntent.putExtra("deviceType", deviceType);
                                        myIntent.putExtra("curSvnVersion", String.valueOf(curSvnVersion));
                                        myIntent.putExtra("webSvnVersion", webSvnVersion);
                                        myIntent.setClass(MyCarInfoActivity.this, FirmwareUpgradeActivity2.class);
                                        startActivity(myIntent);
                                    } else {
                                        // Projection is stopped and announced before the device
                                        // request goes out.
                                        MscManager.getInstance().stopProjection(MyCarInfoActivity.this);
                                        EventBus.getDefault().post(new ProjectionCloseEvent(0));
                                        BManager.getInstance().aSyncSendCommReq(244, "Version", "");
                                    }
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    dialog.show();
                    break;
                }
                case MSG_NO_NEW_VERSION: {
                    dialog = new ConfirmDialog(MyCarInfoActivity.this).builder().setTitle(getResources().getString(R.string.navi_reminder)).setMessage(getResources().getString(R.string.not_new_version)).setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                    break;
                }
                case MSG_GET_VERSION_INFO: {
                    dialog = new ConfirmDialog(MyCarInfoActivity.this).builder().setTitle(getResources().getString(R.string.navi_reminder)).setMessage(getResources().getString(R.string.get_device_version_info)).setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                    break;
                }
                case MSG_DISMISS_PROGRESS: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case MSG_SHOW_PROGRESS: {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    break;
                }
                case MSG_GET_VERSION_FAIL: {
                    dialog = new ConfirmDialog(MyCarInfoActivity.this).builder().setTitle(getResources().getString(R.string.navi_reminder)).setMessage(getString(R.string.get_device_version_info_fail)).setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                    break;
                }
                // The message text comes from the "content" string in the message's Bundle when
                // one is present; otherwise the generic unknown-reason text is put into the
                // notice.
                case MSG_UPDATE_FAIL:
                    String fail_reason = getResources().getString(R.string.update_fail_unkown_reason);
                    if (msg.getData() != null && msg.getData().getString("content") != null) {
                        fail_reason = msg.getData().getString("content");
                    }
                    dialog = new ConfirmDialog(MyCarInfoActivity.this).builder().setTitle(getResources().getString(R.string.navi_reminder)).setMessage(getString(R.string.update_fail_notice, fail_reason)).setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                    break;
                // Code 0 comes from onVehicleModifyCallback, and arg1 carries its result: 0 shows
                // the success toast and -1 the failure toast.
                case 0: {
                    if (msg.arg1 == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.car_info_change_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.car_info_change_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Walks the characters from the last to the first and stops at the first non-digit. An empty
     * string returns true because the loop never runs, and a null argument throws.
     * Character.isDigit also accepts Unicode digits outside 0-9.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onVehicleInfoCallback(byte[] data) {
        // A record shorter than KeyBundle.totalSize is dropped and the screen keeps its old
        // values. Longer records are passed to KeyBundle.fromBytes unchanged.
        if (data.length < KeyBundle.totalSize) {
            Log.e(TAG, "onVehicleInfoCallback: 车辆信息数据长度不正确...");
            return;
        }
        KeyBundle kb = new KeyBundle();
        kb.fromBytes(data);
        // Only the name is decoded as UTF-8; the other parts use the platform default charset.
        // trim() strips every character up to U+0020, NUL included, so fixed-width padding such as
        // "V1.0\0\0" becomes "V1.0".
        carInfo.setName(new String(kb.getPart1(), StandardCharsets.UTF_8).trim());
        carInfo.setHardwareVersion(new String(kb.getPart2()).trim());
        carInfo.setMouiVersion(new String(kb.getPart3()).trim());
        carInfo.setMoosVersion(new String(kb.getPart4()).trim());
        carInfo.setBootVersion(new String(kb.getPart5()).trim());
        carInfo.setScreenResolution(new String(kb.getPart6()).trim());
        Gson gson = new Gson();
        // The record is saved before the redraw because loadCarInfo takes its full-display branch
        // only when the stored JSON is non-empty.
        BManager.getInstance().getmSharedPref().setMyCarInfo(gson.toJson(carInfo));
        // runOnUiThread runs loadCarInfo at once when called on the main thread and otherwise
        // posts it there.
        runOnUiThread(this::loadCarInfo);
    }

    @Override
    public void onVehicleModifyCallback(int result) {
        // Any non-zero result from the device becomes arg1 -1, so the handler only needs to tell 0
        // from failure.
        Message msg = Message.obtain();
        msg.what = 0;
        if (result == 0) {
            msg.arg1 = 0;
        } else {
            msg.arg1 = -1;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned inside the call, and the toolbar and listeners below depend on
        // it.
        setContentView((binding = ActivityMycarInfoBinding.inflate(getLayoutInflater())).getRoot());   //绑定视图
        setSupportActionBar(binding.toolbar3);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true); //设置返回键可用
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setTitle(""); //取消原装标题
        BManager.getInstance().setmVehicleInfoEventCallback(this);
        Intent intent = getIntent();
        // Gson returns null for empty stored text, and that case falls back to a blank CarInfo.
        carInfo = gson.fromJson(BManager.getInstance().getmSharedPref().getMyCarInfo(), CarInfo.class);
        if (carInfo == null) {
            carInfo = new CarInfo();
        }
        // Asked only once carInfo exists: the car's answer fills it on another thread.
        BManager.getInstance().aSyncSendReqVehicleInfo(); //异步获取车辆信息
        nickName = intent.getStringExtra("nickName");
        // Names longer than 12 characters are cut to their first 12, for example a 15-character
        // name keeps only its first 12. The result is used only when no car info is stored yet.
        if (nickName != null && nickName.length() > 12) {
            nickName = nickName.substring(0, 12);
        }
        // API 23 及以上：布局延伸到状态栏下，并把状态栏字体设为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setupListeners();
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.get_device_version_doing));
        // Registration must be matched by the unregister in onDestroy; EventBus refuses a second
        // register of the same object.
        EventBus.getDefault().register(this); // 注册 EventBus，接收升级事件
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback so BManager stops calling into this activity after it is destroyed.
        BManager.getInstance().setmVehicleInfoEventCallback(null);
        EventBus.getDefault().unregister(this); // 解除 EventBus 注册
    }

    /**
     * Delivered on the main thread and sent into the same check as a device reply, so both sources
     * show the same dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VersionEvent event) {
        Log.e(TAG, "VersionEvent.....");
        checkFirmwareVersion(event.getSvnVersion(), event.getDayVersion(), event.getCustomer(), event.getDeviceType());
    }

    /**
     * Puts every tile title back and sets the values to the unknown placeholder, with the screen
     * tile using the default resolution text. loadCarInfo then overwrites only what it knows.
     */
    private void resetCarInfoViews() {
        binding.layoutHardwareVersion.tile.setText(getResources().getString(R.string.app_device_hardware_version));
        binding.layoutHardwareVersion.content.setText(getResources().getString(R.string.app_unknown));
        binding.layoutMouiVersion.tile.setText(getResources().getString(R.string.app_moui_version));
        binding.layoutMouiVersion.content.setText(getResources().getString(R.string.app_unknown));
        binding.layoutMoosVersion.tile.setText(getResources().getString(R.string.app_moos_version));
        binding.layoutMoosVersion.content.setText(getResources().getString(R.string.app_unknown));
        binding.layoutBootVersion.tile.setText(getResources().getString(R.string.app_boot_version));
        binding.layoutBootVersion.content.setText(getResources().getString(R.string.app_unknown));
        binding.layoutScreenVersion.tile.setText(getResources().getString(R.string.app_screen_resolution));
        binding.layoutScreenVersion.content.setText(getResources().getString(R.string.app_default_screen_reolution));
    }
    private void loadCarInfo() {
        // The branch depends on whether any JSON is stored, not on which fields of carInfo are
        // filled. Null fields show the unknown placeholder.
        if (!BManager.getInstance().getmSharedPref().getMyCarInfo().isEmpty()) { // 已缓存车辆信息
            binding.tvMycarInfoName.setText(carInfo.getName() == null ? getResources().getString(R.string.app_unknown) : carInfo.getName().trim());
            binding.layoutHardwareVersion.content.setText(carInfo.getHardwareVersion() == null ? getResources().getString(R.string.app_unknown) : carInfo.getHardwareVersion().trim());
            binding.layoutMouiVersion.content.setText(carInfo.getMouiVersion() == null ? getResources().getString(R.string.app_unknown) : carInfo.getMouiVersion().trim());
            binding.layoutMoosVersion.content.setText(carInfo.getMoosVersion() == null ? getResources().getString(R.string.app_unknown) : carInfo.getMoosVersion().trim());
            binding.layoutBootVersion.content.setText(carInfo.getBootVersion() == null ? getResources().getString(R.string.app_unknown) : carInfo.getBootVersion().trim());
            binding.layoutScreenVersion.content.setText(carInfo.getScreenResolution() == null ? getResources().getString(R.string.app_unknown) : carInfo.getScreenResolution().trim());
            // The name view was already set above from the trimmed name; this later, untrimmed set
            // is the text that stays on screen.
            binding.tvMycarInfoName.setText(carInfo.getName() == null ? getResources().getString(R.string.app_unknown) : carInfo.getName());
        } else {// 尚无缓存的车辆信息
            // With nothing stored, a non-empty nickName from the launching intent becomes the car
            // name and is saved, so the next load takes the first branch. Otherwise the stored
            // name, or an empty text, is shown.
            Gson gson = new Gson();
            if (nickName != null && !nickName.isEmpty()) {
                binding.tvMycarInfoName.setText(nickName);
                carInfo.setName(nickName);
                BManager.getInstance().getmSharedPref().setMyCarInfo(gson.toJson(carInfo));
            } else if (carInfo != null) {
                binding.tvMycarInfoName.setText(carInfo.getName() == null ? "" : carInfo.getName());//显示车辆名称，默认值留空
            }
        }
    }
    /**
     * Uses the document picker with any MIME type, restricted to openable content. The chosen file
     * comes back to onActivityResult under REQUEST_PICK_FILE.
     */
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }
    public boolean isNewerVersion(String oldVersion, String newVersion) {
        // Pattern.matches needs the whole string to match, so both versions must be exactly three
        // dot-separated digit groups. For example, "1.2.3" passes, while "1.2" and "v1.2.3" fail,
        // show the toast and return false.
        if (Pattern.matches("^[0-9]\\d*\\.[0-9]\\d*\\.[0-9]\\d*", oldVersion) &&
                Pattern.matches("^[0-9]\\d*\\.[0-9]\\d*\\.[0-9]\\d*", newVersion)) {
            // Compares the major, then the minor, then the patch part as integers. Old "1.2.3"
            // against new "1.3.0": majors tie and 3 > 2 gives true. Against "1.2.3" every part
            // ties, so the method falls through to false. A group beyond the int range makes
            // parseInt throw.
            String oldLarge = oldVersion.split("\\.")[0];
            if (Integer.parseInt(newVersion.split("\\.")[0]) > Integer.parseInt(oldLarge)) {
                return true;
            } else if (Integer.parseInt(newVersion.split("\\.")[0]) < Integer.parseInt(oldLarge)) {
                return false;
            } else {
                if (oldVersion.split("\\.", 2)[1] == null) {
                    return false;
                } else {
                    // split with limit 2 keeps the text after the first dot, "2.3" for "1.2.3",
                    // and its first group is the minor number.
                    oldLarge = oldVersion.split("\\.", 2)[1].split("\\.")[0];
                    if (Integer.parseInt(newVersion.split("\\.", 2)[1].split("\\.")[0]) > Integer.parseInt(oldLarge)) {
                        return true;
                    } else if (Integer.parseInt(newVersion.split("\\.", 2)[1].split("\\.")[0]) < Integer.parseInt(oldLarge)) {
                        return false;
                    } else {
                        // At this point the patch number decides: a larger new patch gives true,
                        // and an equal or smaller one falls through to false.
                        oldLarge = oldVersion.split("\\.", 2)[1].split("\\.")[1];
                        if (Integer.parseInt(newVersion.split("\\.", 2)[1].split("\\.")[1]) > Integer.parseInt(oldLarge)) {
                            return true;
                        }
                    }
                }
            }
        } else {
            // Shown from the caller's thread; onActivityResult, the only caller here, runs on the
            // main thread.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.version_number_error), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "versionCompareResult: 版本号不符合标准");
        }
        return false;
    }
    // 从升级服务器读取 version.ini，并与设备当前版本比较
    private void checkFirmwareVersion(int curSvnVersion, int curDateVersion, String deviceCustomer, String deviceType) {
        // The progress message is queued before the worker starts, and the finally block always
        // queues its dismissal, so the spinner closes on success, on a missing reply and on any
        // failure.
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_PROGRESS;
        handler.sendMessage(msg);
        // Stored on the calling thread so the upgrade dialog later compares against the version
        // this check used.
        this.curSvnVersion = curSvnVersion;
        // The network read runs on BManager's pool; everything it needs to show goes back through
        // handler or runOnUiThread.
        BManager.getInstance().getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String serverDirectoryBase = ServerUrls.UPGRADE_URL;
                    // A customer equal to "NWOW", in any letter case, selects the second upgrade
                    // base URL. The chosen base then passes through ServerUrls.upgradeServer
                    // before use.
                    if (deviceCustomer.equalsIgnoreCase("NWOW"))
                        serverDirectoryBase = ServerUrls.UPGRADE_URL_NWOW;
                    serverDirectoryBase = ServerUrls.upgradeServer(serverDirectoryBase);
                    // The file path is base + customer + "/" + device type + "/version.ini".
                    String url = serverDirectoryBase + deviceCustomer +
                            "/" + deviceType + "/version.ini";
                    Log.e(TAG, "url----" + url);
                    HttpConnection httpConnection = new HttpConnection(10 * 60 * 1000, 100 * 1000, 100 * 1000);
                    ResponseBody body = httpConnection.getRequest(url).body();
                    // requireNonNull turns a response without a body into a NullPointerException,
                    // which lands in the dialog that shows the customer and device type.
                    String result_ = Objects.requireNonNull(body).string();
                    Log.e(TAG, "body++++" + result_);
                    // The file is read as key=value lines, and more than four lines are needed.
                    // With fewer, no result dialog is shown and only the progress spinner is
                    // dismissed.
                    String[] propertyList = result_.split("\n");
                    if (propertyList.length > 4) {
                        Map<String, String> versionInfo = new HashMap<>();
                        for (int i = 0; i < propertyList.length; i++) {
                            // Only the text between the first and second "=" is kept as the value,
                            // and lines without "=" are skipped. A repeated key keeps its last
                            // value.
                            String[] p = propertyList[i].split("=");
                            if (p.length > 1) {
                                versionInfo.put(p[0], p[1]);
                            }
                        }
                        // A missing svnVersion or dayVersion key gives null and a
                        // NullPointerException here, while non-numeric text gives a
                        // NumberFormatException, which lands in the generic failure dialog.
                        int remoteRevisionId = Integer.parseInt(versionInfo.get("svnVersion").trim());//服务器 svn 版本
                        int remoteRevisionDatalId = Integer.parseInt(versionInfo.get("dayVersion").trim());//服务器日期版本
                        // The svn number decides first and the day number only on a tie. For
                        // example, server 690 against device 680 means an upgrade. Server 680/20
                        // against device 680/19 also means an upgrade, and 680/19 against 680/19
                        // means no new version.
                        if (remoteRevisionId > curSvnVersion || (remoteRevisionId == curSvnVersion && remoteRevisionDatalId > curDateVersion)) {
                            // 保存升级信息，供点击升级时使用
                            md5Sum = versionInfo.get("md5sum");
                            // The upgrade details are saved before MSG_SHOW_UPGRADE is sent, so
                            // the dialog's button uses this check's values.
                            MyCarInfoActivity.this.deviceType = deviceType;
                            MyCarInfoActivity.this.deviceCustomer = deviceCustomer;
                            webSvnVersion = String.valueOf(remoteRevisionId);
                            Message msg = Message.obtain();
                            msg.what = MSG_SHOW_UPGRADE;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = MSG_NO_NEW_VERSION;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (NullPointerException ne) {
                    // A NullPointerException comes from a missing body, a missing key or a null
                    // customer. The dialog it triggers names the current device's customer and
                    // type.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            dialog = new ConfirmDialog(MyCarInfoActivity.this).builder().setTitle(getResources().getString(R.string.navi_reminder)).setMessage(getResources().getString(R.string.current_device_version_info) + "customer：" + deviceCustomer + "  DeviceType:" + deviceType).setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            dialog.show();
                        }
                    });
                } catch (Exception e) {
                    // Any other failure, such as a network error or a bad number, shows the
                    // generic update-info failure dialog. The check for a finishing activity keeps
                    // it from opening a dialog on a window that is gone.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            dialog = new ConfirmDialog(MyCarInfoActivity.this).builder().setTitle(getResources().getString(R.string.navi_reminder)).setMessage(getResources().getString(R.string.get_update_info_fail_notice)).setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            dialog.show();
                        }
                    });
                } finally {
                    // Runs after any dialog runnable was posted, and both go into the main queue,
                    // so the dismissal follows the result.
                    Message msg = Message.obtain();
                    msg.what = MSG_DISMISS_PROGRESS;
                    handler.sendMessage(msg);
                }
            }
        });
    }
    @Override
    public void onCommDataReceived(int commType, byte[] data) {
        // Only type 241 is handled. Inside it, the block's header must read "Version" after
        // trimming before its body is parsed as version data.
        if (commType == 241) {//设备回传的版本信息
            Log.e("Res", " car  stVersion: ----------------------");
            FixedBlock fb = new FixedBlock();
            fb.fromBytes(data);
            String head = new String(fb.getHead(), StandardCharsets.UTF_8).trim();
            if (head.equals("Version"))
            {
                DeviceVersionInfo vi = new DeviceVersionInfo();
                vi.fromBytes(fb.getBody());
                // The same check a VersionEvent starts, here entered from the communication
                // callback's thread; its UI work goes through handler.
                checkFirmwareVersion(vi.getSvnVersion(), vi.getDayVersion(), vi.getCustomer(), vi.getDeviceType());
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rename screen returns "myCarName". An empty name is ignored. A new one is saved at
        // once, and the screen is redrawn by the onResume that follows this result.
        if (requestCode == REQUEST_MODIFY_NAME && resultCode == RESULT_OK) {
            String myCarNameSet = data.getStringExtra("myCarName");
            Log.e(TAG, "onActivityResult: " + myCarNameSet);
            if (!myCarNameSet.isEmpty()) {
                carInfo.setName(myCarNameSet);
                BManager.getInstance().getmSharedPref().setMyCarInfo(gson.toJson(carInfo));
            }
        }
        else if (requestCode == REQUEST_PICK_FILE && data != null) {
            // A cancelled picker returns null data, which skips this branch entirely.
            Uri uri = data.getData();
            if (uri == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_select_any_file), Toast.LENGTH_SHORT).show();
                return;
            }
            DocumentFile firmwarefile;
            // fromSingleUri gives a DocumentFile for the picked URI, and a null result shows the
            // deleted-file toast.
            if ((firmwarefile = DocumentFile.fromSingleUri(getApplicationContext(), uri)) == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.file_has_deleted), Toast.LENGTH_SHORT).show();
                return;
            }
            // Throws when the document provider reports no display name.
            Objects.requireNonNull(firmwarefile.getName());
            // The name must begin with "ITEPKG03" and end with ".PKG", both case-sensitive. For
            // example, "ITEPKG03-1.2.3.PKG" passes, while "itepkg03-1.2.3.pkg" shows the
            // wrong-format toast.
            if (firmwarefile.getName().indexOf("ITEPKG03") == 0 && firmwarefile.getName().lastIndexOf(".PKG") == firmwarefile.getName().length() - 4) {
                // For "ITEPKG03-1.2.3.PKG" this yields "1.2.3", which is then compared with the
                // stored system version.
                String firmwareversion = getFirmwareVersion(firmwarefile.getName());//规定的命名规则
                // Only a strictly newer three-part version opens the upgrade screen; an equal,
                // older or malformed one shows a toast instead.
                if (isNewerVersion(carInfo.getMoosVersion().trim(), firmwareversion.trim())) {
                    Intent myIntent = new Intent();
                    // The URI is passed as a Parcelable extra together with the old and new
                    // version text, and FirmwareUpgradeActivity1 reads the file through it.
                    myIntent.putExtra("URI", uri);
                    myIntent.putExtra("oldVersion", carInfo.getMoosVersion());
                    myIntent.putExtra("newVersion", firmwareversion);
                    myIntent.setClass(this, FirmwareUpgradeActivity1.class);
                    startActivity(myIntent);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_new_version), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.incorrect_file_format), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's back arrow closes the screen; the item is still passed on to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:  //点击导航返回按钮时关闭页面
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Wires the three tappable areas: the scan icon, the car name row and the firmware row.
     */
    private void setupListeners() {
        // 扫一扫二维码
        binding.imgToolbarScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Eight camera, storage, network, phone and location permissions are requested
                // together. A reason dialog appears first, and a dialog pointing to settings
                // appears for permanently denied ones.
                PermissionX.init(MyCarInfoActivity.this)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION).explainReasonBeforeRequest()
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> permissions) {
                                scope.showRequestReasonDialog(permissions, getResources().getString(R.string.app_permissions_important), getResources().getString(R.string.app_enter), getResources().getString(R.string.app_cancel));
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                scope.showForwardToSettingsDialog(deniedList, getResources().getString(R.string.app_manually_allow_permissions), getResources().getString(R.string.app_enter), getResources().getString(R.string.app_cancel));
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // The scanner starts only when every permission is granted; a
                                // partial grant is only logged.
                                if (allGranted) {
                                    //所有申请的权限都已通过
                                    BManager.getInstance().startScanQrCodeActivity(MyCarInfoActivity.this, 1);
                                } else {
                                    //这些权限被拒绝
                                    Log.e(TAG, "onResult: 这些权限被拒绝： " + deniedList.toString());
                                }
                            }
                        });
            }
        });

        // 点击车辆昵称修改昵称
        binding.layoutMycarInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyCarInfoActivity.this, ModifCarNameActivity.class);
                // The rename screen's reply returns to onActivityResult under REQUEST_MODIFY_NAME.
                startActivityForResult(intent, REQUEST_MODIFY_NAME);//ModifCarNameActivity  被点击后，返回的时候带回了数据，
            }
        });

        // 固件升级：先向设备查询版本信息

        binding.layoutFirmwareUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage read and write permission must both be granted before any version query
                // is made.
                PermissionX.init(MyCarInfoActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason((scope, deniedList) -> {
                            scope.showRequestReasonDialog(deniedList, getResources().getString(R.string.app_permissions_important), getResources().getString(R.string.app_enter), getResources().getString(R.string.app_cancel));
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, getResources().getString(R.string.app_manually_allow_permissions), getResources().getString(R.string.app_enter), getResources().getString(R.string.app_cancel));
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            // When the device is offline, the version-info notice is shown instead
                            // of a query. Otherwise request 240 with head "Version" is sent. The
                            // version reply that onCommDataReceived accepts is type 241 with that
                            // same head.
                            if (allGranted) {
                                //所有申请的权限都已通过
                                if (!DeviceStatus.isOnline()) {
                                    Message msg = Message.obtain();
                                    msg.what = MSG_GET_VERSION_INFO;
                                    handler.sendMessage(msg);
                                } else {
                                    BManager.getInstance().aSyncSendCommReq(240, "Version", "");
                                }
                            } else {
                                //这些权限被拒绝
                                Log.e(TAG, "onResult: 这些权限被拒绝： " + deniedList.toString());
                            }
                        });
            }
        });
    }
    /**
     * onResume also runs after onActivityResult, so a rename made on the other screen appears here
     * without extra calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次 Activity 可见时都刷新 UI
        resetCarInfoViews();//基础数据
        // Placeholders are set first so fields that loadCarInfo leaves alone, as in its no-cache
        // branch, still show the unknown text.
        loadCarInfo();
    }
    // 从固件包文件名中取出版本号
    public String getFirmwareVersion(String fileName) {
        // Null or empty input is logged and returns null before any splitting.
        if (fileName == null || fileName.isEmpty()) {
            Log.e(TAG, "getFirmwareVersion: 文件名错误");
            return null;
        }
        // The version is the text between the first and second hyphen. For example,
        // "ITEPKG03-1.2.3.PKG" gives "1.2.3.PKG", and "A-1.2.3-x.PKG" gives "1.2.3".
        String firmwareVersion = fileName.split("-")[1];
        if (firmwareVersion == null) {
            Log.e(TAG, "getFirmwareVersion: 文件名格式错误");
            return null;
        }
        // Cuts at the first ".PKG", so "1.2.3.PKG" becomes "1.2.3". Text without ".PKG" is
        // returned whole.
        firmwareVersion = firmwareVersion.split("\\.PKG")[0];
        if (firmwareVersion == null) {
            Log.e(TAG, "getFirmwareVersion: 文件名格式错误");
            return null;
        }
        return firmwareVersion;
    }
}
