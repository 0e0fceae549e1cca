package com.leo.mhlogin.imservice.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import app.file.Logger;
import app.filetransfer.manager.ContactManager;
import app.filetransfer.manager.LoginController;
import app.filetransfer.manager.MessageManager;
import app.filetransfer.manager.ServiceBase;
import app.im.core.service.manager.GroupManager;
import app.prefs.LoginPrefs;

import com.leo.mhlogin.imservice.manager.ConfigManager;
import com.leo.mhlogin.imservice.manager.IMSocketManager;
import com.leo.mhlogin.imservice.manager.SessionManager;
import com.leo.mhlogin.imservice.manager.UnreadMsgManager;
import com.valvolor.xiaomo.R;

/**
 * IM 前台服务: holds the managers for one process. Binding gives the IMServiceBinder; the
 * managers do their work on the socket and timer threads and report through EventBus.
 */
public class IMService extends Service {
    private static final int NOTIFICATION_ID = 3001;
    private final Logger logger = Logger.getLogger(IMService.class);
    private final IMServiceBinder binder = new IMServiceBinder();

    public class IMServiceBinder extends Binder {
        public IMService getService() {
            return IMService.this;
        }
    }

    private ServiceBase[] managers() {
        return new ServiceBase[]{IMSocketManager.getInstance(), LoginController.getInstance(),
                ContactManager.getInstance(), GroupManager.getInstance(), SessionManager.getInstance(),
                UnreadMsgManager.getInstance(), ConfigManager.getInstance(), MessageManager.getInstance()};
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.info("IMService onCreate");
        startForeground(NOTIFICATION_ID, buildNotification());
        Context ctx = getApplicationContext();
        for (ServiceBase manager : managers()) {
            manager.onStartIMManager(ctx, this);
        }
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm.getNotificationChannel("service") == null) {
                nm.createNotificationChannel(new NotificationChannel("service", "服务通知",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, "service");
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(R.mipmap.icon_huixin)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("IM")
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        logger.info("IMService onDestroy");
        for (ServiceBase manager : managers()) {
            manager.onStop();
        }
        super.onDestroy();
    }

    public LoginController getLoginController() {
        return LoginController.getInstance();
    }

    public LoginController getLoginManager() {
        return getLoginController();
    }

    public LoginController getLoginInfo() {
        return getLoginController();
    }

    public ContactManager getContactManager() {
        return ContactManager.getInstance();
    }

    public GroupManager getGroupManager() {
        return GroupManager.getInstance();
    }

    public GroupManager getGroupService() {
        return getGroupManager();
    }

    public SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    public MessageManager getMessageManager() {
        return MessageManager.getInstance();
    }

    public UnreadMsgManager getUnreadMsgManager() {
        return UnreadMsgManager.getInstance();
    }

    public ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public LoginPrefs getLoginPrefs() {
        return LoginPrefs.getInstance();
    }

    /** 手动重连: the next reconnect starts again from the shortest wait */
    public void resetReconnect() {
        LoginController.getInstance().resetReconnect();
    }
}
