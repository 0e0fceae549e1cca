package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * {@code fragment_play_video.xml} 的视图绑定类。
 *
 * <p>根视图为 {@link FrameLayout}，其中包含一个 {@link TextureView}。
 *
 * <ul>
 *     <li>{@link #playVideoTexture}：视频播放渲染视图。</li>
 * </ul>
 */
public final class FragmentPlayVideoBinding implements ViewBinding {
    /**
     * Holds the view given to bind, returned as is by getRoot.
     */
    @NonNull
    private final FrameLayout root;
    /**
     * 视频播放渲染视图（ID 为 {@code play_video_TextureView}）。
     */
    @NonNull
    public final TextureView playVideoTexture;

    private FragmentPlayVideoBinding(@NonNull FrameLayout root,
                                     @NonNull TextureView playVideoTexture) {
        this.root = root;
        this.playVideoTexture = playVideoTexture;
    }

    /**
     * 获取根视图。
     *
     * @return 布局文件的最外层控件
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * 由已存在的根 View 创建绑定对象。
     *
     * <p>该方法会根据布局中的 ID 查找并绑定各个子控件。
     *
     * @param rootView 布局文件解析得到的根 View
     * @return 对应的绑定对象
     * @throws NullPointerException 当布局中缺少绑定所需控件时抛出
     */
    @NonNull
    public static FragmentPlayVideoBinding bind(@NonNull View rootView) {
        // The only required child. Lookup covers the whole subtree of rootView.
        TextureView playVideoTexture = rootView.findViewById(R.id.play_video_TextureView);
        if (playVideoTexture == null) {
            // getResourceName turns the numeric ID into its resource name, so the error names the
            // missing view.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.play_video_TextureView)
                    )
            );
        }

        // The lookup runs first, so a missing TextureView is reported even when the root is not a
        // FrameLayout. A non-FrameLayout root fails here with ClassCastException.
        return new FragmentPlayVideoBinding((FrameLayout) rootView, playVideoTexture);
    }

    /**
     * 解析 R.layout.fragment_play_video 并创建绑定对象。
     *
     * @param inflater 用于解析布局的 LayoutInflater
     * @return 对应的绑定对象
     */
    @NonNull
    public static FragmentPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 解析布局并创建绑定对象，可选择附加到父容器。
     *
     * @param inflater LayoutInflater 实例
     * @param parent   父容器，attachToParent 为 true 时不能为 null
     * @param attachToParent 是否将解析出的根视图附加到父容器中
     * @return 对应的绑定对象
     */
    @NonNull
    public static FragmentPlayVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Inflated unattached so the returned view is the layout root, while parent, if any, still
        // supplies layout params.
        View rootView = inflater.inflate(R.layout.fragment_play_video, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
