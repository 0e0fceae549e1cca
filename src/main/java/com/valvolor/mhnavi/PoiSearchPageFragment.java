/*
 * Runs the POI search page inside MapMultipathPathActivity. Each non-blank edit of the text box
 * sends an asynchronous input-tips query, and the returned tips fill a result list. A live
 * database query fills a history list alongside it. Tapping a tip or a history row builds a
 * NaviPoi, asks the activity to plan a route to it, and then tells the activity to close this
 * page. The text watcher, the tips callback, the database observer and the clear dialog all toggle
 * the same panels and hints, so a change to one visibility rule usually touches several of them.
 */
package com.valvolor.mhnavi;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ToastUtil;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.valvolor.mhnavi.sql.MapDatabase;
import com.valvolor.mhnavi.sql.MapHistoryEntity;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * poi 的搜索界面
 */
public class PoiSearchPageFragment extends Fragment
        implements View.OnClickListener, IFragmentBackListener, Inputtips.InputtipsListener,
        ISearchClickListener, IHistoryClickListener {

    private static final String TAG = "PoiSearchPageFragment";
    private ConstraintLayout historyLayout; //历史界面的布局
    private MapHistoryListAdapter historyAdapter; //历史记录的适配器
    private RecyclerView historyRecyclerView;
    private ImageView backButton;//返回按钮

    private TextView clearHistoryText;
    private TextView notHistoryText;
    private TextView moreHistoryText; //更多历史记录
    private TextView notSearchResultText; //无查询结果的提示

    private RecyclerView searchRecyclerView; //搜索界面的recyclerview
    private MapSearchListAdapter searchAdapter; //搜索适配器


    //搜索面板
    private AutoCompleteTextView searchTextView;
    private NestedScrollView nestedScrollView;
    /**
     * Starts at 10 and grows by 10 on each "more" tap. The database observer and the "more"
     * handler both compare it with the row count to decide whether "more" is shown.
     */
    private int historyLimit = 10; //历史记录的显示条目
    /**
     * Starting list handed to every new search adapter; the tips themselves arrive later through
     * setItems in onGetInputtips.
     */
    private List<Tip> searchTips = new ArrayList<>();
    /**
     * Set by onTextChanged. onGetInputtips drops any reply while it is 0, so a reply that lands
     * after the box was cleared cannot bring the result list back.
     */
    private int currentQueryLength = 0; //当前搜索框的长度


    /**
     * Called from onCreateView: it observes the history table with the view lifecycle owner, which
     * only exists once the view is being created.
     */
    private void initViews(View view) {
        historyLayout = view.findViewById(R.id.constranintlayout_history);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        backButton = view.findViewById(R.id.search_back_up);
        searchTextView = view.findViewById(R.id.searchTextView);
        // The text is cleared before bindListeners adds the watcher, so this does not start a
        // query.
        searchTextView.setText("");
        notSearchResultText = view.findViewById(R.id.tv_not_search_result);
        //搜索界面的recyclerview
        searchRecyclerView = view.findViewById(R.id.recycler_search);

        //获取历史界面的recyclerview
        historyRecyclerView = historyLayout.findViewById(R.id.history);
        clearHistoryText = historyLayout.findViewById(R.id.tv_clearing_history);
        moreHistoryText = historyLayout.findViewById(R.id.tv_more_history);
        notHistoryText = view.findViewById(R.id.not_history);


        historyAdapter = new MapHistoryListAdapter();
        // The layout manager refuses vertical scrolling, so the history list never scrolls by
        // itself.
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Starting state: the result list is hidden, history is capped at historyLimit rows, and
        // the no-history hint stays until the observer reports rows.
        setSearchRecyclerHidden(true);
        historyAdapter.setLimit(true, historyLimit);
        historyAdapter.setClickListener(this);
        historyRecyclerView.setAdapter(historyAdapter);


        notHistoryText.setVisibility(View.VISIBLE);
        notSearchResultText.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);


        Log.e(TAG, "init: PoiSearchPageFragment..........................................................");
        // Bound to this fragment's view lifecycle, so the callback runs with the current rows and again
        // after every database change while the view is started.
        MapDatabase.getInstance(this.getActivity().getApplicationContext()).getMapDao().getAllHistoryEntity().observe(getViewLifecycleOwner(), new Observer<List<MapHistoryEntity>>() {
            @Override
            public void onChanged(List<MapHistoryEntity> mapHistoryEntities) {

                Log.e(TAG, "onChanged: " + mapHistoryEntities.size());

                //添加历史记录
                if (mapHistoryEntities.size() == 0) {
                    // An empty table shows only the no-history hint and puts the adapter limit
                    // back to historyLimit.
                    notHistoryText.setVisibility(View.VISIBLE);
                    notSearchResultText.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    historyAdapter.setLimit(true, historyLimit);
                } else {
                    notHistoryText.setVisibility(View.GONE);
                    notSearchResultText.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                    // "More" is hidden once the limit reaches the row count. With exactly 10
                    // rows and a limit of 10, "more" is hidden.
                    if (historyLimit >= mapHistoryEntities.size()) {
                        moreHistoryText.setVisibility(View.GONE);
                    } else {
                        moreHistoryText.setVisibility(View.VISIBLE);
                    }

                }
                // Items are set in both branches, so clearing the table also empties the adapter.
                historyAdapter.setItems(mapHistoryEntities);
            }
        });


        Log.e(TAG, "init: PoiSearchPageFragment.................................111111111111111111111111111111.........................");
        bindListeners();
    }


    /**
     * Sends the back, "more" and clear taps to onClick, and turns text edits into tip queries.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        moreHistoryText.setOnClickListener(this);
        clearHistoryText.setOnClickListener(this);
        //监听搜索的内容
        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box removes the cancel icon, brings back the history panel and hides
                // the results. A non-empty box shows the icon and stores the length.
                if (s.length() == 0) {
                    currentQueryLength = 0;
                    searchTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    setSearchPanelVisible(false);
                    setSearchRecyclerHidden(true);
                } else {
                    searchTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_cancel), null);
                    currentQueryLength = s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text such as "  " sends no query and leaves the panels as
                // onTextChanged set them.
                if (isBlank(s.toString())) {
                    return;
                }
                setSearchPanelVisible(true);
                if (searchTextView.getVisibility() != View.VISIBLE) {
                    setSearchRecyclerHidden(false);
                }

                // The query keyword is the whole current text, not only the part just typed.
                InputtipsQuery inputtipsQuery = new InputtipsQuery(s.toString(), "");
                Inputtips inputtips = new Inputtips(getActivity().getApplicationContext(), inputtipsQuery);
                // The text is captured per request. A slow reply for "be" that arrives after the
                // box reads "bei" fails the check below and is dropped, so it cannot overwrite the
                // newer results.
                final String queryText = s.toString();
                inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int resultCode) {
                        if (queryText.equals(searchTextView.getText().toString())) {
                            PoiSearchPageFragment.this.onGetInputtips(list, resultCode);
                        }
                    }
                });
                //异步查询
                inputtips.requestInputtipsAsyn();


                // A new adapter and layout manager are built on every edit and replace the
                // previous ones on the result list.
                searchAdapter = new MapSearchListAdapter(searchTips);
                //设置监听
                searchAdapter.setClickListener(PoiSearchPageFragment.this::onSearchClick);
                searchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Passes a limit of 20 to the search adapter.
                searchAdapter.setLimit(true, 20);
                searchRecyclerView.setAdapter(searchAdapter);


            }

        });
    }


    /**
     * True for null, "" or whitespace only; "  a " is not blank.
     */
    public static boolean isBlank(final String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 输入提示查询完成后的回调
     */
    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {

        // 1000 表示查询成功
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            // The box was cleared while the query ran, so the results are discarded and the
            // history view stays.
            if (currentQueryLength == 0) {
                return;
            }

            // A successful reply with no tips shows the no-result hint above an empty list.
            if (list.size() == 0) {
                notSearchResultText.setVisibility(View.VISIBLE);
            } else {
                notSearchResultText.setVisibility(View.GONE);
            }
            notHistoryText.setVisibility(View.GONE);
            // The adapter from the latest edit receives the tips, and the list is then redrawn in
            // full.
            searchAdapter.setItems(list);
            searchAdapter.notifyDataSetChanged();

            setSearchRecyclerHidden(false);
        } else {
            // Any code other than success shows an error toast for that code and leaves the
            // current list as it is.
            ToastUtil.showErrorCode(getActivity(), resultCode);
        }

    }


    /**
     * True hides the history scroll view while results are shown. False brings it back, and shows
     * the no-history hint when the history adapter holds no rows.
     */
    private void setSearchPanelVisible(boolean visible) {
        if (visible) {
            nestedScrollView.setVisibility(View.GONE);
        } else {
            if (historyAdapter.getItems().size() == 0) {
                notHistoryText.setVisibility(View.VISIBLE);
                notSearchResultText.setVisibility(View.GONE);
            }

            nestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置搜索结果的列表
     */
    private void setSearchRecyclerHidden(boolean hidden) {
        if (hidden) {
            searchRecyclerView.setVisibility(View.GONE);
        } else {
            searchRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 由于我们的search 对话框使用了Fragment，我们在activity中设置了返回键的监听
     */
    public void registerBackListener(Context context) {
        // Only MapMultipathPathActivity receives this fragment as its back listener; any other
        // host gets no back handling.
        if (context instanceof MapMultipathPathActivity) {
            ((MapMultipathPathActivity) context).setFragmentBackListener(this);
        }
    }

    /**
     * 回调方法
     */
    @Override
    public void onBack() {
    }

    /**
     * 当item 选中后的点击事件
     */
    @Override
    public void onSearchClick(int position, Tip content) {

        Log.e(TAG, "searchOnclick: 进行路线规划");
        // A tip without a point has no coordinates to route to, so only a failure toast is shown.
        if (content == null
                || content.getPoint() == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.navi_path_planning_failed), Toast.LENGTH_SHORT).show();
            return;
        }

        ((MapMultipathPathActivity) getActivity()).searchRouteResult(MapMultipathPathActivity.LIST_SELECT_END_POINT_EVENT_TYPE,
                new NaviPoi(content.getName(), new LatLng(content.getPoint().getLatitude(), content.getPoint().getLongitude()), ""));

        //规划后返回
        ((MapMultipathPathActivity) getActivity()).onSearchPageFragmentBack();
    }


    /**
     * 历史记录的点击，不需要查询我们直接路线规划即可了
     */
    @Override
    public void onHistoryClick(int position, MapHistoryEntity content) {
        // History rows already hold their latitude and longitude, so the route is planned straight
        // from them.
        Log.e(TAG, "searchOnclick: 进行路线规划");

        //进行路线规划
        ((MapMultipathPathActivity) getActivity()).searchRouteResult(MapMultipathPathActivity.LIST_SELECT_END_POINT_EVENT_TYPE,
                new NaviPoi(content.getName(), new LatLng(content.getLat(), content.getLon()), ""));


        //规划后返回
        ((MapMultipathPathActivity) getActivity()).onSearchPageFragmentBack();
    }


    @Override
    public void onClick(View v) {

        // The three clickable views are told apart by their ids.
        int id = v.getId();
        if (id == R.id.tv_clearing_history) {
            showClearHistoryDialog();
        } else if (id == R.id.tv_more_history) {
            // With 25 rows, the first tap raises the limit to 20 and "more" stays; the second
            // raises it to 30, which covers all 25, so "more" is hidden.
            historyLimit += 10;
            historyAdapter.setLimit(true, historyLimit);
            if (historyLimit >= historyAdapter.getItems().size()) {
                moreHistoryText.setVisibility(View.GONE);
            } else {
                moreHistoryText.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.search_back_up) {
            //点击返回上个界面
            getActivity().onBackPressed();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_search,container,false);
        initViews(view);
        return view;
    }


    /**
     * Asks for confirmation before clearing; cancel only dismisses the dialog.
     */
    private void showClearHistoryDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getActivity(), R.layout.dialog_clear_history, null);
        dialog.setView(view);
        view.findViewById(R.id.tv_cancel_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_immediately_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即删除
                NaviManager.getInstance().aSyncClearHistory();
                // A limit of 0 empties the list right away. When the observer later sees the empty
                // table, it resets the limit to historyLimit, which is not lowered back to 10.
                historyAdapter.setLimit(true, 0);
                historyLayout.setVisibility(View.GONE);
                notSearchResultText.setVisibility(View.GONE);
                setSearchRecyclerHidden(true);
                notHistoryText.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
