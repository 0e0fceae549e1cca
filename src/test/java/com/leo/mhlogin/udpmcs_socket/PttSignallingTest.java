package com.leo.mhlogin.udpmcs_socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.event.UpdateType;
import app.imlogin.LoginManager;
import app.prefs.LoginPrefs;
import app.ui.ids.PacketInfo;
import app.voip.core.message.bus.VoipMemberInfo;
import app.voip.net.AppConfig;
import app.voip.net.MessageIds;
import app.voip.net.SendTask;
import app.voip.net.VoipConnectRequest;
import com.leo.mhlogin.imservice.ImTestBase;
import com.leo.mhlogin.ui.widget.CustomSpinner;
import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.stubs.ptt.PttServer;
import im.client.app.service.event.VoipEvent;

/**
 * Push-to-talk from IM login: the login reply names the stand-in, ServerInitService signs in over
 * UDP; a second member is a raw socket speaking the same packets.
 */
@RunWith(RobolectricTestRunner.class)
public class PttSignallingTest extends ImTestBase {
    private PttServer ptt;
    private ServiceController<ServerInitService> service;
    private DatagramSocket peer;
    private volatile boolean disconnected;

    @Before
    public void startPtt() throws Exception {
        ptt = new PttServer("stubs/im-data.json", 0);
        ptt.pageSize = 1;
        server.setPttServer("127.0.0.1", ptt.getPort());
        AppConfig.timeoutMs = 100;
        LoginManager.getInstance().initialize(app);
    }

    @After
    public void stopPtt() throws Exception {
        if (service != null) service.destroy();
        LoginManager.getInstance().stopUdpService();
        if (peer != null) peer.close();
        ptt.stop();
        EventBus.getDefault().unregister(this);
        AppConfig.ftpIp = "127.0.0.1";
        AppConfig.ftpPort = 8082;
        AppConfig.timeoutMs = 3000;
        AppConfig.authenticated = false;
        AppConfig.pingCount = 0;
        AppConfig.groupList.clear();
        AppConfig.memberList.clear();
        AppConfig.groupListLoaded = false;
        AppConfig.currentGroupId = -999;
        CustomSpinner.voipInfoList.clear();
        Thread.sleep(200); // the service threads notice they were stopped
    }

    @Subscribe
    public void onEvent(UpdateType type) {
        disconnected |= type == UpdateType.UPDATA_GLOBALE_DIALOG_UDP_DISCONNECT;
    }

