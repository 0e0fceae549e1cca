package app.filetransfer.manager;

import android.os.SystemClock;

import app.database.DatabaseManager;
import app.file.Logger;
import app.im.base.proto.MessageProto;
import app.im.core.service.manager.GroupManager;
import app.imlogin.LoginManager;
import app.prefs.AppConfig;
import app.prefs.LoginPrefs;
import app.timeout.ReplyTask;

import com.google.protobuf.CodedInputStream;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.manager.IMSocketManager;
import com.leo.mhlogin.imservice.manager.SessionManager;
import com.leo.mhlogin.imservice.manager.UnreadMsgManager;

import im.client.app.service.event.BusEvent;
import im.client.app.service.event.ConnectionState;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 登录: login asks IMSocketManager for a connection and sends the name and password once it is up.
 * A successful login saves the login info, opens this user's database and lets the other managers
 * load. A lost link is retried with growing waits (2, 4, 8 … 64 s) unless the user logged out or
 * was kicked out.
 */
public class LoginController extends ServiceBase {
    private static LoginController instance = new LoginController();
    private static final int MAX_RECONNECT_SECONDS = 64;
    private final Logger logger = Logger.getLogger(LoginController.class);
    private final ScheduledExecutorService reconnectTimer = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> reconnectTask;
    private String loginName;
    private String loginPwd;
    private boolean autoLogin;
    private volatile int loginId;
    private volatile UserEntity loginUser;
    private volatile BusEvent state = BusEvent.NONE;
    private volatile boolean kickout;
    private volatile boolean accountDeleted;
    private volatile boolean everLogined;
    private volatile boolean loggingOut;
    private int reconnectCount;
    private String loginErrorMsg;

