package app.net;

import static org.junit.Assert.assertEquals;

import app.net.addressclient.AddressSwapManager;
import app.prefs.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.valvolor.xiaomo.stubs.im.AddressSwapServer;

/** The IM address swap over TCP against the stand-in: swapped addresses land in the settings. */
@RunWith(RobolectricTestRunner.class)
public class AddressSwapManagerTest {
    private AddressSwapServer server;

    /** The push-to-talk settings as they were, put back after the swap changed them. */
    private final java.util.Map<java.lang.reflect.Field, Object> saved = new java.util.HashMap<>();

    @org.junit.Before
    public void saveSettings() throws Exception {
        for (java.lang.reflect.Field f : app.voip.net.AppConfig.class.getDeclaredFields()) {
            int m = f.getModifiers();
            if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)) {
                f.setAccessible(true);
                saved.put(f, f.get(null));
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        for (java.util.Map.Entry<java.lang.reflect.Field, Object> e : saved.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    @Test
    public void secondSwapReplacesServerAddresses() throws Exception {
        server = new AddressSwapServer(0, "stubs/data/addressswap.txt");
        swapEightAddresses();

        assertEquals("http://127.0.0.1:18008/", AppConfig.getInstance().get(AppConfig.ConfigKey.MSFSSERVER));
        assertEquals("10.8.0.9", AppConfig.getInstance().get(AppConfig.ConfigKey.FILESERVERIP));
        assertEquals(9001, AppConfig.getInstance().getInt(AppConfig.ConfigKey.FILESERVERPORT));
        assertEquals("127.0.0.1:18700", AppConfig.getInstance().get(AppConfig.ConfigKey.ZHPTSERVER));
        assertEquals(18700, app.voip.net.AppConfig.relayPort);
        assertEquals("127.0.0.1", app.voip.net.AppConfig.ftpIp);
        assertEquals(18600, app.voip.net.AppConfig.ftpPort);
    }

    @Test
    public void answerInTwoSegmentsIsReadWhole() throws Exception {
        server = new AddressSwapServer(0, "stubs/data/addressswap.txt");
        server.firstSegment = 100;
        swapEightAddresses();

        assertEquals("http://127.0.0.1:18008/", AppConfig.getInstance().get(AppConfig.ConfigKey.MSFSSERVER));
        assertEquals(18600, app.voip.net.AppConfig.ftpPort);
    }

    private void swapEightAddresses() throws Exception {
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
        AddressSwapManager m = AddressSwapManager.getInstance();
        m.setServer("127.0.0.1", server.getPort());
        m.setAddress("10.8.0.1:8008", 2);   // msfs
        m.setAddress("10.8.0.9:9001", 3);   // file, not in the table
        m.setAddress("10.8.0.9:9002", 4);
        m.setAddress("10.8.0.9:9003", 5);
        m.setAddress("10.8.0.1:8700", 6);   // relay (alternate protocol)
        m.setAddress("10.8.0.1:8600", 7);   // voip (alternate protocol)
        m.setAddress("10.8.0.9:9004", 8);
        m.setAddress("10.8.0.9:9005", 9);

        assertEquals(0, m.sendAddressSwapRequest(8));
    }
}
