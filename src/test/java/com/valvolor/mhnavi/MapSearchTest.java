package com.valvolor.mhnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.valvolor.mhnavi.sql.MapDatabase;
import com.valvolor.mhnavi.sql.MapHistoryEntity;

import com.valvolor.xiaomo.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapSearchTest extends NaviTestBase {

    /** Typed text → tips; a pick is stored in history (shown next time) and a route is planned. */
    @Test
    public void searchPickStoresHistoryAndPlansRoute() {
        MapMultipathPathActivity a = openMap();
        click(a.getWindow().getDecorView(), R.id.tv_search_text_view);
        View page = a.mPoiSearchPageFragment.getView();
        ((AutoCompleteTextView) page.findViewById(R.id.searchTextView)).setText("museum");
        idle();
        RecyclerView tips = layoutList(page, R.id.recycler_search);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(1, tips.getAdapter().getItemCount());
        assertEquals("Nanjing Museum", rowName(tips, 0));

        tips.getChildAt(0).performClick();
        idleUntil(() -> a.mNaviBottomSheet != null && a.mPathPlanBLayout.getVisibility() == View.VISIBLE);
        assertEquals("Nanjing Museum", a.getmEndPoi().getName());

        a.onBackPressed();
        idle();
        click(a.getWindow().getDecorView(), R.id.tv_search_text_view);
        View again = a.mPoiSearchPageFragment.getView();
        idleUntil(() -> again.findViewById(R.id.constranintlayout_history).getVisibility() == View.VISIBLE);
        assertTrue(rowName(layoutList(again, R.id.history), 0).contains("Museum"));
    }

    /** Ten history rows, newest first; "more" shows the rest; clear empties the history. */
    @Test
    public void historyMoreAndClear() throws Exception {
        Thread io = new Thread(() -> {
            for (int i = 1; i <= 12; i++) {
                NaviManager.getInstance().syncInsertSearchHistoryEntity(new MapHistoryEntity("Place " + i, "Street " + i, -1, 32 + i / 100.0, 118.8));
            }
        });
        io.start();
        io.join(5000);
        MapMultipathPathActivity a = openMap();
        click(a.getWindow().getDecorView(), R.id.tv_search_text_view);
        View page = a.mPoiSearchPageFragment.getView();
        idleUntil(() -> layoutList(page, R.id.history).getChildCount() == 10);
        assertEquals("Place 12", rowName(layoutList(page, R.id.history), 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_more_history).getVisibility());
        click(page, R.id.tv_more_history);
        assertEquals(12, layoutList(page, R.id.history).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_more_history).getVisibility());

        click(page, R.id.tv_clearing_history);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_immediately_remove).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.not_history).getVisibility());
        LiveData<List<MapHistoryEntity>> all = MapDatabase.getInstance(app).getMapDao().getAllHistoryEntity();
        all.observeForever(l -> { });
        idleUntil(() -> all.getValue() != null && all.getValue().isEmpty());
        assertEquals(View.GONE, page.findViewById(R.id.constranintlayout_history).getVisibility());
    }

    /** Text that matches no place shows the "no results" line and no rows. */
    @Test
    public void unknownPlaceShowsNoResult() {
        MapMultipathPathActivity a = openMap();
        click(a.getWindow().getDecorView(), R.id.tv_search_text_view);
        View page = a.mPoiSearchPageFragment.getView();
        // the history panel loads first (Room, off the main thread), as before a person types
        LiveData<List<MapHistoryEntity>> history = MapDatabase.getInstance(app).getMapDao().getAllHistoryEntity();
        history.observeForever(rows -> { });
        idleUntil(() -> history.getValue() != null);
        idle();
        ((AutoCompleteTextView) page.findViewById(R.id.searchTextView)).setText("nowhere");
        idleUntil(() -> page.findViewById(R.id.tv_not_search_result).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_not_search_result).getVisibility());
        assertEquals(0, layoutList(page, R.id.recycler_search).getChildCount());
    }
}