    /** The next service the app started, as the system would start it. */
    private Intent nextStarted() {
        Intent i;
        do {
            i = shadowOf(app).getNextStartedService();
        } while (i != null && !ServerInitService.class.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    private void signIn() {
        login("zhangsan", "123456");
        Intent intent = nextStarted();
        assertNotNull(intent);
        service = Robolectric.buildService(ServerInitService.class, intent).create().startCommand(0, 1);
        waitFor(() -> AppConfig.authenticated && AppConfig.groupListLoaded);
    }

    private void peerSend(byte[] data) throws Exception {
        peer.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), ptt.getPort()));
    }

    /** Next packet of this type to the peer. */
    private ByteBuffer peerReceive(int type) throws Exception {
        peer.setSoTimeout(5000);
        while (true) {
            DatagramPacket dp = new DatagramPacket(new byte[2048], 2048);
            peer.receive(dp);
            ByteBuffer b = ByteBuffer.wrap(dp.getData(), 0, dp.getLength()).order(ByteOrder.LITTLE_ENDIAN);
            if (b.getInt(56) == type) return b;
        }
    }

    private void peerSignIn(String account) throws Exception {
        peer = new DatagramSocket();
        VoipConnectRequest auth = new VoipConnectRequest();
        auth.header.setMsgId(MessageIds.ID_AUTH_INIT);
        auth.setPayloadText(account);
        peerSend(auth.toBytes());
        assertEquals(0, peerReceive(MessageIds.ID_AUTH_INIT_ACK).getInt(72));
    }

    private int peerStartTalk(int group) throws Exception {
        PacketInfo talk = new PacketInfo();
        talk.leadInfo.setMsgId(MessageIds.ID_START_TALK);
        talk.setValueA(group);
        peerSend(talk.toBytes());
        return peerReceive(MessageIds.ID_START_TALK_ACK).getInt(72);
    }

    private static <T> T sticky(Class<T> type) {
        return EventBus.getDefault().getStickyEvent(type);
    }

    @Test
    public void signsInKeepsAliveAndRestartsWhenServerGoesSilent() throws Exception {
        EventBus.getDefault().register(this);
        signIn();
        assertEquals(1001, AppConfig.userId);
        assertEquals(VoipEvent.Event.MSG_VOIP_REGISTER, sticky(VoipEvent.class).event);
        Thread.sleep(20 * AppConfig.timeoutMs); // four keep-alive rounds, answered
        assertTrue(AppConfig.pingCount <= 1);
        ptt.stop();
        waitFor(() -> disconnected); // five unanswered: fini-auth, wait, report
        assertNotNull(nextStarted()); // and the service is started again
    }

    @Test
    public void unknownAccountIsRefused() throws Exception {
        LoginPrefs.getInstance().saveLogin("nobody", "x", 9);
        service = Robolectric.buildService(ServerInitService.class).create().startCommand(0, 1);
        Thread.sleep(10 * AppConfig.timeoutMs);
        assertFalse(AppConfig.authenticated);
        assertTrue(AppConfig.groupList.isEmpty());
    }

    @Test
    public void spinnerListsGroupsAndChoosingOneLoadsItsMembers() throws Exception {
        signIn();
        assertEquals(2, AppConfig.groupList.size()); // two pages of one
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CustomSpinner spinner = new CustomSpinner(activity);
        activity.setContentView(spinner);
        waitFor(() -> CustomSpinner.voipInfoList.size() == 2);
        spinner.findViewById(R.id.showTime).performClick();
        Field f = CustomSpinner.class.getDeclaredField("listView");
        f.setAccessible(true);
        ListView list = (ListView) f.get(spinner);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("一车队群", ((TextView) row.findViewById(R.id.member_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.size)).getText().toString().endsWith("/3)"));

        peerSignIn("lisi");
        list.performItemClick(row, 0, 0);
        assertEquals(3001, AppConfig.currentGroupId);
        assertEquals("一车队群", ((TextView) spinner.findViewById(R.id.group_name0)).getText().toString());
        waitFor(() -> sticky(VoipMemberInfo.class).action == VoipMemberInfo.Action.MSG_VOIP_MEM_INIT);
        assertEquals(3, AppConfig.memberList.size()); // three pages of one
        int online = 0;
        for (com.leo.mhlogin.udpmcs_socket.gui.ST_VoipObjInfo m : AppConfig.memberList) online += m.level;
        assertEquals(2, online);

        assertEquals(0, peerStartTalk(3001)); // talk state pushed into the spinner's row
        waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.importance_message_hint)
                .getVisibility() == View.VISIBLE);
    }

    @Test
    public void oneTalkerPerGroupAndStatusPushedToTheOthers() throws Exception {
        signIn();
        AppConfig.currentGroupId = 3001;
        peerSignIn("lisi");
        new SendTask().execute(1, 3001, 1, 0);
        ByteBuffer grab = peerReceive(MessageIds.ID_SERVER_VERSION); // grab-talk push
        assertEquals(1001, grab.getInt(72 + 8 + 32));
        assertEquals(3001, grab.getInt(72 + 8 + 36));
        assertEquals(1, peerStartTalk(3001)); // refused while zhangsan talks
        new SendTask().execute(0, 3001, 1);
        assertEquals(0, peerReceive(MessageIds.ID_FINI_AUTH_ACK).getInt(72 + 4)); // group idle again
        assertEquals(0, peerStartTalk(3001));
        waitFor(() -> sticky(VoipMemberInfo.class).objId == 1002);
        assertEquals("lisi", sticky(VoipMemberInfo.class).name);
        assertEquals(1, AppConfig.groupList.get(0).lTalkStatus);
        new SendTask().execute(1, 3001, 1, 0);
        waitFor(() -> sticky(VoipEvent.class).event == VoipEvent.Event.MSG_VOIP_PTT_FAILD);
    }
}
