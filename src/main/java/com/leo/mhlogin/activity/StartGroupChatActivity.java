/*
 * Group-chat start screen that supplies only its layout; its view, data and listener hooks do
 * nothing.
 */
package com.leo.mhlogin.activity;

/**
 * 发起群聊
 */

public class StartGroupChatActivity extends leo3001BaseActivity {
    /**
     * Every init hook is empty.
     */
    @Override
    public int getLayoutId() {
        return com.valvolor.xiaomo.R.layout.activity_member_chat;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
