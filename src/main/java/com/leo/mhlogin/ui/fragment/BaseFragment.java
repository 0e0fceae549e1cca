/*
 * Provides the common base for screens built on a layout resource. onCreateView takes the host
 * activity, rejects a zero layout id, inflates the layout without attaching it, and then calls the
 * subclass hooks in a fixed order: initArguments, initViews, initListeners, afterInit. A single
 * static IMContextProvider is shared by every subclass, and loadSessionData copies its login user,
 * peer, service and session key into instance fields. Two helpers start activities, one with a
 * whole bundle and one with just a chat session key.
 */
package com.leo.mhlogin.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.leo.mhlogin.DB.entity.PeerEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.service.IMService;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    public Context hostContext;
    public Bundle extras;
    public View rootView;
    public RelativeLayout contentLayout;
    public UserEntity loginUser;
    public PeerEntity peer;
    public IMService imService;
    public String sessionKey;

    /**
     * Static, so one provider serves every BaseFragment instance; it has to be set before
     * loadSessionData is called, otherwise that call changes nothing.
     */
    public static IMContextProvider provider;

    public static void setProvider(IMContextProvider provider) {
        BaseFragment.provider = provider;
    }

    /**
     * When no provider is set the four fields keep their current values, which are null unless a
     * subclass assigned them.
     */
    public void loadSessionData() {
        if (provider != null) {
            loginUser = provider.getLoginUser();
            peer = provider.getPeer();
            imService = provider.getImService();
            sessionKey = provider.getSessionKey();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hostContext = getActivity();
        int layoutId = getLayoutId();
        // A layout id of 0 is refused here because there would be no resource to inflate.
        if (layoutId == 0) {
            throw new IllegalArgumentException("一定要填充布局");
        }
        rootView = inflater.inflate(layoutId, container, false);
        // A new empty bundle is created on each view creation before the hooks run, so
        // initArguments can fill it for this view.
        extras = new Bundle();
        // Hooks run after rootView is inflated: arguments first, then views that look up children
        // in rootView, then listeners on those views, and afterInit last.
        initArguments();
        initViews();
        initListeners();
        afterInit();
        return rootView;
    }

    /**
     * @return 返回 Fragment 的布局
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initArguments();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startActivityWithExtras(Bundle extras, Class targetClass) {
        Intent intent = new Intent(getActivity(), targetClass);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void startChatActivity(String sessionKey, Class targetClass) {
        Intent intent = new Intent(getActivity(), targetClass);
        // The session key travels under the extra name "chat_session_key", and the target activity
        // has to read that same name.
        intent.putExtra("chat_session_key", sessionKey);
        startActivity(intent);
    }

    /**
     * Optional last hook; it does nothing unless a subclass overrides it.
     */
    public void afterInit() {

    }

    public interface IMContextProvider {
        IMService getImService();
        UserEntity getLoginUser();
        PeerEntity getPeer();
        String getSessionKey();
    }
}
