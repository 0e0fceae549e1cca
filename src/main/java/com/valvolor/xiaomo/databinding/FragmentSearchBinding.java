package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * {@code fragment_search.xml} 的视图绑定类。
 *
 * <p>根视图为 {@link ConstraintLayout}，包含搜索输入框、历史记录区、清空按钮以及搜索结果列表等控件。
 *
 * <ul>
 *     <li>{@link #constraintLayout}：搜索页主容器布局。</li>
 *     <li>{@link #constraintLayoutHistory}：历史记录区域容器。</li>
 *     <li>{@link #history}：历史搜索词列表视图。</li>
 *     <li>{@link #notHistory}：无历史记录提示视图。</li>
 *     <li>{@link #recyclerSearch}：搜索结果列表视图。</li>
 *     <li>{@link #searchBackUp}：返回按钮。</li>
 *     <li>{@link #searchTextView}：搜索输入框。</li>
 *     <li>{@link #clearingHistory}：清空历史记录按钮。</li>
 *     <li>{@link #moreHistory}：更多历史记录按钮。</li>
 *     <li>{@link #notSearchResult}：无搜索结果提示视图。</li>
 *     <li>{@link #searchButton}：搜索按钮。</li>
 *     <li>{@link #view3}：ID 为 view3 的视图。</li>
 *     <li>{@link #view4}：ID 为 view4 的视图。</li>
 *     <li>{@link #nestedScrollView}：滚动容器。</li>
 *     <li>{@link #guideline}：辅助定位参考线。</li>
 * </ul>
 */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * 搜索页主容器布局。
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * 历史记录区域容器。
     */
    @NonNull
    public final ConstraintLayout constraintLayoutHistory;
    /**
     * 辅助定位参考线。
     */
    @NonNull
    public final Guideline guideline;
    /**
     * 历史搜索词列表视图。
     */
    @NonNull
    public final RecyclerView history;
    /**
     * 滚动容器。
     */
    @NonNull
    public final NestedScrollView nestedScrollView;
    /**
     * 无历史记录提示视图。
     */
    @NonNull
    public final TextView notHistory;
    /**
     * 搜索结果列表视图。
     */
    @NonNull
    public final RecyclerView recyclerSearch;
    /**
     * 返回按钮。
     */
    @NonNull
    public final ImageView searchBackUp;
    /**
     * 搜索输入框。
     */
    @NonNull
    public final AutoCompleteTextView searchTextView;
    /**
     * 清空历史记录按钮。
     */
    @NonNull
    public final TextView clearingHistory;
    /**
     * 更多历史记录按钮。
     */
    @NonNull
    public final TextView moreHistory;
    /**
     * 无搜索结果提示视图。
     */
    @NonNull
    public final TextView notSearchResult;
    /**
     * 搜索按钮。
     */
    @NonNull
    public final TextView searchButton;
    /**
     * ID 为 view3 的视图。
     */
    @NonNull
    public final View view3;
    /**
     * ID 为 view4 的视图。
     */
    @NonNull
    public final View view4;

    /**
     * Argument order must match the call in bind. Several parameters share a type: two
     * ConstraintLayouts, two RecyclerViews, five TextViews and two Views. Swapping two of the same
     * type still compiles but binds the wrong view.
     */
    private FragmentSearchBinding(@NonNull ConstraintLayout root,
                                  @NonNull ConstraintLayout constraintLayout,
                                  @NonNull ConstraintLayout constraintLayoutHistory,
                                  @NonNull Guideline guideline,
                                  @NonNull RecyclerView history,
                                  @NonNull NestedScrollView nestedScrollView,
                                  @NonNull TextView notHistory,
                                  @NonNull RecyclerView recyclerSearch,
                                  @NonNull ImageView searchBackUp,
                                  @NonNull AutoCompleteTextView searchTextView,
                                  @NonNull TextView clearingHistory,
                                  @NonNull TextView moreHistory,
                                  @NonNull TextView notSearchResult,
                                  @NonNull TextView searchButton,
                                  @NonNull View view3,
                                  @NonNull View view4) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutHistory = constraintLayoutHistory;
        this.guideline = guideline;
        this.history = history;
        this.nestedScrollView = nestedScrollView;
        this.notHistory = notHistory;
        this.recyclerSearch = recyclerSearch;
        this.searchBackUp = searchBackUp;
        this.searchTextView = searchTextView;
        this.clearingHistory = clearingHistory;
        this.moreHistory = moreHistory;
        this.notSearchResult = notSearchResult;
        this.searchButton = searchButton;
        this.view3 = view3;
        this.view4 = view4;
    }

    /**
     * 获取根视图。
     *
     * @return 布局文件的最外层控件
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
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
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup. When the nesting falls through, id still holds the
        // first ID that was not found, and the exception names that one. The lookup order
        // therefore decides which missing view is reported.
        int id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = rootView.findViewById(id);
        if (constraintLayout != null) {
            // The resource ID is constranintlayout_history while the field is
            // constraintLayoutHistory. Renaming the field does not change the lookup.
            id = R.id.constranintlayout_history;
            ConstraintLayout constraintLayoutHistory = rootView.findViewById(id);
            if (constraintLayoutHistory != null) {
                // The ID guideline4 fills the field guideline.
                id = R.id.guideline4;
                Guideline guideline = rootView.findViewById(id);
                if (guideline != null) {
                    id = R.id.history;
                    RecyclerView history = rootView.findViewById(id);
                    if (history != null) {
                        id = R.id.nestedScrollView;
                        NestedScrollView nestedScrollView = rootView.findViewById(id);
                        if (nestedScrollView != null) {
                            id = R.id.not_history;
                            TextView notHistory = rootView.findViewById(id);
                            if (notHistory != null) {
                                // Two RecyclerViews are bound, history and recycler_search. Each
                                // lookup uses its own ID, so their order in the layout does not
                                // matter.
                                id = R.id.recycler_search;
                                RecyclerView recyclerSearch = rootView.findViewById(id);
                                if (recyclerSearch != null) {
                                    id = R.id.search_back_up;
                                    ImageView searchBackUp = rootView.findViewById(id);
                                    if (searchBackUp != null) {
                                        id = R.id.searchTextView;
                                        // This view must be an AutoCompleteTextView, because the
                                        // assignment casts to the declared type.
                                        AutoCompleteTextView searchTextView = rootView.findViewById(id);
                                        if (searchTextView != null) {
                                            // The tv_ prefixed IDs fill fields without the prefix:
                                            // tv_clearing_history to clearingHistory,
                                            // tv_more_history to moreHistory, tv_not_search_result
                                            // to notSearchResult, and tv_search_btn to
                                            // searchButton.
                                            id = R.id.tv_clearing_history;
                                            TextView clearingHistory = rootView.findViewById(id);
                                            if (clearingHistory != null) {
                                                id = R.id.tv_more_history;
                                                TextView moreHistory = rootView.findViewById(id);
                                                if (moreHistory != null) {
                                                    id = R.id.tv_not_search_result;
                                                    TextView notSearchResult = rootView.findViewById(id);
                                                    if (notSearchResult != null) {
                                                        id = R.id.tv_search_btn;
                                                        TextView searchButton = rootView.findViewById(id);
                                                        if (searchButton != null) {
                                                            // view3 and view4 are typed only as View, so any
                                                            // widget with these IDs is accepted.
                                                            id = R.id.view3;
                                                            View view3 = rootView.findViewById(id);
                                                            if (view3 != null) {
                                                                id = R.id.view4;
                                                                View view4 = rootView.findViewById(id);
                                                                if (view4 != null) {
                                                                    // Reached only when all fifteen lookups succeed. A
                                                                    // root that is not a ConstraintLayout throws
                                                                    // ClassCastException.
                                                                    return new FragmentSearchBinding((ConstraintLayout) rootView, constraintLayout, constraintLayoutHistory, guideline, history, nestedScrollView, notHistory, recyclerSearch, searchBackUp, searchTextView, clearingHistory, moreHistory, notSearchResult, searchButton, view3, view4);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every view is required; no lookup is optional. This line runs only when one returned
        // null, and id names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * 解析 R.layout.fragment_search 并创建绑定对象。
     *
     * @param inflater 用于解析布局的 LayoutInflater
     * @return 对应的绑定对象
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentSearchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // false keeps rootView as the layout root for bind, while parent still supplies layout
        // params.
        View rootView = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
