package com.leo.mhlogin.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.leo.mhlogin.base.FunctionImplementActivity;
import com.leo.mhlogin.ui.fragment.ContactFragment;
import com.leo.mhlogin.ui.fragment.SessionFragment;
import com.valvolor.xiaomo.R;

/**
 * The IM tabs: recent chats and contacts, switched by the tab group.
 */
public class IMTabActivity extends FunctionImplementActivity {

    private final Fragment[] tabs = {new SessionFragment(), new ContactFragment()};

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_im_tabs;
    }

    @Override
    public void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        contentContainer = findViewById(R.id.content_container);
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
        tabGroup.check(R.id.tab_session);
    }

    @Override
    public void initContent() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, tabs[0])
                .add(R.id.content_container, tabs[1])
                .hide(tabs[1])
                .commitNow();
    }

    @Override
    public void initData2() {
    }

    @Override
    public void onTabChecked(RadioGroup radioGroup) {
        int shown = radioGroup.getCheckedRadioButtonId() == R.id.tab_session ? 0 : 1;
        getSupportFragmentManager().beginTransaction().show(tabs[shown]).hide(tabs[1 - shown]).commit();
    }
}
