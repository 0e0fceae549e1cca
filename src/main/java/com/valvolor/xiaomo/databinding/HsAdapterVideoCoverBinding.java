package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.BubbleImageView;
import com.leo.mhlogin.ui.widget.CicrleProgress;
import com.valvolor.xiaomo.R;

/**
 * {@code HsAdapterVideoCoverBinding} 是 {@code hs_adapter_video_cover.xml} 的视图绑定类。
 *
 * <p>该布局包含封面图、播放按钮、进度组件、名称与大小文本、时长文本及失败状态图标。
 *
 * <ul>
 *     <li>{@link #cover}：视频封面图片视图。</li>
 *     <li>{@link #nameSize}：文件名称和大小文本框。</li>
 *     <li>{@link #playButton}：播放按钮。</li>
 *     <li>{@link #progress}：环形进度视图。</li>
 *     <li>{@link #timeDuration}：视频时长文本框。</li>
 *     <li>{@link #videoStateFailed}：视频失败状态图标。</li>
 * </ul>
 */
public final class HsAdapterVideoCoverBinding implements ViewBinding {
    /**
     * The cast in bind guarantees this is a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * 视频封面图像视图。
     */
    @NonNull
    public final BubbleImageView cover;
    /**
     * 显示文件名称和大小的文本框。
     */
    @NonNull
    public final TextView nameSize;
    /**
     * 视频播放按钮。
     */
    @NonNull
    public final ImageView playButton;
    /**
     * 环形进度视图。
     */
    @NonNull
    public final CicrleProgress progress;
    /**
     * 显示视频时长的文本框。
     */
    @NonNull
    public final TextView timeDuration;
    /**
     * 视频失败状态图标。
     */
    @NonNull
    public final ImageView videoStateFailed;

    /**
     * Argument order must match the call in bind. nameSize and timeDuration are both TextViews,
     * and playButton and videoStateFailed are both ImageViews. Swapping either pair compiles but
     * binds the wrong view.
     */
    private HsAdapterVideoCoverBinding(@NonNull RelativeLayout rootView,
            @NonNull BubbleImageView cover,
            @NonNull TextView nameSize,
            @NonNull ImageView playButton,
            @NonNull CicrleProgress progress,
            @NonNull TextView timeDuration,
            @NonNull ImageView videoStateFailed) {
        this.rootView = rootView;
        this.cover = cover;
        this.nameSize = nameSize;
        this.playButton = playButton;
        this.progress = progress;
        this.timeDuration = timeDuration;
        this.videoStateFailed = videoStateFailed;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 由已存在的根 View 创建绑定对象。
     *
     * @param rootView 布局中的根 View
     * @return 对应的绑定对象
     * @throws NullPointerException 当布局中缺少绑定所需控件时抛出
     */
    @NonNull
    public static HsAdapterVideoCoverBinding bind(@NonNull View rootView) {
        // Lookups run in this order, and the first missing ID is the one reported.
        int id = R.id.cover;
        BubbleImageView cover = rootView.findViewById(id);
        if (cover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.name_size;
        TextView nameSize = rootView.findViewById(id);
        if (nameSize == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The ID play fills the field playButton.
        id = R.id.play;
        ImageView play = rootView.findViewById(id);
        if (play == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress;
        // CicrleProgress is spelled as its class is declared. A view with this ID of another type
        // fails at the assignment cast.
        CicrleProgress progress = rootView.findViewById(id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.time_duration;
        TextView timeDuration = rootView.findViewById(id);
        if (timeDuration == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.video_state_failed;
        ImageView videoStateFailed = rootView.findViewById(id);
        if (videoStateFailed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A root that is not a RelativeLayout throws ClassCastException, after all six children
        // are found.
        return new HsAdapterVideoCoverBinding((RelativeLayout) rootView, cover, nameSize, play, progress, timeDuration, videoStateFailed);
    }

    /**
     * 解析布局并创建绑定对象。
     *
     * @param inflater 用于解析布局的 LayoutInflater
     * @return 对应的绑定对象
     */
    @NonNull
    public static HsAdapterVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 解析布局并创建绑定对象，可选择附加到父容器。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 父容器，attachToParent 为 true 时不能为 null
     * @param attachToParent 是否将解析出的根视图附加到父容器
     * @return 对应的绑定对象
     */
    @NonNull
    public static HsAdapterVideoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. Parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.hs_adapter_video_cover, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
