package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.CustomViewPager;
import com.valvolor.xiaomo.R;

import java.util.Objects;

/**
 * {@code HsActivityPreviewBinding} 是 {@code hs_activity_preview.xml} 的视图绑定类。
 *
 * <p>该布局被解析进给定的父容器，父容器即为根视图。
 *
 * <ul>
 *     <li>{@link #selectButton}：选择按钮。</li>
 *     <li>{@link #backButton}：返回按钮。</li>
 *     <li>{@link #top}：顶部栏容器。</li>
 *     <li>{@link #viewGroup}：ID 为 viewGroup 的线性布局。</li>
 *     <li>{@link #viewPager}：可滑动的预览视图。</li>
 * </ul>
 */
public final class HsActivityPreviewBinding implements ViewBinding {
    /**
     * Typed as View because it is the parent container given to inflateInto, not a root defined by
     * the layout. getRoot returns that parent.
     */
    @NonNull
    private final View rootView;
    /**
     * 选择按钮。
     */
    @NonNull
    public final ImageView selectButton;
    /**
     * 返回按钮。
     */
    @NonNull
    public final ImageView backButton;
    /**
     * 顶部栏容器。
     */
    @NonNull
    public final RelativeLayout top;
    /**
     * ID 为 viewGroup 的线性布局。
     */
    @NonNull
    public final LinearLayout viewGroup;
    /**
     * 可滑动的预览视图。
     */
    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Takes selectButton before backButton, while bind looks up back_btn first. Both are
     * ImageViews, so swapping the arguments compiles but wires each button to the other's view.
     */
    private HsActivityPreviewBinding(@NonNull View rootView,
            @NonNull ImageView selectButton,
            @NonNull ImageView backButton,
            @NonNull RelativeLayout top,
            @NonNull LinearLayout viewGroup,
            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.selectButton = selectButton;
        this.backButton = backButton;
        this.top = top;
        this.viewGroup = viewGroup;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * 由已存在的根容器创建绑定对象。
     *
     * @param rootView 布局中的根 View
     * @return 对应的绑定对象
     * @throws NullPointerException 当布局中缺少绑定所需控件时抛出
     */
    @NonNull
    public static HsActivityPreviewBinding bind(@NonNull View rootView) {
        // Each missing view throws at once. The order back_btn, select_btn, top, viewGroup,
        // viewPager decides which ID is reported.
        int id = R.id.back_btn;
        ImageView backBtn = rootView.findViewById(id);
        if (backBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_btn;
        ImageView selectBtn = rootView.findViewById(id);
        if (selectBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.top;
        RelativeLayout top = rootView.findViewById(id);
        if (top == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewGroup;
        LinearLayout viewGroup = rootView.findViewById(id);
        if (viewGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewPager;
        CustomViewPager viewPager = rootView.findViewById(id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Argument order follows the constructor, so selectBtn comes before backBtn. No cast is
        // made; any View root is accepted.
        return new HsActivityPreviewBinding(rootView, selectBtn, backBtn, top, viewGroup, viewPager);
    }

    /**
     * 将布局填充进父容器并创建绑定实例。
     *
     * @param inflater 执行填充操作所使用的 LayoutInflater
     * @param parent 父 ViewGroup 视图组件
     * @return 新填充布局的绑定类实例
     */
    @NonNull
    public static HsActivityPreviewBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null root, the two-argument inflate would not attach anything, and bind would be
        // handed null. The explicit check reports parent as the cause.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null root attaches the layout's views to parent. The
        // other bindings here inflate detached instead.
        inflater.inflate(R.layout.hs_activity_preview, parent);
        // Binds parent, so every lookup searches all of parent, including views not from this
        // layout. Calling this twice on one parent adds the layout again, and findViewById returns
        // the first match it reaches.
        return bind(parent);
    }
}
