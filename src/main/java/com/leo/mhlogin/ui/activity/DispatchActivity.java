/*
 * Shows the IM service's group list as a three-column staggered grid and keeps it current.
 * initData only starts the service connection; once connected, the contact manager is cached, the
 * grid is filled from the group manager, and the activity subscribes to EventBus. refreshGroups
 * and loadGroupMembers need imService to be set by that callback, and recyclerView to exist,
 * before they run. Sticky group events then refresh the grid on the main thread, and tapping a
 * group rebuilds memberNames. EventBus unregistration happens on service disconnect and in
 * onDestroy, each guarded by isRegistered so a repeat is skipped.
 */
package com.leo.mhlogin.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import im.client.app.service.event.GroupEvent;
import im.client.app.service.support.IMServiceConnector;
import app.file.Logger;
import app.file.LogUtil;
import app.fragment.AiFragment;

import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.activity.leo3001BaseActivity;
import com.leo.mhlogin.imservice.service.IMService;
import com.leo.mhlogin.ui.adapter.GridSpacingItemDecoration;
import com.leo.mhlogin.ui.adapter.dispatchAdapter;
import com.valvolor.xiaomo.R;

import app.filetransfer.manager.ContactManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DispatchActivity extends leo3001BaseActivity
        implements dispatchAdapter.GroupClickListener {

    private static final String TAG = "DispatchActivity";
    private Logger logger = Logger.getLogger(DispatchActivity.class);

    private RecyclerView   recyclerView;
    private dispatchAdapter adapter;

    private ContactManager contactManager;

    // 一个字段，用来保存当前成员名字列表
    public List<String> memberNames = new ArrayList<>();

    // ========== IMService 连接 ==========
    private IMService imService;

    private IMServiceConnector imServiceListener = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            logger.debug("contactUI#onIMServiceConnected");
            // The service can still be null here; then nothing is loaded and EventBus is never
            // registered, so no group events reach this activity.
            imService = imServiceListener.getIMService();
            if (imService == null) {
                logger.error("ContactFragment#onIMServiceConnected# imservice is null!!");
                return;
            }
            contactManager = imService.getContactManager();
            refreshGroups();
            // Registration follows the first refresh; because onEvent is sticky, the last sticky
            // GroupEvent is delivered right after registering and can trigger a second refresh.
            EventBus.getDefault().register(DispatchActivity.this);
        }

        @Override
        public void onServiceDisconnected() {
            if (EventBus.getDefault().isRegistered(DispatchActivity.this)) {
                EventBus.getDefault().unregister(DispatchActivity.this);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch;
    }


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        showScheduleMode();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycle_view);
        // Three columns, filled top to bottom.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // Only starts the binding; the grid is filled later, from onIMServiceConnected.
        imServiceListener.connect(this);
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        finish();
    }


    /**
     * Maps each member id of the clicked group to a UserEntity through the contact manager; for
     * example, ids [5, 9, 12] where 9 is unknown give two names.
     */
    private void loadGroupMembers(GroupEntity groupEntity) {
        imService.getSessionManager().getCurrentGroup();
        groupEntity.getCreatorId();

        List<Integer> memberIds = groupEntity.getlistGroupMemberIds();

        ContactManager contactManager = imService.getContactManager();
        memberNames.clear(); // 每次重新加载时，先清空之前的名字列表

        // 遍历用户ID，获取每个用户的名字
        for (Integer userId : memberIds) {
            UserEntity user = contactManager.findUserById(userId); // 根据 ID 获取用户对象
            if (user != null) {
                // The log prints the main name, while the list stores the real name.
                LogUtil.debug(TAG,"打印当前 【集群】 对话中的成员名字 :" + user.getMainName());
                memberNames.add(user.getRealName()); // 获取用户的真实姓名并保存
            }
        }
    }

    /**
     * 刷新群列表
     */
    public void refreshGroups() {
        // The first call creates the adapter and attaches it to the RecyclerView; later calls swap
        // in the new list and redraw every item, since notifyDataSetChanged does no diffing.
        List<GroupEntity> groups = imService.getGroupManager().getGroupList();

        if (adapter == null) {
            adapter = new dispatchAdapter(groups, this, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setGroups(groups);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGroupClick(GroupEntity group) {
        // 当点击群列表中的某个群时，加载该群的成员列表
        loadGroupMembers(group);

        AiFragment aiFragmen = new AiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupName",group.getMainName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imServiceListener.disconnect(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the adapter update is safe for the UI; other event types fall
     * through the switch and are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        switch (event.getEvent()) {
            case GROUP_INFO_UPDATED:
            case GROUP_INFO_OK:
            case DELETE_GROUP_OK:
                refreshGroups();
                break;
        }
    }
}
