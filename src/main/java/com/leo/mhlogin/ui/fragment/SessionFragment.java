/*
 * Shows the chat client's recent-session list and keeps it in step with the IM service through
 * sticky EventBus events. When the service connector reports a connection, the fragment stores the
 * service, builds the list and registers for events. Each handler then either rebuilds the list
 * through refreshRecentList or switches the network banner, progress bar and toasts.
 * refreshRecentList runs only when message, session and group data are all ready. It wraps each
 * session in a RecentItem and copies on the VoIP states held in the static voipGroups list. Long
 * clicks open menus, per session type, whose actions are sent to the service's managers.
 */
package com.leo.mhlogin.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ClientState;
import app.model.RecentItem;
import im.client.app.service.event.AccountEvent;
import im.client.app.service.event.BusEvent;
import im.client.app.service.event.ConnectionState;
import im.client.app.service.event.GroupEvent;
import im.client.app.service.event.RecentListEvent;
import im.client.app.service.event.UnreadEvent;
import im.client.app.service.event.UserInfoEvent;
import im.client.app.service.event.VoipEvent;
import app.filetransfer.manager.LoginController;
import im.client.app.service.support.IMServiceConnector;
import app.voip.net.AppConfig;
import app.voip.net.UdpMsgSender;
import app.file.IntentHelper;
import app.file.LogUtil;
import app.file.NetworkUtil;

import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.activity.ChatActivity;
import com.leo.mhlogin.activity.CreateGroupActivity;
import com.leo.mhlogin.imservice.entity.RecentInfo;
import com.leo.mhlogin.imservice.service.IMService;
import com.leo.mhlogin.ui.adapter.LastMessageAdapter;
import com.valvolor.xiaomo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's click and long-click listener for rows, and as the click listener of the
 * search box.
 */
