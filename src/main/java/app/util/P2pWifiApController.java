/*
 * Starts a hotspot on newer Android versions by creating a Wi-Fi Direct group with a given name,
 * passphrase and band, and removes that group to stop it. The constructor opens a WifiP2pManager
 * channel on the main looper. It also installs a handler as the single static intent listener of
 * WifiApController. That handler turns P2P state broadcasts into the shared p2pEnabled flag and
 * into wifiApEnable or wifiApClose calls on BManager. Intents reach the handler only when other
 * code passes them to the listener returned by getIntentListener. Group creation and removal are
 * asynchronous, with results arriving through ActionListener callbacks.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.valvolor.mhbase.BManager;
import com.valvolor.xiaomo.R;

public class P2pWifiApController extends WifiApController {

    /**
     * 通过创建p2p组开启热点
     * SDK >=29 操作
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @SuppressLint("MissingPermission")
    public void enableAp(String permanentName, String permanentPasswd, int band, ApStateListener apStateListener) {
        // channel stays null when p2pManager was not assigned before this object was built, so
        // that case fails at once with the generic message.
        if (channel == null) {
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifi_open_failed));
            Log.e(TAG, "openWifiHotspot: 初始化channel失败");
            return;
        }
        // Unlike the reflection path, which turns Wi-Fi off, this path requires Wi-Fi to be on
        // already; with it off the call fails instead of enabling it.
        if (!wifiManager.isWifiEnabled()) {
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifi_open_failed));
            return;
        }
        if (TextUtils.isEmpty(permanentPasswd) || TextUtils.isEmpty(permanentName)) {
            Log.e(TAG, "getApConfig: ssid 或password 为null");
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_ssid_or_passwd_is_null));
            return;
        } else {
            // These are the same checks as the reflection path, but each failure reports its own
            // string resource. The cases are an empty name or password, a name not starting with
            // DIRECT- (case-sensitive), or a password under eight characters.
            if (!permanentName.regionMatches(0, "DIRECT-", 0, 7)) {
                Log.e(TAG, "getApConfig: 热点配置必须以DIRECT-开头, 如：DIRECT-xy");
                apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_ssid_direct_header));
                return;
            }
            if (permanentPasswd.length() < 8) {
                Log.e(TAG, "getApConfig: 密码少于8位");
                apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_passwd_less_8_digits));
                return;
            } else {
                WifiP2pConfig config = new WifiP2pConfig.Builder()
                        .setNetworkName(permanentName)
                        .setPassphrase(permanentPasswd)
                        //配置热点频段
                        .setGroupOperatingBand(band)
                        .build();
                // createGroup returns at once; onStarted or onFailed is called later on the main
                // looper given to initialize, and reason is the framework's numeric failure code,
                // which is only logged.
                p2pManager.createGroup(channel, config, new WifiP2pManager.ActionListener() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "onSuccess: create group success");
                        apStateListener.onStarted();
                    }

                    @Override
                    public void onFailure(int reason) {
                        apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifi_open_failed));
                        Log.e(TAG, "onFailure: create group failed. Reason: " + reason);
                    }
                });
            }
        }
    }


    @Override
    public boolean disableAp() {
        // removeGroup is asynchronous and its outcome is only logged, so the method returns true
        // immediately, also when there is no manager or channel to act on.
        if (p2pManager != null && channel != null) {
            p2pManager.removeGroup(channel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "onSuccess: 组删除成功");
                }

                @Override
                public void onFailure(int reason) {
                    Log.e(TAG, "onFailure: 组删除失败");
                }
            });
        }
        return true;
    }

    private static final String TAG = "AndroidR";

    private WifiP2pManager.Channel channel;

    private Context context;

    public P2pWifiApController(Context context) {
        // setIntentListener is static, so building a second controller replaces the handler
        // installed by the first.
        setIntentListener(new IntentListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onIntent(Intent intent) {
                String action = intent.getAction();
                Log.e("action", " action --- " + action);
                // Intents with any other action fall through every branch and change nothing.
                if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
                    int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                    if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                        // P2P being enabled does not mean a group exists, so the group is queried:
                        // a null group means no hotspot is running and is reported as closed.
                        p2pManager.requestGroupInfo(channel, new WifiP2pManager.GroupInfoListener() {
                            @Override
                            public void onGroupInfoAvailable(WifiP2pGroup group) {
                                if (group == null) {
                                    //没打开
                                    p2pEnabled = false;
                                    Log.e(TAG, "onGroupInfoAvailable: p2p is close");
                                    BManager.getInstance().wifiApClose();
                                } else {
                                    p2pEnabled = true;
                                    BManager.getInstance().wifiApEnable();
                                    Log.e(TAG, "onGroupInfoAvailable: p2p is enabled");
                                }
                            }
                        });
                        //P2P Wi-Fi 的状态开启了
                        Log.e(TAG, "onReceive: true");
                    } else {
                        // Any other state, including -1 when the extra is missing, is treated as
                        // the hotspot being closed.
                        p2pEnabled = false;
                        BManager.getInstance().wifiApClose();
                        //P2P Wi-Fi 的状态关闭了
                        Log.e(TAG, "onReceive: false");
                    }
                    //状态码 1 代表p2p未开启，2 代表p2p已开启
                    Log.e(TAG, "onReceive: 当前 p2p 状态： " + state);
                } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                    // 请求对等设备列表
                    p2pManager.requestPeers(channel, new WifiP2pManager.PeerListListener() {
                        @Override
                        public void onPeersAvailable(WifiP2pDeviceList peers) {

                            Log.e(TAG, "onPeersAvailable: peers");
                        }
                    });
                    Log.e(TAG, "onReceive: p2p peers changed");
                } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                    // Respond to new connection or disconnections
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                    //连接已打开
                    if (networkInfo.isConnected()) {
                        p2pManager.requestConnectionInfo(channel, new WifiP2pManager.ConnectionInfoListener() {
                            @Override
                            public void onConnectionInfoAvailable(WifiP2pInfo info) {
                            }
                        });
                        p2pManager.requestGroupInfo(channel, new WifiP2pManager.GroupInfoListener() {
                            @Override
                            public void onGroupInfoAvailable(WifiP2pGroup group) {
                            }
                        });
                    }

                } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
                    // 当前设备状态更改
                }
            }
        });
        //初始化 channel，获取p2p使用权
        if (p2pManager != null) {
            // The channel is bound to the application context and the main looper, so the P2P
            // callbacks in this class run on the main thread; it must exist before enableAp or
            // disableAp can act.
            channel = p2pManager.initialize(context.getApplicationContext(), Looper.getMainLooper(), null);
        } else {
            Log.e(TAG, "AndroidR: mWifiP2pManager is null");
        }
        this.context = context;
    }

}
