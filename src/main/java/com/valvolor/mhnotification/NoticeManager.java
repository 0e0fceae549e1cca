/*
 * A single process-wide manager that owns the listeners and shared state used to forward calls,
 * messages and app notifications. starUp stores the Application, which this class and the others
 * here read through getmApplication. It then creates an InitRunnable, turns NotificationService
 * off and on, asks ViewModelAppInfos to load the app list, and registers the call, SMS and
 * package-change listeners. Two maps shared with InitRunnable and the adapter hold each package's
 * switch state and label, and NotificationDatabaseChanged keeps the switch map and the database in
 * step. unRegisterAll undoes the registrations. Sending delegates to BManager.
 */
package com.valvolor.mhnotification;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhnotification.listen.MyPhoneListener;
import com.valvolor.mhnotification.listen.NotificationService;
import com.valvolor.mhnotification.listen.PackageChangedReceiver;
import com.valvolor.mhnotification.listen.SmsObserver;
import com.valvolor.mhnotification.sql.ListenerEntity;
import com.valvolor.mhnotification.viewmodel.ViewModelAppInfos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 通知管理
 */
public class NoticeManager implements IListenerListChanged{

    private static final String TAG = "NaviManager";

    private LifecycleRegistry lifecycleRegistry;

    /**
     * Created in starUp with this manager as its callback, so running it ends in
     * onListenerListChanged; nothing in this class runs it.
     */
    public InitRunnable runnable;

    /**
     * Null until starUp runs, and nearly every method here uses it, so starUp must be called
     * first.
     */
    private Application mApplication;

    public INotificationCallback iNotificationCallback; // 特定notice回调

    public TelephonyManager mTelephonyManager;
    public MyPhoneListener mPhoneListener;

    public SmsObserver mSmsObserver;
    /**
     * Watched by the SMS observer, together with all URIs below it.
     */
    public static final String SMS_URI_INBOX = "content://sms/inbox";

    public PackageChangedReceiver packageChangedReceiver;

    // 开关是否打开map
    public Map<String, Boolean> mNotificationFiltrationList = new HashMap<>();

    // 包名与应用名称map
    public Map<String, String> mPackageAppName = new HashMap<>();

    /**
     * Null until onListenerListChanged delivers the built list.
     */
    public List<AppInfo> mAppInfos; // 列表数据所用集合

    /**
     * The JVM creates INSTANCE once, when SingletonHolder is first initialized by the first call
     * here.
     */
    public static NoticeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public List<AppInfo> getmAppInfos() {
        return mAppInfos;
    }

    public void setmAppInfos(List<AppInfo> mAppInfos) {
        this.mAppInfos = mAppInfos;
    }

    public INotificationCallback getiNotificationCallback() {
        return iNotificationCallback;
    }

    public void setiNotificationCallback(INotificationCallback iNotificationCallback) {
        this.iNotificationCallback = iNotificationCallback;
    }

    public static class SingletonHolder {
        private static final NoticeManager INSTANCE = new NoticeManager();

        private SingletonHolder() {
        }
    }

    public Map<String, Boolean> getmNotificationFiltrationList() {
        return mNotificationFiltrationList;
    }

    public void setmNotificationFiltrationList(Map<String, Boolean> mNotificationFiltrationList) {
        this.mNotificationFiltrationList = mNotificationFiltrationList;
    }

    public Map<String, String> getmPackageAppName() {
        return mPackageAppName;
    }

    public void setmPackageAppName(Map<String, String> mPackageAppName) {
        this.mPackageAppName = mPackageAppName;
    }

    /**
     * Private so the only instance is the one made by SingletonHolder.
     */
    private NoticeManager() {


    }

    /**
     * 注册通话监听
     */
    public void registerPhoneListener() {
        // An existing manager and listener are reused. Any exception is printed and logged, not
        // rethrown, so startup goes on without call monitoring.
        try {
            if (mTelephonyManager == null)
                mTelephonyManager = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
            if (mPhoneListener == null)
                mPhoneListener = new MyPhoneListener(mApplication);
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e(TAG, "registerPhoneListener: registerPhoneListener exception");
        }
    }

    public void unRegisterPhoneListener(){
        // LISTEN_NONE stops the callbacks; both fields are cleared so the next register creates
        // fresh objects.
        if (mTelephonyManager != null && mPhoneListener != null) {
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mTelephonyManager = null;
            mPhoneListener = null;
        }
    }