public class SessionFragment extends Fragment
        implements LastMessageAdapter.ClickListener, LastMessageAdapter.LongClickListener, View.OnClickListener {
    private static final String TAG = "SessionFragment";

    /**
     * Inflated once and kept, so the views found in initViews stay bound to it for the fragment's
     * whole life.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LastMessageAdapter adapter;

    private View noNetworkLayout;
    private View noChatLayout;
    private ProgressBar progressBar;
    private TextView disconnectText;
    private ImageView wifiImage;
    private IMService imService;
    private EditText searchEdit;

    /**
     * Static, so every instance of this fragment shares it. It holds one ClientState per lType and
     * lId pair. updateVoipGroup adds or updates entries, and refreshRecentList copies them onto
     * matching rows. This file only adds entries or changes their lVoipActStates.
     */
    public static List<ClientState> voipGroups = new ArrayList<>();

    /**
     * EventBus registration waits until the service is known, so sticky events replayed on
     * registration find imService already set.
     */
    private IMServiceConnector imServiceListener = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            LogUtil.info(TAG, "onIMServiceConnected: 服务连接成功");
            imService = imServiceListener.getIMService();
            if (imService == null) {
                return;
            }
            // The list is built before registering. The sticky events replayed by register may
            // then rebuild it again.
            refreshRecentList();
            EventBus.getDefault().register(SessionFragment.this);
        }

        @Override
        public void onServiceDisconnected() {
            // Guarded because onDestroyView may already have unregistered the fragment.
            if (EventBus.getDefault().isRegistered(SessionFragment.this)) {
                EventBus.getDefault().unregister(SessionFragment.this);
            }
        }
    };

    /**
     * Each keystroke passes the whole current text to the adapter filter and redraws every row.
     * Before the first list build creates the adapter, typing has no effect.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (adapter != null) {
                adapter.setFilter(s.toString());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across calls, so initViews and the listener setup run only on the first
        // inflation; the service is connected again whenever the kept view is reused.
        if (null == rootView) {
            // Inflated with no parent, so no layout params from the container are applied.
            rootView = inflater.inflate(R.layout.fragment_weixin_, null);
            initViews();
        } else {
            imServiceListener.connect(getActivity());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before disconnecting, so no event handler touches these views or the
        // service once the view is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imServiceListener.disconnect(getActivity());
        active = false;
    }

    /**
     * Sticky, so the last posted list event is also delivered right after registration, not only
     * on new posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RecentListEvent event) {
        switch (event) {
            case RECENT_SESSION_LIST_UPDATE:
            case RECENT_SESSION_LIST_SUCCESS:
            case SET_SESSION_TOP:
                refreshRecentList();
                break;
        }
    }

    @Override
    public void onNotifyClick(RecentInfo recentInfo) {
        if (recentInfo == null) {
            LogUtil.error(TAG, "onMemberClick: recentInfo == null");
            return;
        }

        // ChatActivity receives only the session key. Both click handlers use the same extra name.
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chat_session_key", recentInfo.getSessionKey());
        startActivity(intent);
    }

    @Override
    public void onGroupClick(RecentInfo recentInfo) {
        if (recentInfo == null) {
            LogUtil.error(TAG, "onGroupClick: recentInfo == null");
        }
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chat_session_key", recentInfo.getSessionKey());
        startActivity(intent);
    }

    @Override
    public void onNotifyLongClick(RecentInfo recentInfo) {
        if (recentInfo == null) {
            LogUtil.error(TAG, "onMemberLongClick");
        }
        // Session type 1 gets the single-chat menu. Every other type falls through to the group
        // menu.
        if (recentInfo.getSessionType() == 1) {
            showUserMenu(getActivity(), recentInfo);
            return;
        }
        showGroupMenu(getActivity(), recentInfo);
    }

    @Override
    public void onGroupLongClick(RecentInfo recentInfo) {
        if (recentInfo == null) {
            LogUtil.error(TAG, "onMemberLongClick");
        }

        if (recentInfo.getSessionType() == 1) {
            showUserMenu(getActivity(), recentInfo);
            return;
        }
        showGroupMenu(getActivity(), recentInfo);
    }

    private boolean active = true;

    /**
     * 登录状态变化之后需要进行的操作
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event) {
            case LOGIN_OK:
            case LOCAL_LOGIN_MSG_SERVICE:
                // Clearing waitingLogin makes later failure events skip their toast, because
                // showLoginFailure and showConnectFailure act only while it is true.
                waitingLogin = false;
                noNetworkLayout.setVisibility(View.GONE);
                break;
            case LOCAL_LOGIN_SUCCESS:
            case LOGINING:
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case LOGIN_AUTH_FAILED:
            case LOGIN_INNER_FAILED:
                // A toast appears only if a relogin was started from a banner tap; see
                // waitingLogin.
                showLoginFailure(event);
                break;
            case PC_OFFLINE:
                showPcStatus(false);
                break;
            case PC_ONLINE:
                showPcStatus(true);
                break;
            // A successful kick hides the banner the same way as the PC going offline.
            case KICK_PC_SUCCESS:
                showPcStatus(false);
                break;
            case KICK_PC_FAILED:
                Toast.makeText(getActivity(), getString(R.string.kick_pc_failed), Toast.LENGTH_SHORT).show();
                break;
            default:
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 具体的获取连接状态之后的业务逻辑封装
     * 判断连接的状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionState event) {
        switch (event) {
            case CONNECT_MSG_SERVER_FAILED:
            case REQ_MSG_SERVER_ADDRS_FAILED:
                // Both failure cases first show the banner. A toast follows only while a relogin
                // started by the user is pending.
                showDisconnected();
                showConnectFailure(event);
                break;
            case MSG_SERVER_DISCONNECTED:
            case MSG_DISCONNECTED_ACCOUNT_DELETED:
                showDisconnected();
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AccountEvent event) {
        switch (event) {
            case DISABLE:
                showDisconnected();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        // Membership, info and deletion events rebuild the whole list. Shield results change only
        // that group's forbidden flag in the adapter.
        switch (event.getEvent()) {
            case GROUP_INFO_OK:
            case CHANGE_GROUP_MEMBER_SUCCESS:
            case DELETE_GROUP_OK:
                refreshRecentList();
                requestUnreadMessages();
                break;
            case GROUP_INFO_UPDATED:
                refreshRecentList();
                requestUnreadMessages();
                break;
            case SHIELD_GROUP_OK:
                handleShieldSuccess(event.getGroupEntity());
                break;
            case SHIELD_GROUP_FAIL:
            case SHIELD_GROUP_TIMEOUT:
                showRequestFailed();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadEvent event) {
        switch (event.event) {
            case UNREAD_MSG_RECEIVED:
            case UNREAD_MSG_LIST_OK:
            case SESSION_READED_UNREAD_MSG:
                refreshRecentList();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        switch (event) {
            case USER_INFO_UPDATE:
            case USER_INFO_OK:
                refreshRecentList();
                requestUnreadMessages();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VoipEvent event) {
        switch (event.event) {
            case MSG_VOIP_REGISTER:
                Log.e(TAG, "onEvent: 注册成功查询VoIP状态");
                // groupInfoRequester runs on a new thread, so its per-group sends stay off the
                // main thread where this handler runs.
                new Thread(groupInfoRequester).start();
                break;
            case MSG_VOIP_CALL_STATU:
                // The state from event.info is merged into voipGroups, and then the list is
                // rebuilt.
                updateVoipGroup(event.info);
                break;
        }
    }

    /***************************Start view的初始化操作**********************************************/
    private InputMethodManager inputMethodManager = null;

    /**
     * Called once per rootView. Besides finding views, it starts the service connection, which
     * leads to the first refreshRecentList and the EventBus registration.
     */
    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.chat_notification_recorder);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // add line  itemdecortion
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.cutoffrule));
        recyclerView.addItemDecoration(itemDecoration);

        noNetworkLayout = rootView.findViewById(R.id.layout_no_network);
        noChatLayout = rootView.findViewById(R.id.layout_no_chat);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_reconnect);
        disconnectText = (TextView) rootView.findViewById(R.id.disconnect_text);
        wifiImage = (ImageView) rootView.findViewById(R.id.imageWifi);

        // The connection callback uses recyclerView and noChatLayout, so both are looked up before
        // connecting.
        imServiceListener.connect(getActivity());

        searchEdit = (EditText) rootView.findViewById(R.id.searched);
        searchEdit.setOnClickListener(this);
        searchEdit.addTextChangedListener(searchWatcher);
        // 用来处理展示隐藏软键盘的service
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /***************************End view的初始化操作**********************************************/


    /**
     * 刷新最近联系人
     */
    private synchronized void refreshRecentList() {
        if (imService == null) {
            return;
        }

        // imservice  状态就绪的时候， 开始加载执行
        boolean unreadDataReady = imService.getMessageManager().isMessageReady();
        boolean recentSessionReady = imService.getSessionManager().isSessionListReady();
        boolean groupListReady = imService.getGroupManager().isGroupReady();
        // If any of the three sources is still loading, nothing changes on screen. A later ready
        // event, such as RECENT_SESSION_LIST_SUCCESS or UNREAD_MSG_LIST_OK, calls this again.
        if (!unreadDataReady || !recentSessionReady || !groupListReady) {
            return;
        }

        LogUtil.info(TAG, "onRecentContactDataReady: 未读消息条数 = " + imService.getUnreadMsgManager().getTotalUnreadCount());
        List<RecentInfo> recentSessionList = imService.getSessionManager().getRecentListInfo();
        List<RecentItem> recentItems = new ArrayList<>();

        for (int i = 0; i < recentSessionList.size(); ++i) {
            recentItems.add(new RecentItem(recentSessionList.get(i)));
        }

        //将voip状态更改一次接口
        for (int i = 0; i < voipGroups.size(); i++) {
            ClientState state = new ClientState(voipGroups.get(i));
            for (int j = 0; j < recentItems.size(); j++) {
                RecentInfo r = recentItems.get(j).recentInfo;
                if (r.getSessionType() == state.lType && r.getPeerId() == state.lId) {
                    recentItems.get(j).setState(state);
                    break;
                }
            }
        }

        // 更新空页面
        updateEmptyView(recentItems);

        // 更新数据
        if (adapter == null) {
            adapter = new LastMessageAdapter(recentItems, getActivity());
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(this);
            adapter.setLongClickListener(this);
            LogUtil.info(TAG, "onRecentContactDataReady: 最近联系人数量" + recentItems.size());
        } else {
            adapter.setRecentList(recentItems);
        }
    }

    /**
     * True only from a relogin started by a banner tap until the next login success or the next
     * login or connect failure event clears it.
     */
    private volatile boolean waitingLogin = false;

    /**
     * 判断连接失败
     */
    private void showLoginFailure(BusEvent event) {
        // A failure that arrives with no pending relogin leaves the progress bar and toasts alone.
        if (!waitingLogin) {
            return;
        }
        waitingLogin = false;
        // 获取登陆失败原因，
        int resId = IntentHelper.getLoginErrorRes(event);
        String loginFailedHint = getString(resId);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), loginFailedHint, Toast.LENGTH_SHORT).show();
    }

    /**
     * 更新空页面
     *
     * @param recentItems 最近联系人
     */
    private void updateEmptyView(List<RecentItem> recentItems) {
        if (recentItems.size() == 0) {
            noChatLayout.setVisibility(View.VISIBLE);
        } else {
            noChatLayout.setVisibility(View.GONE);
        }
    }

    private void showRequestFailed() {
        Toast.makeText(getActivity(), R.string.req_msg_failed, Toast.LENGTH_SHORT).show();
    }

    private void handleShieldSuccess(GroupEntity result) {
        if (result == null) {
            return;
        }
        // Only the adapter's forbidden flag for this group changes; the list is not rebuilt.
        adapter.updateForbidden(result);
        String message = " onShieldSuccess  " + imService.getUnreadMsgManager().getTotalUnreadCount();
    }

    public void requestUnreadMessages() {
        boolean unreadDataReady = imService.getMessageManager().isMessageReady();
        if (unreadDataReady) {
            imService.getGroupManager().isGroupReady();
        }
    }

    /**
     * 单聊会话的长按菜单
     */
    private void showUserMenu(Context ctx, final RecentInfo recentInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, android.R.style.Theme_Holo_Light_Dialog));
        builder.setTitle(recentInfo.getName());

        // top is read when the menu opens. The third item sets the opposite value, and its label
        // reads as cancel when the session is already on top.
        boolean top = imService.getConfigManager().isTopSession(recentInfo.getSessionKey());
        int topMessageRes = top ? R.string.cancel_top_message : R.string.top_message;

        // The item order must match the indexes in onClick: 0 is profile, 1 is delete and 2 is the
        // top toggle.
        builder.setItems(new String[]{ctx.getString(R.string.check_profile), ctx.getString(R.string.delete_session), ctx.getString(topMessageRes)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        IntentHelper.openUserProfile(ctx, recentInfo.getPeerId());
                        break;
                    case 1:
                        imService.getSessionManager().removeRecentSession(recentInfo);
                        break;
                    case 2:
                        imService.getConfigManager().setSessionTop(recentInfo.getSessionKey(), !top);
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 群聊会话的长按菜单
     */
    private void showGroupMenu(Context ctx, final RecentInfo recentInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, android.R.style.Theme_Holo_Light_Dialog));
        builder.setTitle(recentInfo.getName());


        boolean top = imService.getConfigManager().isTopSession(recentInfo.getSessionKey());
        boolean isForbidden = recentInfo.isForbidden();
        int topMessageRes = top ? R.string.cancel_top_message : R.string.top_message;
        // Both labels reflect the state at the moment the menu opens, and the actions below invert
        // that same captured state.
        int banMessageRes = isForbidden ? R.string.cancel_forbid_group_message : R.string.forbid_group_message;
        builder.setItems(new String[]{ctx.getString(R.string.delete_session), ctx.getString(topMessageRes), ctx.getString(banMessageRes)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        imService.getSessionManager().removeRecentSession(recentInfo);
                        break;
                    case 1:
                        imService.getConfigManager().setSessionTop(recentInfo.getSessionKey(), !top);
                        break;
                    case 2:
                        // 取反当前的屏蔽状态
                        int flag = isForbidden ? 0 : 1;
                        imService.getGroupManager().shieldGroup(recentInfo.getPeerId(), flag);
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 发起群聊
     */
    public void startCreateGroup() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CreateGroupActivity.class);
        // CreateGroupActivity receives the logged-in user's own session key, under the same extra
        // name that ChatActivity uses.
        intent.putExtra("chat_session_key", imService.getLoginManager().getLoginInfo().getSessionKey());
        getActivity().startActivity(intent);
    }

    /**
     * Reuses the no-network banner with a PC icon and PC text. Tapping it shows the spinner and
     * asks the service to kick the PC client. The results are handled as KICK_PC_SUCCESS and
     * KICK_PC_FAILED in onEvent(BusEvent). showDisconnected replaces this click listener, so the
     * tap action depends on which method ran last.
     */
    public void showPcStatus(boolean isOnline) {
        if (isOnline) {
            progressBar.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            wifiImage.setImageResource(R.drawable.pc_notify);
            disconnectText.setText(R.string.pc_status_notify);
            noNetworkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressBar.setVisibility(View.VISIBLE);
                    imService.getLoginManager().kickPcClient();
                }
            });
        } else {
            noNetworkLayout.setVisibility(View.GONE);
        }
    }


    private void showDisconnected() {
        Log.e(TAG, "DisConnected: 和服务器断开连接");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // The text is chosen in this order: deleted account, then kicked out, then no network. A
        // deleted account returns before the click listener is set, so any earlier listener stays.
        // When imService is null, the previous text stays.
        if (noNetworkLayout != null) {
            wifiImage.setImageResource(R.drawable.warning);
            noNetworkLayout.setVisibility(View.VISIBLE);

            if (imService != null) {
                if (imService.getLoginManager().isAccountDeleted()) {
                    disconnectText.setText(R.string.delete_my_account);
                    return;
                } else {
                    if (imService.getLoginManager().isKickout()) {
                        disconnectText.setText(R.string.disconnect_kickout);
                    } else {
                        disconnectText.setText(R.string.no_network);
                    }
                }
            }

            noNetworkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // resetReconnect runs before the network check, so it is called even when no
                    // relogin follows.
                    imService.resetReconnect();
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        // Set before relogin, so the failure handlers toast the reason for this
                        // attempt.
                        waitingLogin = true;
                        LoginController.getInstance().relogin();
                        progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                    Toast.makeText(getActivity(), "网络不可用，请检查网络连接", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    // 失败login失败的时候
    private void showConnectFailure(ConnectionState event) {
        if (!waitingLogin) {
            return;
        }
        waitingLogin = false;

        int resId = IntentHelper.getConnectErrorRes(event);
        String connectFailedHint = getString(resId);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), connectFailedHint, Toast.LENGTH_SHORT).show();
    }


    /**
     * 更新或添加组的 VoIP 状态
     */
    private void updateVoipGroup(ClientState data) {
        // Entries match on lType and lId, and a match overwrites only lVoipActStates. For example,
        // stored (2, 88, old) plus incoming (2, 88, new) becomes (2, 88, new), while incoming (2,
        // 99, x) is appended as a new entry.
        for (int i = 0; i < voipGroups.size(); i++) {
            ClientState state = voipGroups.get(i);
            if (data.lType == state.lType && data.lId == state.lId) {
                String message = "更新组VOIP 列表" + data.lType;
                //修改活动状态
                voipGroups.get(i).lVoipActStates = data.lVoipActStates;
                refreshRecentList();
                return;
            }
        }
        String message = "添加组VOIP 列表" + data.lVoipActStates;
        voipGroups.add(new ClientState(data));
        refreshRecentList();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Started on its own thread by the VoIP register event. For each recent session of type 2 it
     * sends one status query, passing AppConfig.lastErrorCode as the second argument.
     */
    public Runnable groupInfoRequester = new Runnable() {
        @Override
        public void run() {
            if (imService != null) {
                List<RecentInfo> recentInfos = imService.getSessionManager().getRecentListInfo();
                for (int index = 0; index < recentInfos.size(); index++) {
                    // 负责请求群信息
                    if (recentInfos.get(index).getSessionType() == 2) {
                        UdpMsgSender.sendQueryGroupStatus(recentInfos.get(index).getPeerId(), AppConfig.lastErrorCode);
                    }
                }
            }
        }
    };
}
