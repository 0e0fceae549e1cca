/*
 * Shows the logged-in user's department page: colleagues from the same department (minus the
 * user), groups, and a department list that ends with an added "我的部门" entry. onCreateView inflates
 * once, wires the search box and connects to the IM service. When the service connects, the
 * connector callback builds the shared ContactAdapter, loads whatever data is ready, and
 * subscribes to sticky EventBus events, which keep users and groups current. Search text is passed
 * to the adapter as a filter keyword.
 */
package com.leo.mhlogin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.filetransfer.manager.LoginController;
import im.client.app.service.event.GroupEvent;
import im.client.app.service.event.BusEvent;
import im.client.app.service.event.UserInfoEvent;
import app.filetransfer.manager.ContactManager;
import im.client.app.service.support.IMServiceConnector;
import app.photo.adapter.ContactAdapter;
import app.file.Logger;
import app.file.LogUtil;

import com.leo.mhlogin.DB.entity.DepartmentEntity;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.service.IMService;
import com.valvolor.xiaomo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DepartmentFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private static final String TAG = "DepartmentFragment";
    private Logger logger = Logger.getLogger(DepartmentFragment.class);
    private ListView contactList                     ;
    private EditText searchInput                     ;

    private InputMethodManager inputMethodManager     = null;

    /**
     * Both stay -1 until set: departmentId in initData and myPeerId when the service connects.
     * refreshUsers and refreshOnlineUsers filter on them.
     */
    private int departmentId                           = -1;
    private int myPeerId                               = -1;

    private ContactAdapter adapter  ;
    private IMService imService;
    private ContactManager contactManager;


    /**
     * This callback is where the service, the contact manager, the caller's own peer id and the
     * adapter are all first set; data loading and event handlers rely on it having run.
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

            // This line expects a logged-in user with a peer id to be available from the service
            // at connect time.
            myPeerId=imService.getLoginInfo().getLoginUser().getPeerId();
            Log.e("DepartmentFragment", "onIMServiceConnected: myID = " + myPeerId);

            setupAdapter();
            refreshAll();

            // Registration comes last because sticky events are delivered right away on register,
            // and their handlers use adapter, contactManager and imService.
            EventBus.getDefault().register(DepartmentFragment.this);
        }

        @Override
        public void onServiceDisconnected() {
            // Unregistering only when registered covers a connection that ended early, such as the
            // null-service return above, which never reached register.
            if (EventBus.getDefault().isRegistered(DepartmentFragment.this)) {
                EventBus.getDefault().unregister(DepartmentFragment.this);
            }
        }

    };

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Typing before the service connects is ignored, since the adapter does not exist yet.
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
        contactList.setAdapter(adapter);
        // The adapter handles both short and long item clicks itself.
        contactList.setOnItemClickListener(adapter);
        contactList.setOnItemLongClickListener(adapter);

    }


    /**
     * 初始化数据
     */
    private void initData() {

        // connect to the message service
        departmentId=LoginController.getInstance().getLoginUser().getDepartmentId();

        imServiceListener.connect(getActivity());
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        contactList = (ListView) rootView.findViewById(R.id.contactlist);
        searchInput = (EditText) rootView.findViewById(R.id.searched);
        searchInput.setOnClickListener(this);

        // 搜索监听
        searchInput.addTextChangedListener(searchWatcher);
    }


    /**
     * 加载部门列表, 并在末尾追加"我的部门"
     */
    private void loadDepartments() {
        List<DepartmentEntity> list = imService.getContactManager().getDepartments();
        if (list.size() < 0) {
            return;
        }

        // The extra entry has only a name and is appended to the end of the list returned by the
        // contact manager before that list is given to the adapter.
        DepartmentEntity myDepartment = new DepartmentEntity();
        myDepartment.setDepartName("我的部门");
        list.add(myDepartment);


        adapter.setDepartments(list);
    }

    /**
     * Users and groups are pushed only if their source reports them as loaded; the rest arrive
     * later through the events. Departments are loaded every time.
     */
    private void refreshAll() {
        if (contactManager.isUserInfoReady()) {
            refreshUsers();
        }
        if(imService.getGroupService().isGroupLoaded()) {
            refreshGroups();
        }
        loadDepartments();
    }
    public void refreshUsersIfNeeded() {
        if(imService.getContactManager().isUserInfoReady()) {
            // 结果未使用
            imService.getGroupService().isGroupLoaded();
        }
    }
    private void refreshUsers() {
        List<UserEntity> users = contactManager.getAllUsers();
        // An empty list returns early, so the adapter keeps whatever users it already had.
        if (users.size() <= 0) {
            return;
        }
        List<UserEntity> myDepart = new ArrayList<UserEntity>();
        myDepart.clear();
        // Only same-department users other than the caller are kept; with departmentId 3 and
        // myPeerId 7, a user (dept 3, peer 7) is dropped, (dept 3, peer 8) is kept and (dept 4,
        // peer 9) is dropped.
        for (UserEntity user : users){
            if(user.getDepartmentId() == departmentId && user.getPeerId()!=myPeerId){
                myDepart.add(user);
            }
        }
        adapter.setUsers(myDepart);
    }


    private void refreshGroups() {
        List<GroupEntity> groups = imService.getGroupService().getGroupList();
        if (groups.size() <= 0) {
            return;
        }
        adapter.setGroups(groups);
    }
    /**
     * Applies the same department and self filter as refreshUsers, but to the online users, and
     * replaces the adapter's user list with the result.
     */
    private void refreshOnlineUsers() {
        List<UserEntity> users = contactManager.getOnlineUsers();
        if (users.size() <= 0) {
            return;
        }
        List<UserEntity> myDepart = new ArrayList<UserEntity>();
        myDepart.clear();
        for (UserEntity user : users){
            if(user.getDepartmentId() == departmentId && user.getPeerId()!=myPeerId){
                myDepart.add(user);
            }
        }
        adapter.setUsers(myDepart);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.searched) {
            // The search box is made focusable only when clicked, and then it takes focus.
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            // The keyboard is requested after 500 ms on the timer's thread; the task cancels its
            // timer after the single run so the timer thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(searchInput, 0);
                    timer.cancel();
                }
            }, 500);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // The layout is inflated with no parent and cached, so initViews and initData run once
            // per instance even if onCreateView is called again.
            rootView = inflater.inflate(R.layout.fragment_department,null);
            initViews();
            initData();

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The disconnect is placed in onDestroy, not onDestroyView, to match the once-per-instance
        // connect above.
        imServiceListener.disconnect(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BusEvent event) {
        // SUCCESS has no break, so it falls into UPDATE: both cases refresh online users, and
        // SUCCESS logs both lines.
        switch (event) {
            case USERS_LOGIN_STATUS_LIST_SUCCESS:
                LogUtil.info(TAG, "onEventMainThread    USERS_LOGIN_STATUS_LIST_SUCCESS");
            case USERS_LOGIN_STATUS_LIST_UPDATE:
                LogUtil.info(TAG, "onEventMainThread    USERS_LOGIN_STATUS_LIST_UPDATE");
                refreshOnlineUsers();
                break;
        }
    }
    public ContactAdapter getAdapter() {
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GroupEvent event){

        // Both group-info events reload the group list from the group service and then run
        // refreshUsersIfNeeded.
        switch (event.getEventType()) {
            case GROUP_INFO_OK:
            case GROUP_INFO_UPDATED:
                refreshGroups();
                refreshUsersIfNeeded();
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UserInfoEvent  event){

        // Both user-info events rebuild the department user list from all users before running
        // refreshUsersIfNeeded.
        switch (event) {
            case USER_INFO_OK:
            case USER_INFO_UPDATE:
                refreshUsers();
                refreshUsersIfNeeded();
                break;
            default:
        }
    }
}
