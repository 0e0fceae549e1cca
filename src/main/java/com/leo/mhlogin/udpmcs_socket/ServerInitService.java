/*
 * Runs as a foreground service that keeps the UDP signalling link to the voice server alive.
 * Creating it holds a partial wake lock, shows a foreground notification and starts a watchdog
 * thread. Each start command (re)starts the receive thread, which reports parsed replies back
 * through messageHandler on the thread that built the service. The watchdog and the receive thread
 * share AppConfig fields: the receive thread clears pingCount and sets authenticated, while the
 * watchdog raises pingCount, resends authentication while unauthenticated and restarts the UDP
 * service after five unanswered keep-alives. Destroying the service stops both loops and releases
 * the wake lock.
 */
package com.leo.mhlogin.udpmcs_socket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.imlogin.LoginManager;
import app.prefs.LoginPrefs;
import app.event.UpdateType;
import app.model.ClientState;
import im.client.app.service.event.VoipEvent;
import app.voip.core.message.bus.LinphoneEvent;
import app.voip.core.message.bus.VoipMemberInfo;
import app.voip.net.AppConfig;
import app.voip.net.MessageIds;
import app.voip.net.UdpMessagePipe;
import app.voip.net.UdpMsgSender;
import app.file.LogUtil;

import com.valvolor.xiaomo.R;

import org.greenrobot.eventbus.EventBus;

public class ServerInitService extends Service {
    private static final String TAG = "ServerInitService";
    /**
     * Static so other code can reach the open pipe; the receive thread sets it once its pipe
     * opens, and stopRecvThread clears it.
     */
    public static UdpMessagePipe mcsPipe = null;
    /**
     * volatile because the watchdog thread reads it on each loop pass while onCreate and onDestroy
     * write it on the service thread.
     */
    public volatile boolean running = false;
    /**
     * Watchdog ticks since the last keep-alive; every fifth tick sends one and counting starts
     * again from zero.
     */
    public int heartbeatCount = 0;
    private Thread watchdogThread = null;
    private Context context = this;
    private PowerManager.WakeLock wakeLock; //电源锁
    //  重连限制
    private int failCount = 0;
    /**
     * Cap on keep-alives sent before retryEnabled turns false; onCreate and each restart replace
     * it with a random value from 0 to 49, since the int cast truncates Math.random() * 50.
     */
    private int maxFails = 300;
    /**
     * Cleared once failCount reaches maxFails; after that no keep-alives are sent, but pingCount
     * still rises, so the restart path still fires.
     */
    public boolean retryEnabled = true;
    private UdpMessageRecvThread2 recvThread;

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock(Context context) {
        // Acquires only when no lock is held, so repeated calls never stack locks; releaseWakeLock
        // nulls the field so a later call can take a fresh one.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);//获取PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,TAG);//这里保持cpu唤醒状态
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    public void releaseWakeLock(){
        LogUtil.debug(TAG,"释放电源锁");
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
            LogUtil.debug(TAG,"释放电源锁成功");
        }
    }

    /**
     * Built in a field initializer, so it runs on the looper of the thread that constructs the
     * service; the receive thread only posts Messages here. Every case returns false.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle param = new Bundle();
            boolean result = false;
            switch(msg.what){
                case MessageIds.ID_AUTH_INIT_ACK:{
                    EventBus.getDefault().postSticky(LinphoneEvent.START_INIT_LINPHONE_SERVICE_EVENT);
                    EventBus.getDefault().postSticky(new VoipEvent(VoipEvent.Event.MSG_VOIP_REGISTER, new ClientState()));
                    break;
                }
                case MessageIds.ID_QUERY_GROUP_LIST_ACK:{
                    EventBus.getDefault().postSticky(new VoipMemberInfo(VoipMemberInfo.Action.GROUP_LIST_UPDATE));
                    LogUtil.debug(TAG,"handleMessage: 发送更新组列表事件");
                    break;
                }
                case MessageIds.ID_QUERY_MEMBER_LIST_ACK:{
                    LogUtil.info(TAG,"fs--->本模块   成员列表");
                    break;
                }
                case 0x06080043:{
                    LogUtil.info(TAG,"fs--->本模块   状态通知");
                    break;
                }
                case MessageIds.ID_START_TALK_ACK:{
                    LogUtil.info(TAG,"fs--->本模块   开启对讲响应");
                    // Reads the "IsOK" flag from the message's data bundle; an empty bundle yields
                    // false, so failure is logged.
                    boolean isOk = msg.getData().getBoolean("IsOK");
                    LogUtil.info(TAG,"开启对讲" + (isOk ? "成功":"失败"));
                    return result;
                }
                case MessageIds.ID_STOP_TALK_ACK:{
                    boolean isOk = msg.getData().getBoolean("IsOK");
                    LogUtil.info(TAG,"停止对讲" + (isOk ? "成功":"失败"));
                    return result;
                }
                default:{
                    LogUtil.debug(TAG, "MsgType:" + msg.what + "不在处理范围");
                    break;
                }
            }
            return result;

        }
    });

    /**
     * A previous receive thread is only asked to stop, not joined, so for a short time two threads
     * may be live; the new one publishes its own pipe to mcsPipe once it opens.
     */
    public void startRecvThread() {
        if (recvThread != null) {
            recvThread.requestStop();
        }
        recvThread = new UdpMessageRecvThread2(this.messageHandler);
        recvThread.start();
    }

