package app.model.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;

import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

import media.audio.BadgeIconComposer;
import notify.vendor.LauncherHelper;
import notify.vendor.OppoBadgeHandler;
import notify.vendor.XiaomiBadgeHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Unread count for the launcher icon: BadgeManager, the vendor badge handlers, the icon composer. */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(BadgeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BadgeIconComposer.class, "instance", null);
    }

    @Test
    public void managerCountsUnreadAndNotifies() {
        List<String> seen = new ArrayList<>();
        BadgeManager.BadgeListener listener = b -> seen.add(b.getId() + ":" + b.getUnread());
        BadgeManager m = BadgeManager.getInstance();
        m.addListener(listener);
        m.addListener(listener);
        m.setUnread(3);
        m.increaseUnread(2);
        m.increaseUnread(-9); // clamped at 0
        m.setSecondaryUnread(4);
        m.removeListener(listener);
        m.setUnread(1);
        assertEquals(java.util.Arrays.asList("0:3", "0:5", "0:0", "1:4"), seen);
    }

    @Test
    public void vendorHandlers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            new XiaomiBadgeHandler().applyBadge(app, null, 3);
            fail();
        } catch (Exception e) {
            assertEquals("Xiaomi phones must send notification", e.getMessage());
        }
        try {
            // a stock notification has no vendor count field
            new XiaomiBadgeHandler().applyBadge(app, new Notification(), 3);
            fail();
        } catch (NoSuchFieldException expected) {
        }
        try {
            new OppoBadgeHandler().applyBadge(app, new Notification(), 3);
            fail();
        } catch (Exception e) {
            assertEquals("not support : oppo", e.getMessage());
        }
        LauncherHelper helper = LauncherHelper.getInstance();
        assertEquals("com.valvolor.xiaomo.SplashActivity", helper.getLauncherClassName(app));
        assertTrue(!helper.hasReceiver(app, new Intent("no.such.BADGE_ACTION")));
    }

    @Test
    public void composerShapesIconToTheOriginSize() {
        Bitmap origin = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        BadgeIconComposer c = BadgeIconComposer.getInstance(RuntimeEnvironment.getApplication());
        Bitmap out = c.composeBadge(origin, R.drawable.icon);
        assertNotNull(out);
        assertEquals(100, out.getWidth());
        assertEquals(60, out.getHeight());
        assertSame(null, c.composeBadge(null, R.drawable.icon));
    }
}
