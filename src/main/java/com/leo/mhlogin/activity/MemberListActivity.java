/*
 * Lists the members of one department, with the id and name taken from the "depid" and "depname"
 * intent extras. After the IM service connects, it builds a ContactAdapter for the list. If the
 * contact data is ready and an id was given, it keeps only the users from that department and
 * hands them to the adapter. Text typed in the search box becomes the adapter's filter keyword.
 * Tapping the box focuses it and shows the keyboard after a 500 ms delay.
 */
package com.leo.mhlogin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import im.client.app.service.support.IMServiceConnector;
import app.file.Logger;
import app.photo.adapter.ContactAdapter;
import app.filetransfer.manager.ContactManager;

import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.service.IMService;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MemberListActivity extends leo3001BaseActivity implements View.OnClickListener{
    private static final String TAG = "MemberListActivity";
    private Logger logger = Logger.getLogger(MemberListActivity.class);
    private ListView listView;
    private ContactAdapter adapter;
    private ContactManager contactManager;
    private IMService imService;
    /**
     * -1 is both the initial value and the default when "depid" is absent; loadDepartmentMembers
     * then loads nothing.
     */
    private  int departmentId = -1 ;
    private  String departmentName;
    private EditText searchEdit;
    private InputMethodManager inputMethodManager = null;

    /**
     * 设置子布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_memberlist;
    }

    /**
     * 子view的初始化
     */
    @Override
    public void initViews() {
        Intent intent = getIntent();
        searchEdit = (EditText) findViewById(R.id.searched);
        // Kept for the delayed showSoftInput call in onClick.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        departmentId = intent.getIntExtra("depid",-1);
        departmentName = intent.getStringExtra("depname");
     //设置主列表视图
        listView = (ListView) findViewById(R.id.memberlist);

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //连接IMService
        imServiceListener.connect(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imServiceListener.disconnect(this);
    }


    /**
     * 连接IMService后实例化了contactManager等业务处理类
     * 然后就进行适配了，适配后的adapter设置主列表视图
     * 加载部门成员
     */
    private final IMServiceConnector imServiceListener = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            imService = imServiceListener.getIMService();
            if (imService == null) {
                logger.error("ContactFragment#onIMServiceConnected# imservice is null!!");
                return;
            }
            // The contact manager must be set before loadDepartmentMembers runs, and the adapter
            // must be built before filterByDepartment calls setUsers, hence this order.
            contactManager = imService.getContactManager();
            //进行适配 设置主列表视图
            initAdapter();
            //加载部门成员
            loadDepartmentMembers();
        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    /**
     * 监听最上面搜索输入框的文本改变
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text can change before the service connects and the adapter exists, so edits made
            // then are not applied as a filter.
            if (adapter != null) {
                adapter.setFilterKeyword(s.toString());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 事件的监听处理
     */
    @Override
    public void initListeners() {
        searchEdit.setOnClickListener(this);
    //最上面搜索输入框的文本改变监听
        searchEdit.addTextChangedListener(searchWatcher);

    }


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        showGroupInfoMode();
        setTitle(departmentName);
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 点击最上面搜索输入框弹出键盘
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searched:
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                // A one-shot Timer runs the task once after 500 ms on its own thread; cancelling
                // it inside the task releases the timer after that single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        inputMethodManager.showSoftInput(searchEdit, 0);
                        timer.cancel();
                    }
                }, 500);
                break;
        }
    }


    /**
     * ListView的初始化适配
     */
    private void initAdapter() {
        //ListView的初始化适配
        adapter = new ContactAdapter(this, imService);
        //设置主列表视图
        listView.setAdapter(adapter);
        //添加监听
        listView.setOnItemClickListener(adapter);
        //添加长按监听
        listView.setOnItemLongClickListener(adapter);
    }

    /**
     * 加载部门成员
     */
    private void loadDepartmentMembers(){
        // If contact data isn't ready, the method returns before any users are set on the adapter.
        if(!contactManager.isUserDataReady()){
            return;
        }
        if(departmentId == -1){
            return;
        }
        filterByDepartment();
    }


    private void filterByDepartment(){
        List<UserEntity> usersLists = contactManager.getAllUsers();
        // With no users at all, setUsers is never called and the adapter keeps whatever it already
        // had.
        if(usersLists.size() <= 0){
            return;
        }

        List<UserEntity> filterDeps = new ArrayList<>();
        filterDeps.clear();
        // Keeps users whose department id matches exactly; for example, with departmentId 3 and
        // users in departments 3, 5 and 3, two users are kept.
        for(UserEntity userEntity : usersLists){
            if(userEntity.getDepartmentId() == departmentId){
                filterDeps.add(userEntity);
            }
        }
        // Replaces the adapter's user list with the filtered members.
        adapter.setUsers(filterDeps);
    }

}
