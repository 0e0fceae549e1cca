package com.leo.mhlogin.activity;

/**
 * 发起群聊
 */

public class StartGroupChatActivity extends leo3001BaseActivity {
    /**
     * Returns 0 instead of a layout resource id. Every init hook is empty.
     */
    @Override
    public int getLayoutId() {
        return 0;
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
