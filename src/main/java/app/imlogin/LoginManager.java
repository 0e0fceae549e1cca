/*
 * Runs app-wide login and session setup through one lazily created instance plus static state
 * (appContext, service intents, sendTask, storage paths, flags). initialize() stores the
 * application context, starts and binds the IM service, creates storage folders and notification
 * channels. login() records the credentials and the server address, writes the login-server URL
 * into AppConfig, then validateAndLogin() checks the input and passes it to the IM service's
 * LoginController. The connector callback fills imService once binding completes and can schedule
 * an automatic re-login from saved prefs. logoutAndRestart(), exitApp() and disconnectIm() tear
 * the session down in different depths.
 */
package app.imlogin;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import app.database.DatabaseManager;
import app.db.DaoMaster;
import app.file.ImageLoaderUtils;
import app.file.LogUtil;
import im.client.app.service.support.IMServiceConnector;
import app.filetransfer.manager.LoginController;
import app.prefs.AppConfig;
import app.prefs.LoginPrefs;
import app.prefs.ServerPrefs;
import app.voip.net.SendTask;

import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.service.IMService;
import com.leo.mhlogin.udpmcs_socket.ServerInitService;
import com.leo.mhlogin.ui.widget.EmojiManager;
import com.valvolor.xiaomo.R;

import de.greenrobot.dao.AbstractDaoMaster;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 业务管理器
 * 登录业务
 */
public class LoginManager {
    private static final String LOG_TAG = "LeoApp3001Manager";
    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static LoginManager instance;
    private static Context appContext;
    private WindowManager windowManager;
    private IMService imService;
    public static SendTask sendTask;
    private String userName;
    private String password;
    private String serverIp;
    private int serverPort;
    private UserEntity userEntity;
    public static String videoDirPath = "";
    public static String videoImgDirPath = "";
    public static String fileDirPath = "";
    public static final String VIDEO_DIR_NAME = "leo301talk_video";
    public static final String VIDEO_IMG_DIR_NAME = "leo301talk_video_img";
    public static final String IMG_DIR_NAME = "leo301talk_img";
    public static final String FILE_DIR_NAME = "leo301talk_file";
    /**
     * A no-argument Handler binds to the looper of the thread that builds this object;
     * delayedAutoLogin posts its re-login here.
     */
    private Handler          mainHandler = new Handler();//初始化handler
    private Boolean autoLogin;

    /**
     * Set when showErrorDialog shows a dialog and cleared only by that dialog's confirm button, so
     * at most one error dialog is up at a time.
     */
    public static boolean errorDialogShowing = false;
    public static boolean sessionActive = false;
    /**
     * UDP 服务
     */
    private static Intent udpServiceIntent;
    /**
     * IM 服务
     */
    private static Intent imServiceIntent;

    public static boolean loginEnabled = true;

    /**
     * One background thread for I/O work; disconnectIm() shuts it down, after which the executor
     * accepts no new tasks.
     */
    public static ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private static Application application;

    public static void setApplication(Application application) {
        LoginManager.application = application;
    }

    /**
     * Text rules: null shows "未知错误", and any non-null text, including an empty one, is written by
     * the second check below. So "" blanks the layout's default description.
     */
    public static void showErrorDialog(Context context, String error_text) {
        if (!errorDialogShowing) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);

            View dialog_widget = View.inflate(context, R.layout.dialog_global, null);
            Button affirm_btn = dialog_widget.findViewById(R.id.affirm);
            TextView describe = dialog_widget.findViewById(R.id.describe);
            if (error_text != null) {
                if (!error_text.isEmpty()) {
                    describe.setText(error_text);
                }
            } else {
                describe.setText("未知错误");
            }
            if (error_text != null) {
                describe.setText(error_text);
            }

            builder.setView(dialog_widget);
            AlertDialog dialog = builder.create();

