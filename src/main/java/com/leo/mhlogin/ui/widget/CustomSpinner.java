/*
 * Shows a drop-down of the user's groups: a header with the selected group's name and an
 * online/total count, and an arrow that opens a PopupWindow listing the groups. Construction
 * inflates the header and connects to IMService. Once connected, the view registers with EventBus
 * and initdata loads groupList, pairing each group in groupWrapper with its voice state from the
 * shared static voipInfoList. VoIP events update those states and refresh the list. Choosing a row
 * stores the group id in AppConfig, sends a task and posts a spinner-change event. Detaching from
 * the window unregisters and disconnects, and a later reattach reconnects.
 */
package com.leo.mhlogin.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.model.ClientState;
import im.client.app.service.event.VoipEvent;
import app.filetransfer.manager.ContactManager;
import app.im.core.service.manager.GroupManager;
import im.client.app.service.support.IMServiceConnector;
import app.voip.core.message.bus.VoipMemberInfo;
import app.voip.net.AppConfig;
import app.voip.net.SendTask;

import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.service.IMService;
import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipGroupInfo;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomSpinner extends LinearLayout {
    private static final String TAG = "CustomSpinner";
    private Context context;
    private IMService imService;     //用于访问IMService的实例
    private LinearLayout view = null;   //控件显示顶部
    private PopupWindow popupWindow = null;     //pop对象
    private ListView listView = null;       //内容部分
    private TextView group_name0 = null;          //顶部显示的群名称
    private TextView on_un = null;                  //顶部显示的 在线人数
    private ImageView arrowView = null;          //右边显示的图头
    private ObjectAnimator animator = null;     //箭头动画
    private LayoutInflater mInflater = null;    //布局填充器
    private MySpinnerAdapter spinner_adapter = null;    //适配器
    /**
     * True once the popup has been dismissed, so the next arrow click shows it; false right after
     * it is shown, so the next click dismisses it. Only read after popupWindow exists.
     */
    private boolean isPopShow = false;      //ture 显示dismiss，false 显示show
    /**
     * 0 means size the popup from its content, capped at 550; any other value from
     * setSpinnerHeight is used as the popup height. Read only when the popup is first built.
     */
    private int height = 0;      //弹出框内容部分大小
    /**
     * Set in onDetachedFromWindow so that onAttachedToWindow reconnects only after a prior detach;
     * the first connect is made in initView.
     */
    private boolean detached = false;   //脱离窗口后已断开服务

    /**
     * Index into groupList of the selected group; getView highlights this row. Starts at 0.
     */
    private int position = 0;   //选择列表中的position
    private List<GroupEntity> groupList = new ArrayList<>();        //数据
    /**
     * After initdata this is parallel to groupList by index: entry i pairs groupList[i] with its
     * voice state, and getView and onItemClick read it by that same index.
     */
    private List<GroupWrapper> groupWrapper = new ArrayList<>();        //数据
    /**
     * Static, so every instance shares it; updateVoipList keeps one entry per (lType, lId) pair.
     */
    public static List<ClientState> voipInfoList = new ArrayList<>();
    /**
     * Up to four avatar URLs per group, indexed like groupList; rebuilt at the end of initdata.
     */
    private List<ArrayList<String>> groupsAvatarUrls;
    //服务链接桥
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {

        @Override
        public void onIMServiceConnected() {
            // 初始化逻辑
            imService = imServiceConnector.getIMService();
            // Without a service there is nothing to load, so the view stays unregistered and the
            // header keeps its layout text.
            if (imService == null) {
                Log.e(TAG, "==========================================================> 加载IMService失败_Connected <==========================================================");
                return;
            }
            //EventBus自己之前需要注册的
            EventBus.getDefault().register(CustomSpinner.this);
            //初始化数据
            initdata();
            // The header text depends only on whether any group was loaded; no group is selected
            // yet at this point.
            if (!groupList.isEmpty()) {
                group_name0.setText("选择集群进入对讲");
                on_un.setText("未选择");
            } else {
                group_name0.setText("没有数据");
                on_un.setText("(xx/xx)");
            }

        }

        @Override
        public void onServiceDisconnected() {
            // service disconnected, 这个在什么条件下会发生？？
            if (EventBus.getDefault().isRegistered(CustomSpinner.this)) {
                EventBus.getDefault().unregister(CustomSpinner.this);
            }
            imServiceConnector.disconnect(context);
        }
    };

    public CustomSpinner(Context context) {
        super(context);
        this.context = context;
        // All three constructors store the context and call initView, which also starts the
        // service connection.
        initView(context);
    }

    public CustomSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);


    }

    public CustomSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reconnect only if onDetachedFromWindow disconnected earlier; on the first attach the
        // connect from initView is already in place.
        if (detached) {
            detached = false;
            imServiceConnector.connect(context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregister before disconnecting, so that no event handler runs against a view that has
        // left the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imServiceConnector.disconnect(context);
        detached = true;
        super.onDetachedFromWindow();
    }

    /**
     * Sums each adapter row's measured height plus the dividers between rows. Each row is built
     * fresh through getView and measured with spec 0 (UNSPECIFIED), so it reports its natural
     * size. Example: 3 rows of 60 px with a 2 px divider give 180 + 2*2 = 184. Returns 0 with no
     * adapter, and Math.max keeps an empty adapter from going negative.
     */
    public static int measureListHeight(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(0, 0);
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));
    }

    /**
     * @Description: 更新lvoiplist
     */
    private void updateVoipList(ClientState info) {
        //根据id，lid更新列表信息
        int istat = 1;
        Log.e(TAG, "updateVoipList: 更新voip列表");
        // A match needs both lType and lId to be equal, and only the state field of the stored
        // entry is overwritten. When nothing matches, istat stays 1 and a new ClientState built
        // from info is appended.
        for (int i = 0; i < voipInfoList.size(); i++) {
            ClientState info1 = voipInfoList.get(i);
            if (info.lType == info1.lType && info.lId == info1.lId) {
                Log.e(TAG, "updateVoipList: 更新状态");
                voipInfoList.get(i).lVoipActStates = info.lVoipActStates;
                istat = 0;
                break;
            }
        }
        if (istat == 1) {
            ClientState info1 = new ClientState(info);
            voipInfoList.add(info1);
        }

    }

    public void onClickCustom() {

    }

    /**
     * 组数据
     */
    public List<String> getGroupAvatarUrl(List<ArrayList<String>> group, int i) {
        if (group == null || group.isEmpty()) {
            return null;
        }
        return group.get(i);
    }

    /**
     * 组数据
     */
    public List<ArrayList<String>> getTotalAvatarUrl() {
        // Builds one URL list per group in groupList order, so index j matches the adapter
        // position. Members that ContactManager cannot find are skipped, and the scan stops once
        // four URLs are collected. A group with no known members gets an empty list. initdata
        // stores the returned list in the field of the same name.
        List<ArrayList<String>> groupsAvatarUrls = new ArrayList<>();
        ArrayList<Integer> memberIds = new ArrayList<Integer>();
        for (int j = 0; j < groupList.size(); j++) {
            // memberIds is reused for every group, so it is cleared before each copy.
            memberIds.clear();
            memberIds.addAll(groupList.get(j).getlistGroupMemberIds());
            ArrayList<String> groupAvatarUrls = new ArrayList<>();
            // 已经拿到的多于4个，就截断
            for (Integer entityId : memberIds) {
                UserEntity member = ContactManager.getInstance().getUserById(entityId);
                if (member != null) {
                    groupAvatarUrls.add(member.getAvatar());
                }
                if (groupAvatarUrls.size() >= 4)
                    break;
            }
            groupsAvatarUrls.add(groupAvatarUrls);
        }
        return groupsAvatarUrls;
    }

    public void initView(Context context) {
        mInflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true adds the layout under this view and returns this view
        // itself, so view refers to the CustomSpinner.
        view = (LinearLayout) mInflater.inflate(R.layout.activity_main_function_spinner, this, true);
        group_name0 = (TextView) view.findViewById(R.id.group_name0);
        on_un = (TextView) view.findViewById(R.id.on_un);
        arrowView = (ImageView) view.findViewById(R.id.showTime);
        // Rotates the arrow from 0 to 180 degrees over 200 ms; it is started on each click and
        // reversed when the popup closes.
        animator = ObjectAnimator.ofFloat(arrowView, "rotation", 0.0f, 180.0f).setDuration(200);
        listView = new ListView(context);
        // groupList stays empty until onIMServiceConnected calls initdata.
        imServiceConnector.connect(context);
        spinner_adapter = new MySpinnerAdapter();
        arrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                animator.start();
                if (groupList != null) {
                    Log.e(TAG, "onClick: 列表不为空");
                    // The popup and the list setup are built once, on the first click, and later
                    // clicks only toggle it. A height set after that first click is therefore
                    // never used.
                    if (popupWindow == null) {
                        Log.e(TAG, "onClick: popupWindow 为空");
                        listView.setCacheColorHint(0);
                        Log.e(TAG, "onClick: 设置背景");
                        listView.setDivider(getResources().getDrawable(R.drawable.adapter_spinner_divider));
                        listView.setBackgroundColor(getResources().getColor(R.color.main_relative_bg_heise));
                        listView.setAlpha((float) 0.9);
                        listView.setAdapter(spinner_adapter);
                        Log.e(TAG, "onClick: 设置adapter");

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                // The selected index drives the highlight in getView and the
                                // lookups below into groupList and groupWrapper, which rely on the
                                // two lists sharing indices.
                                position = i;
                                spinner_adapter.notifyDataSetChanged();
                                group_name0.setText(groupList.get(i).getMainName().trim());
                                on_un.setText(on_un_str(groupList.get(i)));
                                animator.reverse();
                                popupWindow.dismiss();
                                animator.reverse();
                                isPopShow = true;
                                CustomSpinner.this.view.setTag(getId());
                                // This ClientState carries only the chosen group's id and state,
                                // and it becomes the payload of the posted spinner-change event.
                                ClientState info = new ClientState();
                                info.lVoipActStates = groupWrapper.get(i).mVoip.lVoipActStates;
                                Log.e(TAG, "onItemClick: info.lVoipActStates = " + info.lVoipActStates);
                                Log.e(TAG, "onItemClick: info.lVoipActStates = " + info.lVoipActStates);
                                info.lId = groupWrapper.get(i).mVoip.lId;
                                Log.e(TAG, "onItemClick: info.lId = " + info.lId);
                                // 进入所选集群并查询其成员
                                AppConfig.currentGroupId = info.lId;
                                new SendTask().execute(8, info.lId, 0);
                                EventBus.getDefault().post(new VoipEvent(VoipEvent.Event.MSG_VOIP_SPINNER_CHANGE, info));

                            }
                        });
                        // 未指定高度时按内容高度计算，最高550
                        if (height == 0) {
                            // Example: 12 rows of 50 px plus 11 one-pixel dividers measure 611, so
                            // the height is clamped to 550 and the list scrolls; 3 such rows
                            // measure 152 and that height is used as is.
                            int totalHeight = measureListHeight(listView);
                            if (totalHeight >= 550) {
                                // The width is the header's width at the moment of the first
                                // click.
                                popupWindow = new PopupWindow(listView, CustomSpinner.this.view.getWidth(), 550, true);

                            } else {
                                popupWindow = new PopupWindow(listView, CustomSpinner.this.view.getWidth(), totalHeight, true);
                            }
                        } else {
                            popupWindow = new PopupWindow(listView, CustomSpinner.this.view.getWidth(), height, true);
                        }
                        //不设置点击事件也会消失 外部点击事件，否则点击外部无法关闭弹框

                        popupWindow.setFocusable(true);

                        // 设置PopupWindow消失的事件
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                // Runs on every dismissal, including the one in onItemClick and
                                // the toggle below, so the flag and arrow are reset in one place.
                                isPopShow = true;
                                animator.reverse();
                            }
                        });
                        // 设置PopupWindow的位置

                        popupWindow.showAsDropDown(CustomSpinner.this.view, 0, 0);
                        isPopShow = false;
                    } else {
                        // isPopShow true means the popup is closed, so show it; otherwise close
                        // it, which also fires the dismiss listener.
                        if (isPopShow) {
                            popupWindow.showAsDropDown(CustomSpinner.this.view, 0, 0);
                            isPopShow = false;
                        } else {
                            popupWindow.dismiss();
                            isPopShow = true;
                        }
                    }
                }
                onClickCustom();
            }
        });

    }


    public void initdata() {
        Log.e(TAG, "initdata: initdata    " + TAG);
        // groupWrapper is rebuilt from scratch so that its indices line up with the new groupList.
        groupList.clear();
        groupWrapper.clear();
        Log.e(TAG, "initdata: 获得群列表");
        groupList = imService.getGroupService().getGroupList();
        Log.e(TAG, "initdata: groupList。size = " + groupList.size());
        // For each group, the last voipInfoList entry whose lId resolves through GroupManager to
        // the same group id wins. A group with no entry keeps a fresh ClientState with default
        // fields.
        for (int i = 0; i < groupList.size(); i++) {
            ClientState voipInfo = new ClientState();
            for (int j = 0; j < voipInfoList.size(); j++) {
                GroupEntity group = GroupManager.getInstance().getGroupById(voipInfoList.get(j).lId);
                if (groupList.get(i).getId().equals(group.getId())) {
                    voipInfo = voipInfoList.get(j);
                }

            }
            groupWrapper.add(new GroupWrapper(groupList.get(i), voipInfo));
            Log.e(TAG, "initdata: groupWrapper  " + i + "   lVoipActStates  = " + voipInfo.lVoipActStates);

        }
        // Avatar URLs are recomputed after the group list changes, so their indices follow it.
        groupsAvatarUrls = getTotalAvatarUrl();
    }

    /*
处理voip相关事件
 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(VoipEvent event) {
        // The group is looked up once from the event's lId and then used by both cases.
        GroupEntity group = GroupManager.getInstance().getGroupById(event.info.lId);
        switch (event.event) {
            // A call request moves the header text and the selected position to the requesting
            // group without opening the popup.
            case MSG_VOIP_CALL_REQUEST:
                group_name0.setText(group.getMainName().trim());
                on_un.setText(on_un_str(group));
                for (int i = 0; i < groupList.size(); i++) {
                    if (group.getId().equals(groupList.get(i).getId())) {
                        position = i;
                        break;
                    }
                }
                ClientState info = new ClientState();
                info.lVoipActStates = event.info.lId;
                break;
            case MSG_VOIP_CALL_STATU:
                Log.e(TAG, "onEventMainThread: 收到更新组列表信息");
                // Only a group present in groupList gets its wrapper state replaced, the list
                // redrawn and the shared voipInfoList merged; a status for any other group is
                // ignored.
                for (int i = 0; i < groupList.size(); i++) {
                    if (group.getId().equals(groupList.get(i).getId())) {
                        groupWrapper.get(i).mVoip = event.info;
                        spinner_adapter.notifyDataSetChanged();
                        updateVoipList(event.info);
                        break;
                    }
                }
                break;

            default:
        }
    }

    /*
处理对讲组列表事件：按组记下对讲状态后刷新列表
 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(VoipMemberInfo event) {
        // Only GROUP_LIST_UPDATE is handled; every other action returns at once.
        if (event.action != VoipMemberInfo.Action.GROUP_LIST_UPDATE) {
            return;
        }
        // Iterates a copy of AppConfig.groupList, so the loop reads a fixed snapshot. Each entry
        // is merged into voipInfoList with lType 2. initdata then re-pairs the groups with the
        // updated states and the list is redrawn.
        for (ST_VoipGroupInfo group : new ArrayList<>(AppConfig.groupList)) {
            ClientState info = new ClientState();
            info.lType = 2;
            info.lId = group.lVgID;
            info.lVoipActStates = group.lVoipActStates;
            updateVoipList(info);
        }
        initdata();
        spinner_adapter.notifyDataSetChanged();
    }

    /**
     * Counts the members whose ContactManager entry has login status 3 and compares that with the
     * group's user count; members that are not found are not counted. Example: two of five found
     * members at status 3 with getUserCnt 6 give "(2/6)". Reads imService, which is set in
     * onIMServiceConnected.
     */
    public String on_un_str(GroupEntity groupEntity) {
        Integer online = 0;
        Integer total = groupEntity.getUserCnt();
        ContactManager contactManager = imService.getContactManager();
        for (Integer id : groupEntity.getlistGroupMemberIds()) {
            UserEntity entity = contactManager.getUserById(id);
            if (entity != null && entity.getUserLoginStatus() == 3)
                online++;
        }
        return "(" + online.toString() + "/" + total.toString() + ")";
    }

    /**
     * Returns without changes when the URLs are null. Any exception while applying the suffix,
     * corner and URLs is logged and not rethrown, so rendering of the row continues.
     */
    public void setGroupAvatar(IMGroupAvatar groupAvatar, List<String> avatarUrls) {
        if (avatarUrls == null)
            return;
        try {
            groupAvatar.setAvatarUrlAppend("_32x32.jpg");
            groupAvatar.setChildCorner(3);
            if (avatarUrls != null) {
                groupAvatar.setAvatarUrls(new ArrayList<>(avatarUrls));

            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

    }

    /**
     * Takes effect only before the first arrow click, because the popup is built once.
     */
    public void setSpinnerHeight(int height) {
        this.height = height;
    }

    /**
     * 更新数据
     */
    public void updateData(List<GroupEntity> list) {
        // Only groupList is replaced. getView also reads groupWrapper and groupsAvatarUrls by the
        // same position, and this method leaves them as they were.
        this.groupList = list;
        spinner_adapter.notifyDataSetChanged();
    }

    /**
     * 适配器
     */
    public class MySpinnerAdapter extends BaseAdapter {
        private MySpinnerAdapter() {
        }

        @Override
        public int getCount() {
            return groupList.size();
        }

        @Override
        public GroupEntity getItem(int position) {
            return groupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. Each row
            // therefore starts from the layout's own background and visibility, and only the
            // selected row gets the highlight.
            convertView = mInflater.inflate(R.layout.custom_spinner_item, null);
            if (position == CustomSpinner.this.position) {
                convertView.setBackgroundColor(Color.parseColor("#4169E1"));
            }
            TextView member_name = (TextView) convertView.findViewById(R.id.member_name);
            member_name.setText(groupList.get(position).getMainName());
            TextView size = (TextView) convertView.findViewById(R.id.size);
            size.setText(on_un_str(groupList.get(position)));
            IMGroupAvatar head_pic = (IMGroupAvatar) convertView.findViewById(R.id.human_head_pic);
            setGroupAvatar(head_pic, getGroupAvatarUrl(groupsAvatarUrls, position));
            ImageView importance_message_hint = convertView.findViewById(R.id.importance_message_hint);
            ImageView in_group_talk = convertView.findViewById(R.id.in_group_talk);
            int voipActState = groupWrapper.get(position).mVoip.lVoipActStates;
            Log.e(TAG, "===================================================================================> voipActState = " + voipActState);
            // State 1 shows the hint icon. The in-call icon additionally needs
            // AppConfig.isInCallWith to hold for this group's id.
            if (1 == voipActState) {
                importance_message_hint.setVisibility(View.VISIBLE);
                if (AppConfig.isInCallWith(groupWrapper.get(position).mVoip.lId)) {
                    in_group_talk.setVisibility(View.VISIBLE);
                }
            }
            convertView.setTag(member_name);
            return convertView;
        }
    }

    /**
     * Pairs a group with the ClientState for its voice session; MSG_VOIP_CALL_STATU events replace
     * mVoip in place.
     */
    public class GroupWrapper {
        public GroupEntity mGroup;
        public ClientState mVoip;

        public GroupWrapper(GroupEntity mGroup, ClientState mVoip) {
            this.mGroup = mGroup;
            this.mVoip = mVoip;
        }

        public GroupEntity getmGroup() {
            return mGroup;
        }

        public ClientState getmVoip() {
            return mVoip;
        }

        public void setmGroup(GroupEntity mGroup) {
            this.mGroup = mGroup;
        }

        public void setmVoip(ClientState mVoip) {
            this.mVoip = mVoip;
        }
    }
}
