/*
 * Chat-details screen that only configures the base activity: group-info title bar titled 聊天详情,
 * the activity_groupmanagerment layout, and closing on back.
 */
package com.leo.mhlogin.ui.activity;

import com.leo.mhlogin.activity.leo3001BaseActivity;
import com.valvolor.xiaomo.R;

/**
 * 聊天信息的管理Activity
 */
public class GroupManagermentActivity  extends leo3001BaseActivity
{

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        showGroupInfoMode();
        setTitle("聊天详情");
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupmanagerment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }
}