            // Overlay window types let the dialog appear from a non-activity context; Android
            // requires the overlay permission for these types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            affirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    errorDialogShowing = false;
                }
            });
            dialog.show();
            errorDialogShowing = true;
        }
    }

    /**
     * appContext must be set first, because startImService() and createNotificationChannel() read
     * the static field.
     */
    public void initialize(Context appContext) {//创建各种数据文件、链接IMService
        LoginManager.appContext = appContext;
        sendTask = new SendTask();
        // this.appContext here reads the static field that the first line just assigned.
        EmojiManager.init(this.appContext);
        LogUtil.info(LOG_TAG, "init: 开始启动IMService");
        AppConfig.getInstance().init(this.appContext);
        startImService();
        windowManager = (WindowManager) this.appContext.getSystemService(Context.WINDOW_SERVICE);
        // Absolute paths are published in static fields so other classes can find the media and
        // file folders.
        videoDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + VIDEO_DIR_NAME;
        videoImgDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + VIDEO_IMG_DIR_NAME;
        fileDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FILE_DIR_NAME;
        File leo301talk_video = new File(Environment.getExternalStorageDirectory(), VIDEO_DIR_NAME);//创建文件
        // 存在则不创建，不存在则创建。
        if (!leo301talk_video.exists()) {
            leo301talk_video.mkdirs();
        }
        File leo301talk_video_img = new File(Environment.getExternalStorageDirectory(),
                VIDEO_IMG_DIR_NAME);//创建文件
        // 存在则不创建，不存在则创建。
        if (!leo301talk_video_img.exists()) {
            leo301talk_video_img.mkdirs();
        }
        File leo301talk_file = new File(Environment.getExternalStorageDirectory(), FILE_DIR_NAME);//创建文件
        // 存在则不创建，不存在则创建。
        if (!leo301talk_file.exists()) {
            leo301talk_file.mkdirs();
        }
        ImageLoaderUtils.initImageLoader(this.appContext);
        // Binding is asynchronous; imService is set only later, in onIMServiceConnected.
        imServiceConnector.connect(this.appContext);//启动IMService
        // Notification channels exist only from Android O on: "chat" is created at maximum
        // importance and "service" at low.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "聊天消息",
                    NotificationManager.IMPORTANCE_MAX);
            createNotificationChannel("service", "服务通知",
                    NotificationManager.IMPORTANCE_LOW);
        }
    }

    /**
     * 启动 IM 服务
     */
    private void startImService() {
        if (imServiceIntent == null) {
            imServiceIntent = new Intent(appContext
                    , IMService.class);
            LogUtil.debug(LOG_TAG, "bindService()");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On O and later a service started this way must promote itself to the foreground
                // soon after it starts, or the system stops it.
                appContext.startForegroundService(imServiceIntent);
            } else {
                appContext.startService(imServiceIntent);
            }
            LogUtil.debug(LOG_TAG, " 开启im service");
        }
    }

    /**
     * 停止 IM 服务
     */
    private void stopImService() {
        if (imServiceIntent != null && appContext != null) {
            appContext.stopService(imServiceIntent);
            Log.e(LOG_TAG,"stopIMService: 停止服务");
        }
    }

    /**
     * 保存IP，Port
     */
    private void saveServerAddress(String ip , int port) {
        // The stored server is cleared first, so an empty IP or port -1 leaves no stale default
        // behind. Valid input is stored as "ip:port", which getServerIp and getServerPort later
        // split.
        ServerPrefs.getInstance().clear();
        if (!TextUtils.isEmpty(ip) && -1 != port) {
            ServerPrefs.getInstance().setDefaultServer(ip + ":" + port);//保存IP，Port
            Log.e(LOG_TAG,"SaveServerip: 保存IP和端口");
        }
        ServerPrefs.getInstance().setServerListNum(0);
    }


    /**
    验证IP地址
     */
    public boolean isValidIp(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }

        // 首段为1-255，其余各段为0-255
        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\." +
                "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." +
                "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." +
                "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(ip);
        return matcher.matches();
    }

    public void login(String name, String pwd, String serverIp,int serverPort,boolean autoLogin) {
        userName = name;
        password = pwd;
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.autoLogin = autoLogin;

        // The address is saved before any validation runs, so it is persisted even when
        // validateAndLogin later rejects the input.
        saveServerAddress(serverIp,serverPort);
        //保存IP和端口

        String loginServerUrl = "http://" + serverIp + ":" + serverPort + "/v2/adress" +
                "/all?name=%22%E6%B1%87" + "%E4%BF%A1%22&rsv_t" +
                "=8955fCWFhlt1LZeWyNDMnw0lF0bzQpyscZ2bg5oUg031MPgJO4S1VPP2ieA&rqlang" +
                "=cn&rsv_enter=1&sug" +
                "=restful&inputT=758707&rsv_sug3=36&rsv_sug1=48&rsv_sug7=101&bs=restful%20api" +
                "&token=6IuP5bee5rGH6KeG5L+h5oGv5oqA5pyv5pyJ6ZmQ5YWs5Y+4";
        // Stored under LOGINSERVER; validateAndLogin refuses to continue if this value is empty.
        AppConfig.getInstance().setValue(AppConfig.ConfigKey.LOGINSERVER,loginServerUrl);
        Log.e(LOG_TAG,"login: longinserver: ======================================= " +
                loginServerUrl);
        // Passes "ip:port" and client type "1" to the VoIP settings before the login attempt.
        app.voip.net.AppConfig.loginTag = serverIp + ":" + serverPort;
        app.voip.net.AppConfig.clientType = "1";

        //验证输入合法性与登陆
        validateAndLogin();
    }

    /**
     * 业务相关, 保存当前登陆用户信息
     *
     * @param _loginUser
     */
    public void setUserEntity(UserEntity _loginUser) {
        this.userEntity = _loginUser;
    }

    // UDP 服务
    public void startUdpService() {
        if (udpServiceIntent == null) {
            udpServiceIntent = new Intent(appContext,
                    ServerInitService.class);
            LogUtil.debug(LOG_TAG, "bindService()");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                appContext.startForegroundService(udpServiceIntent);
            } else {
                appContext.startService(udpServiceIntent);
            }
            LogUtil.debug(LOG_TAG, " 开启udpservice");
        }
    }

    public void stopUdpService() {
        if (udpServiceIntent != null) {
            appContext.stopService(udpServiceIntent);
            udpServiceIntent = null;
            LogUtil.debug(LOG_TAG, " 关闭udpservice");
        }
    }

    private void deleteDirectories() {
        // Clears the three folders created in initialize() plus a fourth MGJ-IM folder.
        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/leo301talk_video/");
        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/leo301talk_video_img/");
        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/leo301talk_file/");
        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/MGJ-IM/");
    }

    private void delayedAutoLogin(final LoginPrefs.LoginInfo info){
        // Waits 500 ms before the re-login, rebuilds loginTag from the stored server address, then
        // asks the IM login controller to log in again with the saved info.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 如果imservice不为null
                if (imService != null) {
                    imService.getLoginController();
                }

                app.voip.net.AppConfig.loginTag = getServerIp() + ":" + getServerPort();
                Log.e(LOG_TAG,"run: Leoimp1800CommonData.imServerip = " + app.voip.net
                        .AppConfig.loginTag);
                imService.getLoginController()
                        .reLogin(info);///连IM服务器登陆
            }
        },500);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager)
                appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 删除指定路径的文件夹
     * @param directoryPath 文件夹路径
     */
    public static void deleteDirectory(String directoryPath) {
        File directory = new File(directoryPath);
        deleteRecursively(directory);
    }

    /**
     * 递归删除文件夹及其所有内容
     * @param directory 文件夹对象
     */
    public static void deleteRecursively(File directory) {
        // Does nothing for null, missing or non-directory paths. Files are deleted, subfolders are
        // handled recursively, and the folder itself is removed last, once it should be empty. A
        // null listFiles() result counts as an empty folder.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (File file : files != null ? files : new File[0]) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteRecursively(file);
                }
            }
            directory.delete();
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static SendTask getSendTask() {
        // Lazily creates a SendTask if initialize() has not already made one.
        if (sendTask == null) {
            sendTask = new SendTask();
        }
        return sendTask;
    }

    public void createVideoDirectories() {
        // Repeats initialize()'s folder creation, for example after deleteDirectories() has
        // removed the folders.
        File leo301talk_video = new File(Environment.getExternalStorageDirectory(), VIDEO_DIR_NAME);//创建文件
        // 存在则不创建，不存在则创建。
        if (!leo301talk_video.exists()) {
            leo301talk_video.mkdirs();
        }
        File leo301talk_video_img = new File(Environment.getExternalStorageDirectory(),
                VIDEO_IMG_DIR_NAME);//创建文件
        // 存在则不创建，不存在则创建。
        if (!leo301talk_video_img.exists()) {
            leo301talk_video_img.mkdirs();
        }
        File leo301talk_file = new File(Environment.getExternalStorageDirectory(), FILE_DIR_NAME);//创建文件
        // 存在则不创建，不存在则创建。
        if (!leo301talk_file.exists()) {
            leo301talk_file.mkdirs();
        }
    }

    public Handler  loginHandler = new Handler();
    /**
     * Ends the app by killing its own process; logoutAndRestart schedules it after a 500 ms delay.
     */
    public Runnable  killProcessTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.error(LOG_TAG, "attemptLogin: imService 2================================= null");
            //自杀，退出软件
            android.os.Process.killProcess(android.os.Process.myPid());
            System.gc();
        }
    };

    public void logoutAndRestart (Boolean clearData){
        // Order of teardown: log out, optionally wipe the database, the saved password and the
        // storage folders, unbind and stop the services, then kill the process. imService must be
        // connected, since it is dereferenced without a check.
        imService.getLoginController()
                .logout();

        if (clearData) {
            resetDatabase();

            LoginPrefs.getInstance().clearPassword();

            deleteDirectories();
        }

        imServiceConnector.disconnect(appContext);
        imService.stopForeground(true);
        stopImService();
        stopUdpService();

        LogUtil.error(LOG_TAG, "attemptLogin: imService 1================================= null");
        loginHandler.postDelayed(killProcessTask, 500);
    }

    public void validateAndLogin() {
        boolean cancel = false;

        // 1 检查用户名与密码是否为空
        String name = userName.trim();
        // Both fields are trimmed, so whitespace-only input counts as empty. When both are empty,
        // two toasts are shown before returning.
        String pwd = password.trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(appContext, appContext.getString(R.string.error_name_required), Toast.LENGTH_SHORT).show();
            cancel = true;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(appContext, appContext.getString(R.string.error_pwd_required),Toast.LENGTH_SHORT).show();
            cancel = true;
        }

        if (cancel) {
            return;
        }

        // 检查上一次退出的时间
        long lastLogoutDiff = SystemClock.elapsedRealtime() - LoginPrefs.getInstance().getLastExitTime();
        if (lastLogoutDiff <= 5000 && lastLogoutDiff > 0) {
            Toast.makeText(appContext, "请稍后登录",Toast.LENGTH_SHORT).show();
            return;
        }

        // 服务器的ip必须有
        String ip = serverIp +":" + serverPort;
        if (TextUtils.isEmpty(ip)) {
            ip = getServerIp() +":" + getServerPort();
            Log.e(LOG_TAG,"attemptLogin: ipcheck = " + ip);
        }

        // Rejects an address with no colon or with nothing after the last colon.
        if (ip.indexOf(":") == -1 || ip.lastIndexOf(":") == ip.length() - 1) {
            Toast.makeText(appContext, "地址不合法,请输入IP:PORT",Toast.LENGTH_SHORT).show();
            return;
        }

        String[] ipNport = ip.split(":");
        if (ipNport.length > 2){
            Toast.makeText(appContext, "输入地址不合法,请输入IP:PORT",Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isValidIp(ipNport[0])) {
            Toast.makeText(appContext, "IP格式输入错误",Toast.LENGTH_SHORT).show();
            return;
        } else if (!ipNport[1].matches("[0-9]+")) {
            Toast.makeText(appContext, "端口格式输入错误",Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(AppConfig.getInstance().getValue(AppConfig.ConfigKey.LOGINSERVER))) {
            Toast.makeText(appContext, "服务器地址为空",Toast.LENGTH_SHORT).show();
            return;
        }

        // If the service has not connected yet, the attempt ends with only a log line; the caller
        // is not told.
        if (this.imService != null) {
            Log.e(LOG_TAG,"attemptLogin: 开始登陆");
            imService.getLoginController()
                    .login(name, pwd,autoLogin);
        } else {
            Log.e(LOG_TAG,"attemptLogin: imService ================================= " +
                    "null");
        }

    }

    public void resetDatabase() {
        // Drops every table and creates them again; the true flags make the drop tolerate missing
        // tables and the create tolerate existing ones.
        SQLiteOpenHelper helper = DatabaseManager.getInstance()
                .getOpenHelper();
        AbstractDaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);
    }

    public void exitApp() {
        // Logs out, wipes the database and both preference stores, and unbinds the service. It
        // then stops foreground mode, waits 3 ms and ends the JVM with System.exit(0).
        imService.getLoginController()
                .logout();
        resetDatabase();
        LoginPrefs.getInstance().clear();
        ServerPrefs.getInstance().clear();
        imServiceConnector.disconnect(appContext);
        imService.stopForeground(true);

        try {
            //延迟执行
            Thread.sleep(3);
            //退出应用程序
            System.exit(0);
            //移除通知，应用不在前台
            imService.stopForeground(true);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void disconnectIm() {
        // Unlike the other teardown paths, this one checks for null before each use. It also shuts
        // down ioExecutor for good.
        if (imServiceConnector != null) {
            imServiceConnector.disconnect(getAppContext());
        }
        if (imService != null) {
            imService.getLoginController()
                    .logout();
        }
        stopImService();
        stopUdpService();
        ioExecutor.shutdown();
    }

    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            imService = imServiceConnector.getIMService();

            if(imService == null){
                Log.e(LOG_TAG,"onIMServiceConnected: IMServiceConnect 连接失败");
                return;
            }

            // A non-empty saved token means a session already exists, so the service is unbound
            // and stopped, and automatic login is skipped.
            if (!imService.getLoginPrefs().getLoginToken().isEmpty()){
                Log.e(LOG_TAG,"onIMServiceConnected: 登录过了，不再登录了");
                imServiceConnector.disconnect(appContext);
                stopImService();
                return;
            }


            try{
                LoginController loginController = imService.getLoginController();

                LoginPrefs loginPrefs = imService.getLoginPrefs();//获取登录配置
                // Automatic login runs only when saved info exists, its password is not empty and
                // isSavePwd() is true. Every other case, including an exception, falls through to
                // the manual-login log line.
                if (loginController != null && loginPrefs != null){
                    LoginPrefs.LoginInfo loginInfo = loginPrefs.getLoginInfo();//获取登录信息
                    if(loginInfo == null) {//如果为空则没有登录过信息
                        Log.e(LOG_TAG,"onIMServiceConnected: 之前没有保存登陆信息，跳转到登陆画面");
                    } else if (TextUtils.isEmpty(loginInfo.getPassword())){
                        Log.e(LOG_TAG,"onIMServiceConnected: 密码为空");
                    } else if (loginInfo.isSavePwd()){
                        delayedAutoLogin(loginInfo);
                        return;
                    }
                }

            } catch (Exception e) {
                Log.e(LOG_TAG,"onIMServiceConnected: " + e.toString());
            }
            Log.e(LOG_TAG,"onIMServiceConnected: 手动登陆");
        }

        @Override
        public void onServiceDisconnected() {
        }
    };

    public String getServerName() {
        return app.voip.net.AppConfig.sipAddress;
    }

    public IMService fetchImService () {
        // Pulls the service from the connector if the connect callback has not stored it yet; it
        // can still return null before binding finishes.
        if (imService == null){
            imService = imServiceConnector.getIMService();
        }
        return imService;
    }

    public String getServerIp() {
        String serverInfo = ServerPrefs.getInstance().getDefaultServer();
        if (!TextUtils.isEmpty(serverInfo)){
            return serverInfo.split(":")[0];
        }
        return "";
    }

    public String getServerPort() {
        // Returns the part after the colon, for example "8080", or "31001" when no default server
        // is stored.
        String serverInfo = ServerPrefs.getInstance().getDefaultServer();
        if (!TextUtils.isEmpty(serverInfo)){
            return serverInfo.split(":")[1];
        }
        return "31001";
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public String getVoipServer() {
        return AppConfig.getInstance().getValue(AppConfig.ConfigKey.VOIPSERVER);
    }

    public Context getAppContext() {
        return appContext;
    }
}
