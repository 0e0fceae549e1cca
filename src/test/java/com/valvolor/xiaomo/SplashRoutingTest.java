package com.valvolor.xiaomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valvolor.mhbase.data.SharedPreference;
import com.valvolor.xiaomo.activity.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: SplashActivity routes the first run to the privacy consent, later runs to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private Intent splashThenNext() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensConsentThenLaterRunsOpenDashboard() {
        assertEquals(HomeActivity.class.getName(), splashThenNext().getComponent().getClassName());
        new SharedPreference(RuntimeEnvironment.getApplication()).setIsFirst(false);
        assertEquals(MainActivity1.class.getName(), splashThenNext().getComponent().getClassName());
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void agreeStoresConsentAndOpensDashboard() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(((TextView) home.findViewById(R.id.textView)).getText().toString().contains("agree to the Privacy Policy."));
        home.findViewById(R.id.btn_sure).performClick();
        assertFalse(new SharedPreference(RuntimeEnvironment.getApplication()).getIsFirst());
        assertEquals(MainActivity1.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void declineFinishesAndKeepsFirstRun() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_cancel).performClick();
        assertTrue(home.isFinishing());
        assertTrue(new SharedPreference(RuntimeEnvironment.getApplication()).getIsFirst());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
