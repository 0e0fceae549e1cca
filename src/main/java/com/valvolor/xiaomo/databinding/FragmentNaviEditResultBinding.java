package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * {@code fragment_navi_edit_result.xml} 的视图绑定类。
 *
 * <p>根视图为 {@link ScrollView}，其中包含一个 {@link ConstraintLayout}。
 *
 * <ul>
 *     <li>{@link #constraintLayout}：结果页内容容器。</li>
 * </ul>
 */
public final class FragmentNaviEditResultBinding implements ViewBinding {
    /**
     * Holds the exact view passed to bind. getRoot returns this ScrollView, never a parent it was
     * added to.
     */
    @NonNull
    private final ScrollView root;
    /**
     * 结果页内容容器布局（ID 为 {@code layout_constrnintlayout}）。
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    private FragmentNaviEditResultBinding(@NonNull ScrollView root,
                                          @NonNull ConstraintLayout constraintLayout) {
        this.root = root;
        this.constraintLayout = constraintLayout;
    }

    /**
     * 获取根视图。
     *
     * @return 布局文件的最外层控件
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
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
    public static FragmentNaviEditResultBinding bind(@NonNull View rootView) {
        // findViewById searches the whole subtree under rootView, not only its direct children.
        ConstraintLayout constraintLayout = rootView.findViewById(R.id.layout_constrnintlayout);
        if (constraintLayout == null) {
            // Fails at bind time with the resource name of the missing ID, rather than later with
            // a null field.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.layout_constrnintlayout)
                    )
            );
        }

        // The container is checked before this cast, so a missing ID is reported before a wrong
        // root type. A non-ScrollView root throws ClassCastException.
        return new FragmentNaviEditResultBinding((ScrollView) rootView, constraintLayout);
    }

    /**
     * 解析 R.layout.fragment_navi_edit_result 并创建绑定对象。
     *
     * @param inflater 用于解析布局的 LayoutInflater
     * @return 对应的绑定对象
     */
    @NonNull
    public static FragmentNaviEditResultBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentNaviEditResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Passing parent with false lets parent supply layout params while inflate still returns
        // the new root, which bind needs.
        View rootView = inflater.inflate(R.layout.fragment_navi_edit_result, parent, false);
        if (attachToParent) {
            // Attaches by hand. If attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