    public static LoginController getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        cancelReconnect();
        state = BusEvent.NONE;
        loginUser = null;
        loginId = 0;
        everLogined = false;
        kickout = false;
        accountDeleted = false;
    }

    public void login(String name, String pwd, boolean autoLogin) {
        logger.info("login#login -> %s", name);
        this.loginName = name;
        this.loginPwd = pwd;
        this.autoLogin = autoLogin;
        kickout = false;
        accountDeleted = false;
        loggingOut = false;
        doLogin();
    }

    public void reLogin(LoginPrefs.LoginInfo info) {
        login(info.getLoginName(), info.getPassword(), info.isSavePwd());
    }

    /** 用上次的账号重新登录 (the saved one if this process has not logged in yet) */
    public void relogin() {
        if (loginName == null) {
            LoginPrefs.LoginInfo info = LoginPrefs.getInstance().getLoginInfo();
            if (info == null) {
                return;
            }
            reLogin(info);
            return;
        }
        kickout = false;
        loggingOut = false;
        doLogin();
    }

    private void doLogin() {
        cancelReconnect();
        setState(BusEvent.LOGINING);
        IMSocketManager.getInstance().reqMsgServerAddrsAndConnect();
    }

    private void setState(BusEvent state) {
        this.state = state;
        triggerEvent(state);
    }

    public void onMsgServerConnected() {
        MessageProto.IMLoginReq req = MessageProto.IMLoginReq.newBuilder()
                .setUserName(loginName)
                .setPassword(loginPwd)
                .setOnlineStatus(MessageProto.UserStatType.USER_STATUS_ONLINE)
                .setClientType(MessageProto.ClientType.CLIENT_TYPE_ANDROID)
                .setClientVersion("1.0")
                .build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_LOGIN_VALUE,
                MessageProto.LoginCmdID.CID_LOGIN_REQ_USERLOGIN_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        onLoginRes(MessageProto.IMLoginRes.parseFrom(input));
                    }

                    @Override
                    public void onFail(boolean timeout) {
                        onLoginFailed();
                    }
                });
    }

    private void onLoginRes(MessageProto.IMLoginRes res) {
        if (res.getResultCode() != MessageProto.ResultType.REFUSE_REASON_NONE) {
            logger.warn("login#refused %s", res.getResultString());
            loginErrorMsg = res.getResultString();
            IMSocketManager.getInstance().disconnectMsgServer();
            setState(BusEvent.LOGIN_AUTH_FAILED);
            return;
        }
        MessageProto.UserInfo info = res.getUserInfo();
        loginId = info.getUserId();
        loginUser = ContactManager.buildUser(info);
        loginErrorMsg = null;
        reconnectCount = 0;
        everLogined = true;

        LoginPrefs prefs = LoginPrefs.getInstance();
        prefs.saveLogin(loginName, loginPwd, loginId);
        prefs.setSavePwdFlag(autoLogin);
        if (!res.getPttServerIp().isEmpty()) {
            AppConfig.getInstance().setValue(AppConfig.ConfigKey.VOIPSERVER,
                    res.getPttServerIp() + ":" + res.getPttServerPort());
            // 登录后按回复的对讲服务器地址启动对讲信令服务
            app.voip.net.AppConfig.ftpIp = res.getPttServerIp();
            app.voip.net.AppConfig.ftpPort = res.getPttServerPort();
            LoginManager.getInstance().startUdpService();
        }
        DatabaseManager.getInstance().initDbHelp(ctx, loginId);

        ContactManager.getInstance().onLoginSuccess();
        GroupManager.getInstance().onLoginSuccess();
        SessionManager.getInstance().onLoginSuccess();
        UnreadMsgManager.getInstance().onLoginSuccess();
        setState(BusEvent.LOGIN_OK);
    }

    /** 地址请求、连接或登录请求失败 */
    public void onLoginFailed() {
        if (state != BusEvent.LOGINING) {
            return;
        }
        IMSocketManager.getInstance().disconnectMsgServer();
        setState(BusEvent.LOGIN_INNER_FAILED);
        scheduleReconnect();
    }

    public void onMsgServerDisconnected() {
        if (state == BusEvent.LOGIN_OK) {
            state = BusEvent.NONE;
        }
        scheduleReconnect();
    }

    private synchronized void scheduleReconnect() {
        if (!everLogined || kickout || accountDeleted || loggingOut || reconnectTask != null) {
            return;
        }
        int seconds = Math.min(MAX_RECONNECT_SECONDS, 2 << Math.min(reconnectCount, 5));
        reconnectCount++;
        logger.info("login#reconnect in %d s", seconds);
        reconnectTask = reconnectTimer.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (LoginController.this) {
                    reconnectTask = null;
                }
                doLogin();
            }
        }, seconds, TimeUnit.SECONDS);
    }

    private synchronized void cancelReconnect() {
        if (reconnectTask != null) {
            reconnectTask.cancel(false);
            reconnectTask = null;
        }
    }

    public synchronized void resetReconnect() {
        reconnectCount = 0;
    }

    public void onPush(int commandId, CodedInputStream input) throws Exception {
        switch (commandId) {
            case MessageProto.LoginCmdID.CID_LOGIN_KICK_USER_VALUE:
                onKickout(MessageProto.IMKickUser.parseFrom(input));
                break;
            case MessageProto.LoginCmdID.CID_LOGIN_PC_LOGIN_STATUS_NOTIFY_VALUE:
                MessageProto.IMPCLoginStatusNotify notify = MessageProto.IMPCLoginStatusNotify.parseFrom(input);
                triggerEvent(notify.getLoginStat() == MessageProto.UserStatType.USER_STATUS_ONLINE
                        ? BusEvent.PC_ONLINE : BusEvent.PC_OFFLINE);
                break;
            default:
                logger.debug("login#unhandled push %d", commandId);
        }
    }

    /**
     * The same account logged in elsewhere (or was deleted): the link is closed and not retried.
     */
    private void onKickout(MessageProto.IMKickUser kick) {
        logger.warn("login#kicked out, reason %s", kick.getKickReason());
        kickout = true;
        state = BusEvent.NONE;
        cancelReconnect();
        IMSocketManager.getInstance().disconnectMsgServer();
        IMSocketManager.getInstance().onStop();
        triggerEvent(ConnectionState.MSG_SERVER_DISCONNECTED);
    }

    public void kickPcClient() {
        MessageProto.IMKickPCClientReq req = MessageProto.IMKickPCClientReq.newBuilder().setUserId(loginId).build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_LOGIN_VALUE,
                MessageProto.LoginCmdID.CID_LOGIN_REQ_KICKPCCLIENT_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        MessageProto.IMKickPCClientRsp rsp = MessageProto.IMKickPCClientRsp.parseFrom(input);
                        triggerEvent(rsp.getResultCode() == 0 ? BusEvent.KICK_PC_SUCCESS : BusEvent.KICK_PC_FAILED);
                    }

                    @Override
                    public void onFail(boolean timeout) {
                        triggerEvent(BusEvent.KICK_PC_FAILED);
                    }
                });
    }

    /**
     * Tells the server (when still connected), closes the link and forgets what this login loaded.
     */
    public void logout() {
        logger.info("login#logout");
        loggingOut = true;
        cancelReconnect();
        if (IMSocketManager.getInstance().isSocketConnected()) {
            IMSocketManager.getInstance().sendRequest(MessageProto.IMLogoutReq.newBuilder().build(),
                    MessageProto.ServiceID.SID_LOGIN_VALUE, MessageProto.LoginCmdID.CID_LOGIN_REQ_LOGINOUT_VALUE, null);
        }
        IMSocketManager.getInstance().onStop();
        if (LoginPrefs.getInstance().prefs != null) {
            LoginPrefs.getInstance().setLastExitTime(SystemClock.elapsedRealtime());
        }
        ContactManager.getInstance().onStop();
        GroupManager.getInstance().onStop();
        SessionManager.getInstance().onStop();
        UnreadMsgManager.getInstance().onStop();
        MessageManager.getInstance().onStop();
        everLogined = false;
        loginUser = null;
        setState(BusEvent.LOGIN_OUT);
    }

    public int getLoginId() {
        return loginId;
    }

    public UserEntity getLoginUser() {
        return loginUser;
    }

    public UserEntity getCurrentUser() {
        return getLoginUser();
    }

    public UserEntity getLoginInfo() {
        return getLoginUser();
    }

    public BusEvent getState() {
        return state;
    }

    public boolean isKickout() {
        return kickout;
    }

    public boolean isAccountDeleted() {
        return accountDeleted;
    }

    public String getLoginErrorMsg() {
        return loginErrorMsg;
    }
}
