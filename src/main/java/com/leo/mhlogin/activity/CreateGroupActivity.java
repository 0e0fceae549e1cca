package com.leo.mhlogin.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import im.client.app.service.event.GroupEvent;
import im.client.app.service.support.IMServiceConnector;

import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.service.IMService;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.SearchEditText;
import com.leo.mhlogin.ui.widget.SortSideBar;
import com.valvolor.xiaomo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts a group chat: colleagues are ticked in the list (filtered by the search box, indexed by
 * the side bar), shown in the grid above it, and "done" creates the group and opens its chat.
 */
public class CreateGroupActivity extends leo3001BaseActivity {

    private IMService imService;
    private final List<UserEntity> users = new ArrayList<>();
    private final List<UserEntity> shown = new ArrayList<>();
    private final Map<Integer, UserEntity> selected = new LinkedHashMap<>();

    private ListView contactList;
    private GridView selectedGrid;
    private SearchEditText filterEdit;
    private SortSideBar sideBar;
    private final BaseAdapter contactAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return shown.get(position).getPeerId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tt_item_contact, parent, false);
            }
            UserEntity user = shown.get(position);
            ((TextView) convertView.findViewById(R.id.contact_item_title)).setText(user.getMainName());
            ((TextView) convertView.findViewById(R.id.contact_realname_title)).setText(user.getRealName());
            TextView section = (TextView) convertView.findViewById(R.id.contact_category_title);
            section.setText(user.getSectionName());
            section.setVisibility(position == 0 || !shown.get(position - 1).getSectionName().equals(user.getSectionName())
                    ? View.VISIBLE : View.GONE);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            checkBox.setClickable(false);
            checkBox.setChecked(selected.containsKey(user.getPeerId()));
            IMBaseImageView portrait = (IMBaseImageView) convertView.findViewById(R.id.contact_portrait);
            portrait.setDefaultImageRes(R.mipmap.zaixiantouxiang);
            portrait.setImageUrl(user.getAvatar());
            return convertView;
        }
    };

    private final IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            imService = imServiceConnector.getIMService();
            if (imService == null) {
                return;
            }
            int loginId = imService.getLoginManager().getLoginId();
            for (UserEntity user : imService.getContactManager().getAllUsers()) {
                if (user.getPeerId() != loginId) {
                    users.add(user);
                }
            }
            filter(filterEdit.getText().toString());
            EventBus.getDefault().register(CreateGroupActivity.this);
        }

        @Override
        public void onServiceDisconnected() {
            if (EventBus.getDefault().isRegistered(CreateGroupActivity.this)) {
                EventBus.getDefault().unregister(CreateGroupActivity.this);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_creategroup;
    }

    @Override
    public void initViews() {
        contactList = (ListView) findViewById(R.id.all_contact_list);
        selectedGrid = (GridView) findViewById(R.id.group_manager_grid);
        filterEdit = (SearchEditText) findViewById(R.id.filter_edit);
        sideBar = (SortSideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        contactList.setAdapter(contactAdapter);
    }

    @Override
    public void initData() {
        imServiceConnector.connect(this);
    }

    @Override
    public void initListeners() {
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserEntity user = shown.get(position);
                if (selected.remove(user.getPeerId()) == null) {
                    selected.put(user.getPeerId(), user);
                }
                contactAdapter.notifyDataSetChanged();
                showSelected();
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SortSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                for (int i = 0; i < shown.size(); i++) {
                    if (shown.get(i).getSectionName().equals(letter)) {
                        contactList.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        showCreateGroupMode();
    }

    /** Users whose name or pinyin holds the text, sorted by pinyin. */
    private void filter(String text) {
        shown.clear();
        String key = text.trim().toUpperCase();
        for (UserEntity user : users) {
            if (key.isEmpty() || user.getMainName().toUpperCase().contains(key)
                    || user.getPinyinElement().pinyin.contains(key)) {
                shown.add(user);
            }
        }
        Collections.sort(shown, new Comparator<UserEntity>() {
            @Override
            public int compare(UserEntity a, UserEntity b) {
                return a.getPinyinElement().pinyin.compareTo(b.getPinyinElement().pinyin);
            }
        });
        contactAdapter.notifyDataSetChanged();
    }

    private void showSelected() {
        List<String> names = new ArrayList<>();
        for (UserEntity user : selected.values()) {
            names.add(user.getMainName());
        }
        selectedGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onConfirmClick() {
        if (imService == null || selected.isEmpty()) {
            Toast.makeText(this, R.string.create_group_pick_members, Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> names = new ArrayList<>();
        names.add(imService.getLoginManager().getLoginUser().getMainName());
        for (UserEntity user : selected.values()) {
            names.add(user.getMainName());
        }
        imService.getGroupManager().reqCreateGroup(TextUtils.join(", ", names), selected.keySet());
    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        switch (event.getEvent()) {
            case CREATE_GROUP_OK:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("chat_session_key", event.getGroupEntity().getSessionKey());
                startActivity(intent);
                finish();
                break;
            case CREATE_GROUP_FAIL:
            case CREATE_GROUP_TIMEOUT:
                Toast.makeText(this, R.string.req_msg_failed, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imServiceConnector.disconnect(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