    public void stopRecvThread() {
        recvThread.requestStop();
        mcsPipe = null;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        this.running = true;
        acquireWakeLock(this);

        /*将 service 开启为前台服务*/
        //notification
        Notification notification;
        // From Android O a foreground notification needs a channel, so the builder names channel
        // "service"; older releases take an empty Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "service");
        notification = builder.setContentTitle("服务")
                .setContentText("通知")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_huixin)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_huixin))
                .setAutoCancel(true)
                .build();
        } else {
            notification = new Notification();
        }
        // Foreground status with notification id 1 lowers the chance the system kills the process
        // while the link must stay up.
        startForeground(1, notification);

        this.maxFails = (int) (Math.random() * 50);
        Log.e(TAG, "onCreate: random" );
        Log.e(TAG, "onCreate: random = " + this.maxFails );
        this.watchdogThread = new Thread() {

            @Override
            public void run() {
                // Each pass sleeps AppConfig.timeoutMs, so a keep-alive goes out every five
                // timeouts and authentication is resent every timeout until it succeeds.
                while (running) {
                    try {
                        Thread.sleep(AppConfig.timeoutMs);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    heartbeatCount++;
                    // pingCount counts keep-alives with no reply, and the receive thread zeroes it
                    // on each reply. With no replies it reaches 5 at tick 25 and this branch runs
                    // on tick 26: it ends the session, waits twenty timeouts, warns the UI and
                    // restarts the UDP service through LoginManager.
                    if (AppConfig.pingCount >= 5) {
                        // 连续多次无心跳响应：重置计数，等待一分钟后重启 UDP 服务
                        failCount = 0;
                        maxFails = (int) (Math.random() * 50);
                        retryEnabled = true;
                        AppConfig.pingCount = 0;

                        UdpMsgSender.sendFiniAuth();
                        AppConfig.authenticated = false;
                        try {
                            Thread.sleep(20 * AppConfig.timeoutMs);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(UpdateType.UPDATA_GLOBALE_DIALOG_UDP_DISCONNECT);
                        LoginManager.getInstance().stopUdpService();
                        LoginManager.getInstance().startUdpService();
                    } else if (heartbeatCount >= 5) {

                        heartbeatCount = 0;
                        AppConfig.pingCount++;
                        if (retryEnabled)
                            UdpMsgSender.sendVoipKeepAlive();
                        // Counts every keep-alive tick, answered or not, and is reset only on a
                        // restart.
                        failCount++;
                        if (failCount >= maxFails) {
                            retryEnabled = false;
                        }
                    }
                    // Runs after either branch, so just after a restart has cleared authenticated,
                    // a new auth request goes out on this same pass.
                    if(false ==AppConfig.authenticated) {
                        UdpMsgSender.sendAuthInit(LoginPrefs.getInstance().getLoginInfo().getLoginName().trim());
                    }
                }
            }

        };
        this.watchdogThread.start();


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the receive thread before running is cleared; the watchdog notices running only
        // after its current sleep ends.
        stopRecvThread();
        this.running = false;
        releaseWakeLock();
        if (null != this.watchdogThread) {
            this.watchdogThread = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request replaces the receive thread; START_STICKY asks the system to
        // recreate the service if it is killed.
        startRecvThread();
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }
}
