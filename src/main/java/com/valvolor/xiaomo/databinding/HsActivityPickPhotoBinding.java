package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * {@code HsActivityPickPhotoBinding} 是 {@code hs_activity_pick_photo.xml} 的视图绑定类。
 *
 * <p>该布局包含顶部栏、取消按钮和列表。
 *
 * <ul>
 *     <li>{@link #cancelText}：取消按钮。</li>
 *     <li>{@link #list}：主体列表。</li>
 *     <li>{@link #top}：顶部栏。</li>
 * </ul>
 */
public final class HsActivityPickPhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * 取消按钮。
     */
    @NonNull
    public final TextView cancelText;
    /**
     * 主体列表视图。
     */
    @NonNull
    public final ListView list;
    /**
     * 顶部栏。
     */
    @NonNull
    public final RelativeLayout top;

    /**
     * Argument order must match the call in bind: cancel, list, top.
     */
    private HsActivityPickPhotoBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancelText,
            @NonNull ListView list,
            @NonNull RelativeLayout top) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.list = list;
        this.top = top;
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
    public static HsActivityPickPhotoBinding bind(@NonNull View rootView) {
        // The ID cancel fills the field cancelText. Each check throws as soon as its view is
        // missing, so the order cancel, list, top decides which ID is reported.
        int id = R.id.cancel;
        TextView cancel = rootView.findViewById(id);
        if (cancel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.list;
        ListView list = rootView.findViewById(id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // top is a RelativeLayout inside the root, which is a RelativeLayout too. This lookup
        // searches the subtree, so it can also match the root if the root itself carries this ID.
        id = R.id.top;
        RelativeLayout top = rootView.findViewById(id);
        if (top == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // A root that is not a RelativeLayout throws ClassCastException, after all three children
        // are found.
        return new HsActivityPickPhotoBinding((RelativeLayout) rootView, cancel, list, top);
    }

    /**
     * 解析布局并创建绑定对象。
     *
     * @param inflater 用于解析布局的 LayoutInflater
     * @return 对应的绑定对象
     */
    @NonNull
    public static HsActivityPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 解析布局并创建绑定对象，可选择附加到父容器。
     *
     * @param inflater       LayoutInflater 实例
     * @param parent         父容器，attachToParent 为 true 时不能为 null
     * @param attachToParent 是否将解析出的根视图附加到父容器
     * @return 对应的绑定对象
     */
    @NonNull
    public static HsActivityPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false lets inflate return the layout root for bind, while parent supplies layout params.
        View root = inflater.inflate(R.layout.hs_activity_pick_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
