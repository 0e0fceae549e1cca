/*
 * Shows the group list for the contacts pager, with a search box that filters it. onCreateView
 * inflates the layout once, wires the search field and connects to the IM service. When the
 * service connects, the callback builds the ContactAdapter, shows groups if they are already
 * loaded, and subscribes to sticky group events. Those events reload the list. The service
 * connection is closed in onDestroy.
 */
package com.leo.mhlogin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import im.client.app.service.event.GroupEvent;
import app.filetransfer.manager.ContactManager;
import im.client.app.service.support.IMServiceConnector;
import app.photo.adapter.ContactAdapter;
import app.file.Logger;
import app.file.LogUtil;

import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.imservice.service.IMService;
import com.valvolor.xiaomo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class GroupFragment extends Fragment             implements View.OnClickListener {
    private View rootView;
    private static final String TAG = "GroupFragment";
    private Logger logger = Logger.getLogger(GroupFragment.class);
    private ListView groupList;
    private EditText searchInput;
    private ContactAdapter adapter;
    private IMService imService;
    private ContactManager contactManager;
    private InputMethodManager inputMethodManager = null;

    /**
     * Order in this callback: get the service, then the contact manager, then the adapter, then
     * the first refresh, and registering for events comes last.
     */
    private IMServiceConnector imServiceListener = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            logger.info("contactUI#onIMServiceConnected");
            imService = imServiceListener.getIMService();

            if (imService == null) {
                logger.warn("ContactFragment#onIMServiceConnected# imservice is null!!");
                return;
            }
            contactManager = imService.getContactManager();
            setupAdapter();
            // If groups are not loaded yet, nothing is shown until a GROUP_INFO_OK or
            // GROUP_INFO_UPDATED event arrives.
            refreshGroupsIfNeeded();
            // Registration follows setupAdapter because a sticky group event may be delivered at
            // once, and onEvent calls adapter.notifyDataSetChanged.
            EventBus.getDefault().register(GroupFragment.this);
        }

        @Override
        public void onServiceDisconnected() {
            // This unregisters only if registration happened, since the callback can return before
            // registering when the service is null.
            if (EventBus.getDefault().isRegistered(GroupFragment.this)) {
                EventBus.getDefault().unregister(GroupFragment.this);
            }
        }
    };

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Text typed before the service connects is ignored, because no adapter exists yet.
            if (adapter == null) {
                return;
            }
            adapter.setFilterKeyword(s.toString());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void setupAdapter() {
        adapter = new ContactAdapter(getActivity(), imService);
        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(adapter);
        // The adapter receives both short and long clicks on list items.
        groupList.setOnItemLongClickListener(adapter);

    }

    /**
     * 初始化数据
     */
    private void connectIMService() {
        // connect to the message service
        imServiceListener.connect(getActivity());
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        groupList = (ListView) rootView.findViewById(R.id.grouplist);
        searchInput = (EditText) rootView.findViewById(R.id.searched);

        searchInput.setOnClickListener(this);
        // 搜索监听
        searchInput.addTextChangedListener(searchWatcher);
    }

    private void refreshGroupsIfNeeded() {
        if (imService.getGroupService().isGroupLoaded()) {
            refreshGroups();
        }
    }

    private void refreshGroups() {
        List<GroupEntity> groups = imService.getGroupService().getGroupList();
        // An empty group list returns early, leaving the adapter's current groups in place.
        if (groups.size() <= 0) {
            return;
        }
        adapter.setGroups(groups);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated once with no parent and cached; later calls return the same view without
            // rewiring it or reconnecting.
            rootView = inflater.inflate(R.layout.fragment_group,null);
            initViews();
            connectIMService();

        }
        return rootView;
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(TAG,"我是GroupFragment 的OnDestroy 方法");
        // The disconnect happens in onDestroy, matching the single connect made when the view was
        // first created.
        imServiceListener.disconnect(getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GroupEvent event) {

        // Group info loaded, group info updated and group deleted all reload the list;
        // notifyDataSetChanged then redraws it even when refreshGroups returned early.
        switch (event.getEventType()) {
            case GROUP_INFO_OK:
            case GROUP_INFO_UPDATED:
            case DELETE_GROUP_OK:
                refreshGroups();
                LogUtil.info(TAG,"onEvent: 收到群更新通知");
                adapter.notifyDataSetChanged();
                break;
            default:
        }
    }
}
