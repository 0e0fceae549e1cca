package com.valvolor.mhnavi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.help.Tip;
import com.valvolor.mhnavi.sql.MapDatabase;
import com.valvolor.mhnavi.sql.MapHistoryEntity;
import com.valvolor.xiaomo.R;

import java.util.List;

/**
 * The start/end editor of the route screen: while the start or end field of
 * MapMultipathPathActivity is edited, it lists the tips for the typed text, or the search history
 * when the field is empty. A tip sets the edited point through setLocation; a history row re-plans
 * through searchRouteResult with the other point kept.
 */
public class NaviEditFragmetn extends Fragment
        implements View.OnClickListener, ISearchClickListener, IHistoryClickListener {

    private static final String TAG = "NaviEditFragmetn";
    private ConstraintLayout historyLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView historyRecyclerView;
    private RecyclerView searchRecyclerView;
    private TextView notHistoryText;
    private TextView notSearchResultText;
    private TextView moreHistoryText;
    private TextView clearHistoryText;
    private MapHistoryListAdapter historyAdapter;
    private MapSearchListAdapter searchAdapter;
    private int historyLimit = 10;
    /**
     * 0: the start field is edited, 1: the end field.
     */
    private int searchPointType = 1;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navi_edit, container, false);
        historyLayout = view.findViewById(R.id.constranintlayout_history);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        historyRecyclerView = view.findViewById(R.id.history);
        searchRecyclerView = view.findViewById(R.id.recycler_search);
        notHistoryText = view.findViewById(R.id.not_history);
        notSearchResultText = view.findViewById(R.id.tv_not_search_result);
        moreHistoryText = view.findViewById(R.id.tv_more_history);
        clearHistoryText = view.findViewById(R.id.tv_clearing_history);

        historyAdapter = new MapHistoryListAdapter();
        historyAdapter.setLimit(true, historyLimit);
        historyAdapter.setClickListener(this);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        historyRecyclerView.setAdapter(historyAdapter);

        searchAdapter = new MapSearchListAdapter();
        searchAdapter.setLimit(true, 20);
        searchAdapter.setClickListener(this);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        searchRecyclerView.setAdapter(searchAdapter);

        moreHistoryText.setOnClickListener(this);
        clearHistoryText.setOnClickListener(this);
        notSearchResultText.setVisibility(View.GONE);
        updateSearchView(true);

        MapDatabase.getInstance(getActivity().getApplicationContext()).getMapDao().getAllHistoryEntity()
                .observe(getViewLifecycleOwner(), this::onHistoryChanged);
        return view;
    }

    private void onHistoryChanged(List<MapHistoryEntity> entities) {
        historyAdapter.setItems(entities);
        historyLayout.setVisibility(entities.isEmpty() ? View.GONE : View.VISIBLE);
        moreHistoryText.setVisibility(historyLimit > entities.size() ? View.GONE : View.VISIBLE);
        if (nestedScrollView.getVisibility() == View.VISIBLE) {
            notHistoryText.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 0 edits the start point, any other value the end point.
     */
    public void setSearchPointType(int type) {
        searchPointType = type;
    }

    /**
     * True hides the tips list (the field is empty), false shows it.
     */
    public void updateSearchView(boolean hide) {
        searchRecyclerView.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (hide) {
            notSearchResultText.setVisibility(View.GONE);
        }
    }

    /**
     * True hides the history scroll area to make room for tips, false brings it back.
     */
    public void setScrollViewHidden(boolean hide) {
        nestedScrollView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * True hides the "no history" hint, false shows it when there is no history.
     */
    public void updateHistoryView(boolean hide) {
        notHistoryText.setVisibility(!hide && historyAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The tips for the typed text (pos is unused, -1 from the activity).
     */
    public void onSearchResultUpdate(int pos, List<Tip> tips) {
        notSearchResultText.setVisibility(tips.isEmpty() ? View.VISIBLE : View.GONE);
        searchAdapter.setItems(tips);
        updateSearchView(false);
    }

    @Override
    public void onSearchClick(int pos, Tip item) {
        if (item == null || item.getPoint() == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.navi_path_planning_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        ((MapMultipathPathActivity) getActivity()).setLocation(searchPointType, item);
    }

    @Override
    public void onHistoryClick(int pos, MapHistoryEntity item) {
        MapMultipathPathActivity activity = (MapMultipathPathActivity) getActivity();
        NaviPoi picked = new NaviPoi(item.getName(), new LatLng(item.getLat(), item.getLon()), "");
        if (searchPointType == 0) {
            activity.searchRouteResult(MapMultipathPathActivity.MANUALLY_ENTER_STARTING_ADDRESS, picked, activity.getmEndPoi());
        } else {
            activity.searchRouteResult(MapMultipathPathActivity.MANUALLY_ENTER_STARTING_ADDRESS, activity.getmStartPoi(), picked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more_history) {
            historyLimit += 10;
            historyAdapter.setLimit(true, historyLimit);
            moreHistoryText.setVisibility(historyLimit > historyAdapter.getItems().size() ? View.GONE : View.VISIBLE);
        } else if (v.getId() == R.id.tv_clearing_history) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            View view = View.inflate(getActivity(), R.layout.dialog_clear_history, null);
            dialog.setView(view);
            view.findViewById(R.id.tv_cancel_clear).setOnClickListener(c -> dialog.dismiss());
            view.findViewById(R.id.tv_immediately_remove).setOnClickListener(c -> {
                NaviManager.getInstance().aSyncClearHistory();
                dialog.dismiss();
            });
            dialog.show();
        }
    }
}
