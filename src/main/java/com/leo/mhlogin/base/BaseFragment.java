/*
 * Base fragment whose onCreateView inflates the layout from getLayoutId, creates a new extras
 * bundle and then runs initData, initViews, initListeners and afterViewCreated. Note that data
 * comes before views here, the reverse of the activity bases. A static DataProvider shared by all
 * fragments supplies the login user, peer, IM service and session key. loadFromProvider copies
 * these into instance fields. It is not called from this class, so a subclass must call it itself.
 */
package com.leo.mhlogin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.leo.mhlogin.DB.entity.PeerEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.service.IMService;

public abstract class BaseFragment extends Fragment {

    private static final String LOG_TAG = "BaseFragment";

    // ========== 数据提供者接口 ==========
    public interface DataProvider {
        UserEntity getLoginUser();
        PeerEntity getPeerEntity();
        IMService getImService();
        String getSessionKey();
    }

    // 静态实例
    public static DataProvider sDataProvider;

    /**
     * 设置数据提供者
     */
    public static void setDataProvider(DataProvider provider) {
        sDataProvider = provider;
    }

    public Bundle extras;
    public UserEntity loginUser;
    public PeerEntity peerEntity;
    public IMService imService;
    public Context context;
    public String sessionKey;
    public View rootView;

    public LinearLayout layoutContainer;

    /**
     * 从数据提供者获取数据
     */
    public void loadFromProvider() {
        // With no provider set, the four fields keep their previous values, which are null on a
        // fresh fragment.
        if (sDataProvider != null) {
            loginUser = sDataProvider.getLoginUser();
            peerEntity = sDataProvider.getPeerEntity();
            imService = sDataProvider.getImService();
            sessionKey = sDataProvider.getSessionKey();
        }
    }

    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the hooks run, so initData and later hooks can use it.
        context = getActivity();
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            throw new IllegalArgumentException("一定要填充布局");
        }
        // Passing the container with attach=false gives the root view the container's layout
        // params while leaving the attaching to the fragment manager.
        rootView = inflater.inflate(layoutId, container, false);
        // A new bundle is made on every onCreateView, so contents put in earlier are dropped when
        // the view is recreated.
        extras = new Bundle();
        initData();
        initViews();
        initListeners();
        afterViewCreated();
        return rootView;
    }

    public void afterViewCreated() {
    }

    /**
     * 获得根布局layout
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startActivityWithExtras(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startSessionActivity(String chatSessionKey, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("chat_session_key", chatSessionKey);
        startActivity(intent);
    }
}
