package com.valvolor.mhnavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.valvolor.mhnavi.sql.MapHistoryEntity;
import com.valvolor.xiaomo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapEditAndVoiceTest extends NaviTestBase {

    private MapMultipathPathActivity routeToMuseum() {
        MapMultipathPathActivity a = openMap();
        click(a.getWindow().getDecorView(), R.id.tv_search_text_view);
        View page = a.mPoiSearchPageFragment.getView();
        ((AutoCompleteTextView) page.findViewById(R.id.searchTextView)).setText("museum");
        idle();
        layoutList(page, R.id.recycler_search).getChildAt(0).performClick();
        idleUntil(() -> a.mNaviEditLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    /** The end field opens the editor; a tip sets the new end and re-plans; swap re-plans reversed. */
    @Test
    public void editEndThenSwapReplans() throws Exception {
        MapMultipathPathActivity a = routeToMuseum();
        assertEquals("Nanjing Museum", a.mEnd.getText().toString());

        long t = SystemClock.uptimeMillis();
        a.mEnd.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        a.mEnd.setText("airport");
        idle();
        RecyclerView tips = layoutList(a.mNaviEditFragment.getView(), R.id.recycler_search);
        assertEquals("Lukou Airport", rowName(tips, 0));
        tips.getChildAt(0).performClick();
        idleUntil(() -> a.mNaviEditFragment == null && a.mPathPlanCLayout.getVisibility() == View.VISIBLE);
        assertEquals("Lukou Airport", a.mEnd.getText().toString());
        assertEquals(31.742, AMapNavi.getInstance(app).getNaviPath().getEndPoint().getLatitude(), 1e-6);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a.mNaviEditLayout, R.id.im_navi_switch_address);
        idleUntil(() -> "Lukou Airport".equals(a.mStart.getText().toString()));
        assertEquals(a.getString(R.string.navi_my_position), a.mEnd.getText().toString());
        AMapNaviPath path = AMapNavi.getInstance(app).getNaviPath();
        assertEquals(31.742, path.getStartPoint().getLatitude(), 1e-6);
        assertEquals(HERE_LAT, path.getEndPoint().getLatitude(), 1e-6);
    }

    /** History rows come newest first; one picked for the start keeps the end and re-plans. */
    @Test
    public void historyRowAsStartReplans() throws Exception {
        Thread io = new Thread(() -> NaviManager.getInstance().syncInsertSearchHistoryEntity(
                new MapHistoryEntity("Lukou Airport", "Airport Road 1", -1, 31.742, 118.862)));
        io.start();
        io.join(5000);
        MapMultipathPathActivity a = routeToMuseum();
        long t = SystemClock.uptimeMillis();
        a.mStart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        View editor = a.mNaviEditFragment.getView();
        idleUntil(() -> layoutList(editor, R.id.history).getChildCount() == 2);
        RecyclerView history = layoutList(editor, R.id.history);
        assertEquals("Nanjing Museum", rowName(history, 0));
        history.getChildAt(1).performClick();
        idleUntil(() -> a.mNaviEditFragment == null);
        assertEquals("Lukou Airport", a.mStart.getText().toString());
        assertEquals("Nanjing Museum", a.mEnd.getText().toString());
        assertEquals(31.742, AMapNavi.getInstance(app).getNaviPath().getStartPoint().getLatitude(), 1e-6);
    }

    /** A voice destination from the car plans from the current fix and starts simulated navigation. */
    @Test
    public void voiceDestinationStartsSimulation() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NaviManager.getInstance().startNavigationActivity(host, 31.968750, 118.798039);
        Intent open = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(MapMultipathPathActivity.class, open).setup();
        MapMultipathPathActivity a = controller.get();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent navi = shadowOf(a).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(2, navi.getIntExtra("type", 0));
        AMapNaviPath path = AMapNavi.getInstance(app).getNaviPath();
        assertEquals(31.968750, path.getEndPoint().getLatitude(), 1e-6);
        assertEquals(HERE_LAT, path.getStartPoint().getLatitude(), 1e-6);
    }
}