    /**
     * 注册短信监听
     */
    public void registerSmsListener() {
        // The null check blocks a second registration of the same observer. On failure the field
        // goes back to null so a later call can retry, and a short toast asks the user to check
        // the SMS permission.
        if (mSmsObserver ==null) {
            try {
                mSmsObserver = new SmsObserver(mApplication, new Handler());
                mApplication.getContentResolver().registerContentObserver(Uri.parse(SMS_URI_INBOX), true, mSmsObserver);
            } catch (Exception e) {
                e.printStackTrace();
                mSmsObserver = null;
                Toast.makeText(getmApplication().getApplicationContext(), "通知服务注册失败, 请检查短信权限后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void unRegisterSmsListener(){
        // Clears the field so a later register creates and registers a fresh observer.
        if (mSmsObserver != null) {
            mApplication.getContentResolver().unregisterContentObserver(mSmsObserver);
            mSmsObserver = null;
        }
    }

    /**
     * Should only follow registerAll, because unregisterReceiver throws IllegalArgumentException
     * for a receiver that was never registered, which would skip the lifecycle step below.
     */
    public void unRegisterAll() {

        unRegisterPhoneListener();
        unRegisterSmsListener();
        unRegisterApplicationChangedListener();
        if (lifecycleRegistry != null) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    /**
     * 应用改变 监听
     */
    private void registerApplicationChangedListener(){
        // Each call creates a new receiver and overwrites the field, so only the latest one can be
        // unregistered.
        packageChangedReceiver = new PackageChangedReceiver(mApplication);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter would
        // match none of the three actions.
        filter.addDataScheme("package");

        mApplication.registerReceiver(packageChangedReceiver, filter);
    }

    /**
     * 取消注册
     */
    private void unRegisterApplicationChangedListener(){
        mApplication.unregisterReceiver(packageChangedReceiver);
    }

    /**
     * 初始化并注册所有监听
     */
    public  void starUp(Application application) {


        // Must come first: the runnable, the component toggle, the view-model factory and every
        // registration below use the Application.
        this.mApplication = application;

        runnable = new InitRunnable(mApplication, this);
        rebindNotificationService();
        // create builds a fresh instance outside any ViewModelStore, so this view model is not
        // shared with an activity's own instance.
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.mApplication).create(ViewModelAppInfos.class).loadAppInfos();
        // getInstance() is this same object, so this is the same as calling registerAll directly.
        getInstance().registerAll();
    }

    /**
     * 通知服务是否开启
     */
    public boolean isNotificationListenerServiceEnable(Context context){
        return isNotificationListenerServiceEnabled(context);
    }

    // 通知监听服务激活的标记
    private static boolean isNotificationListenerServiceEnabled(Context context) {
        // The enabled-listener set holds the package names granted notification access, so this is
        // true only once the user has allowed it for this app.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    // 通知设置的位置跳转
    public void startNoticeActivity(Activity activity) {
        gotoNotificationAccessSetting(activity);
    }

    private void gotoNotificationAccessSetting(Context context) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the parameter is a plain Context, which may
            // not be an activity.
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fallback for devices without the standard settings action: opens the settings screen
            // by explicit component with a fragment extra, and any failure is only printed.
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void rebindNotificationService() {
        /**
         * 逻辑如下: -> 关闭服务
         *           -> 开启服务
         */
        toggleNotificationListenerService();
    }

    /**
     * 切换通知服务状态的状态
     */
    public void toggleNotificationListenerService() {
        // Disabling and then re-enabling the listener component makes the system unbind and bind
        // it again; DONT_KILL_APP keeps this process running during both changes.
        PackageManager pm = mApplication.getApplicationContext().getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(mApplication, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(mApplication, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onListenerListChanged(List<AppInfo> list) {
        // Keeps the reference, not a copy, and runs on the thread that ran InitRunnable.
        mAppInfos = list;
    }

    public Application getmApplication() {
        return mApplication;
    }

    public void registerAll() {
        // Each registration handles its own failure, so one that fails does not stop the ones
        // after it.
        registerPhoneListener();
        registerSmsListener();
        registerApplicationChangedListener();
    }

    public void syncSendNotificationMessage(String packageName, String title, String content) {
        // Whether the send blocks is decided by BManager; this method only forwards the three
        // values.
        BManager.getInstance().syncSendNotification(packageName, title, content);
    }

    public void aSyncSendNotificationMessage(String packageName, String title, String content) {
        BManager.getInstance().aSyncSendNotification(packageName,title, content);
    }

    public void NotificationDatabaseChanged(ListenerEntity entity) {
        // Switching on stores true in the map and queues an INSERT. Switching off removes the key
        // and queues a DELETE, so after a restart the missing row leaves the switch false, the
        // same as a stored false. Example: turning "com.android.mms" off removes its key at once,
        // while the row is deleted later on the pool.
        if (entity.isMswitch()) {
            getmNotificationFiltrationList().put(entity.getAppId(), entity.isMswitch());
            BManager.getInstance().getPool().execute(new DatabaseRunnable(DatabaseRunnable.INSERT_TYPE, entity));
        } else {
            getmNotificationFiltrationList().remove(entity.getAppId());
            BManager.getInstance().getPool().execute(new DatabaseRunnable(DatabaseRunnable.DELETE_TYPE, entity));
        }
    }


}
