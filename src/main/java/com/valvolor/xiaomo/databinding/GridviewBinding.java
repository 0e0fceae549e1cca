package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

import java.util.Objects;

/**
 * {@code GridviewBinding} 是 {@code gridview.xml} 布局的视图绑定类。
 *
 * <p>该布局的根视图为 {@link GridView}，没有需要绑定的子控件。
 */
public final class GridviewBinding implements ViewBinding {
    /**
     * The whole layout is this GridView. There are no child views to look up.
     */
    @NonNull
    private final GridView rootView;

    private GridviewBinding(@NonNull GridView rootView) {
        this.rootView = rootView;
    }

    /**
     * 获取当前绑定的根视图对象。
     *
     * @return 布局文件中定义的根 View（此处为 GridView）
     */
    @NonNull
    @Override
    public GridView getRoot() {
        return rootView;
    }

    /**
     * 将已有的根视图绑定到该绑定类上。
     *
     * @param view 已经填充（inflated）的根视图对象
     * @return 一个新的绑定类实例
     */
    @NonNull
    public static GridviewBinding bind(@NonNull View view) {
        // Casting null succeeds in Java, so without this check a null argument would give a
        // binding whose getRoot returns null. The check fails fast with the message rootView.
        Objects.requireNonNull(view, "rootView");
        // Throws ClassCastException if the view is not a GridView.
        return new GridviewBinding((GridView) view);
    }

    /**
     * 填充布局并创建绑定实例。
     *
     * @param inflater 执行填充操作所使用的 LayoutInflater
     * @return 新填充布局的绑定类实例
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static GridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 填充布局、创建实例，并可选择性地将其附加到父容器。
     *
     * @param inflater 用于填充布局的 LayoutInflater
     * @param parent 父 ViewGroup 视图组件（若 attachToParent 为 true 则必填）
     * @param attachToParent 是否将填充后的布局作为子视图附加到 parent 中
     * @return 填充布局的绑定类实例
     */
    @NonNull
    public static GridviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the GridView itself reaches bind. Parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.gridview, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
