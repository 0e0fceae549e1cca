package com.valvolor.mhnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvolor.xiaomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapSearchTest extends NaviTestBase {

    /** Job 3: typed text → tips; a pick is stored in history (shown next time) and a route is planned. */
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
}
