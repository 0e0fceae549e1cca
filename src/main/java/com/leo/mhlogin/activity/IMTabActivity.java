package com.leo.mhlogin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.leo.mhlogin.base.FunctionImplementActivity;
import com.leo.mhlogin.ui.activity.DispatchActivity;
import com.leo.mhlogin.ui.fragment.ContactFragment;
import com.leo.mhlogin.ui.fragment.SessionFragment;
import com.valvolor.xiaomo.R;

/**
 * The IM tabs: recent chats and contacts, switched by the tab group; the intercom item opens the
 * group grid. The action button starts a group chat from the recent chats; the contacts have a
 * group/department switch.
 */
public class IMTabActivity extends FunctionImplementActivity implements ContactFragment.PageSelectListener {

    private final Fragment[] tabs = {new SessionFragment(), new ContactFragment()};
    private RadioGroup contactTabs;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_im_tabs;
    }

    @Override
    public void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        contentContainer = findViewById(R.id.content_container);
        actionButton = (Button) findViewById(R.id.action_button);
        contactTabs = (RadioGroup) findViewById(R.id.contact_tabs);
        ((RadioButton) findViewById(R.id.tab_dispatch)).setText(MENU_ITEMS[0]);
        ((RadioButton) findViewById(R.id.tab_session)).setText(MENU_ITEMS[1]);
        ((RadioButton) findViewById(R.id.tab_contact)).setText(MENU_ITEMS[3]);
    }

    @Override
    public void initData() {
        initContent();
        initData2();
    }

    @Override
    public void initListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChecked(group);
            }
        });
        contactTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tab_departments) {
                    ((ContactFragment) tabs[1]).showDepartmentTab();
                } else {
                    ((ContactFragment) tabs[1]).showGroupTab();
                }
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrimaryClick();
            }
        });
        tabGroup.check(R.id.tab_session);
    }

    @Override
    public void initContent() {
        Fragment restoredSession = getSupportFragmentManager().findFragmentByTag("im_tab_0");
        Fragment restoredContact = getSupportFragmentManager().findFragmentByTag("im_tab_1");
        if (restoredSession != null && restoredContact != null) {
            tabs[0] = restoredSession;
            tabs[1] = restoredContact;
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, tabs[0], "im_tab_0")
                .add(R.id.content_container, tabs[1], "im_tab_1")
                .hide(tabs[1])
                .commitNow();
    }

    @Override
    public void initData2() {
    }

    @Override
    public void onTabChecked(RadioGroup radioGroup) {
        if (radioGroup.getCheckedRadioButtonId() == R.id.tab_dispatch) {
            // the intercom item opens the group grid; the tab that is shown stays checked
            radioGroup.check(tabs[1].isHidden() ? R.id.tab_session : R.id.tab_contact);
            startActivity(new Intent(this, DispatchActivity.class));
            return;
        }
        int shown = radioGroup.getCheckedRadioButtonId() == R.id.tab_session ? 0 : 1;
        getSupportFragmentManager().beginTransaction().show(tabs[shown]).hide(tabs[1 - shown]).commit();
        contactTabs.setVisibility(shown == 1 ? View.VISIBLE : View.GONE);
        if (shown == 0) {
            setActionButtonBackground(getResources().getDrawable(R.drawable.widget_chat_room_checkbox_more_bg));
        } else {
            resetActionButton();
        }
    }

    /** The action button: a new group chat. */
    @Override
    public void onPrimaryClick() {
        ((SessionFragment) tabs[0]).startCreateGroup();
    }

    @Override
    public void onTabSelected(int position) {
        contactTabs.check(position == 1 ? R.id.tab_departments : R.id.tab_groups);
    }
}
