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
 * {@code fragment_record_video.xml} 的视图绑定类。
 *
 * <p>根视图为 {@link FrameLayout}，其中包含一个 {@link TextureView}。
 *
 * <ul>
 *     <li>{@link #recordVideoTexture}：视频录制预览视图。</li>
 * </ul>
 */
public final class FragmentRecordVideoBinding implements ViewBinding {
    /**
     * Holds the view given to bind. getRoot returns it unchanged.
     */
    @NonNull
    private final FrameLayout root;
    /**
     * 视频录制预览视图（ID 为 {@code record_video_TextureView}）。
     */
    @NonNull
    public final TextureView recordVideoTexture;

    private FragmentRecordVideoBinding(@NonNull FrameLayout root,
                                       @NonNull TextureView recordVideoTexture) {
        this.root = root;
        this.recordVideoTexture = recordVideoTexture;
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
    public static FragmentRecordVideoBinding bind(@NonNull View rootView) {
        // Searches every descendant of rootView for the preview TextureView.
        TextureView recordVideoTexture = rootView.findViewById(R.id.record_video_TextureView);
        if (recordVideoTexture == null) {
            // A layout without record_video_TextureView fails here, naming the ID, instead of
            // leaving a null field.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.record_video_TextureView)
                    )
            );
        }

        // Runs after the child check. A root that is not a FrameLayout throws ClassCastException.
        return new FragmentRecordVideoBinding((FrameLayout) rootView, recordVideoTexture);
    }

    /**
     * 解析 R.layout.fragment_record_video 并创建绑定对象。
     *
     * @param inflater 用于解析布局的 LayoutInflater
     * @return 对应的绑定对象
     */
    @NonNull
    public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentRecordVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // false keeps the inflated root as the return value. Parent only shapes its layout params.
        View rootView = inflater.inflate(R.layout.fragment_record_video, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. Otherwise this throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
