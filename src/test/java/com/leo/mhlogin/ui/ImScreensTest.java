package com.leo.mhlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import app.file.ImageLoaderUtils;
import app.im.base.proto.MessageProto;

import com.google.protobuf.ByteString;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.activity.ChatActivity;
import com.leo.mhlogin.activity.CreateGroupActivity;
import com.leo.mhlogin.imservice.ImTestBase;
import com.leo.mhlogin.ui.activity.GroupManagermentActivity;
import com.leo.mhlogin.ui.widget.message.LocationRenderView;
import com.leo.mhlogin.ui.widget.message.TextRenderView;
import com.mogujie.tt.Security;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.stubs.im.ImPeer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The IM screens against the stand-in IM server, after an IM login, each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest extends ImTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<ImPeer> peers = new ArrayList<>();

    /** As LoginManager.initialize does before the IM screens show avatars. */
    @Before
    public void initImageLoader() {
        ImageLoaderUtils.initImageLoader(app);
    }

    @After
    public void closeScreens() throws Exception {
        ImageLoader.getInstance().destroy();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        for (ImPeer p : peers) {
            p.close();
        }
    }

    private <T extends Activity> T open(Class<T> cls, String sessionKey) {
        Intent intent = new Intent(app, cls).putExtra("chat_session_key", sessionKey);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Logs in and waits until contacts, groups and sessions are loaded, as the screens expect. */
    private void signIn() {
        login("zhangsan", "123456");
        waitFor(() -> imService.getContactManager().isUserDataReady() && imService.getGroupManager().isGroupReady()
                && imService.getSessionManager().isSessionListReady() && imService.getMessageManager().isMessageReady());
    }

    private ImPeer peer(String name, String pwd) throws Exception {
        ImPeer p = new ImPeer(server.getMsgPort());
        peers.add(p);
        p.login(name, pwd, MessageProto.ClientType.CLIENT_TYPE_ANDROID);
        return p;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Job 3: text and location go out and come back as their render views; a push shows at once. */
    @Test
    public void chatSendsTextAndLocationAndShowsPushedText() throws Exception {
        signIn();
        ImPeer lisi = peer("lisi", "123456");
        ChatActivity chat = open(ChatActivity.class, "1_1002");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) chat.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);

        ((TextView) chat.findViewById(R.id.message_text)).setText("hello");
        chat.findViewById(R.id.send_message_btn).performClick();
        MessageProto.IMMsgData got = MessageProto.IMMsgData.parseFrom(lisi.await(MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, 5000));
        assertEquals("hello", new String(Security.getInstance().DecryptMsg(got.getMsgData().toStringUtf8()), "UTF-8"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        chat.findViewById(R.id.map).performClick();
        assertNotNull(lisi.await(MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, 5000));

        lisi.send(3, MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, MessageProto.IMMsgData.newBuilder()
                .setFromUserId(1002).setToSessionId(1001).setMsgId(1).setCreateTime((int) (System.currentTimeMillis() / 1000))
                .setMsgType(MessageProto.MsgType.MSG_TYPE_SINGLE_TEXT)
                .setMsgData(ByteString.copyFrom(Security.getInstance().EncryptMsg("hi there"))).build());
        waitFor(() -> list.getAdapter().getCount() == 4);
        // a time row, then own text, own location and the pushed text
        assertTrue(row(list, 1) instanceof TextRenderView);
        assertTrue(row(list, 2) instanceof LocationRenderView);
        View pushed = row(list, 3);
        assertTrue(pushed instanceof TextRenderView);
        assertEquals("hi there", ((TextView) pushed.findViewById(R.id.message_content)).getText().toString());
        assertEquals("31.23, 121.47", ((TextView) row(list, 2).findViewById(R.id.location)).getText().toString());
    }

    /** Without a known position nothing is sent and the user is told. */
    @Test
    public void locationUnknownIsNotSent() {
        signIn();
        ChatActivity chat = open(ChatActivity.class, "1_1002");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) chat.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        chat.findViewById(R.id.map).performClick();
        assertEquals(app.getString(R.string.location_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Job 4: ticked colleagues become a group whose chat opens; its details open from the chat. */
    @Test
    public void createGroupFromSelectedMembers() {
        signIn();
        CreateGroupActivity create = open(CreateGroupActivity.class, "1_1001");
        ListView list = (ListView) create.findViewById(R.id.all_contact_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // sorted by pinyin: lisi, wangwu, zhaoliu
        list.performItemClick(row(list, 0), 0, 0);
        list.performItemClick(row(list, 2), 2, 0);
        create.findViewById(R.id.wancheng).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent next = shadowOf(create).getNextStartedActivity();
        String key = next.getStringExtra("chat_session_key");
        GroupEntity group = imService.getGroupManager().getGroupById(Integer.parseInt(key.substring(2)));
        assertEquals("张三, 李四, 赵六", group.getMainName());
        assertEquals(3, group.getlistGroupMemberIds().size());

        ChatActivity chat = open(ChatActivity.class, key);
        waitFor(() -> "张三, 李四, 赵六".equals(((TextView) chat.findViewById(R.id.group_name)).getText().toString()));
        chat.findViewById(R.id.gengduo).performClick();
        assertEquals(GroupManagermentActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** Nobody ticked: no group is asked for. */
    @Test
    public void createGroupNeedsMembers() {
        signIn();
        CreateGroupActivity create = open(CreateGroupActivity.class, "1_1001");
        waitFor(() -> ((ListView) create.findViewById(R.id.all_contact_list)).getAdapter().getCount() == 3);
        int groups = imService.getGroupManager().getGroupList().size();
        create.findViewById(R.id.wancheng).performClick();
        assertEquals(app.getString(R.string.create_group_pick_members), ShadowToast.getTextOfLatestToast());
        assertEquals(groups, imService.getGroupManager().getGroupList().size());
        assertNull(shadowOf(create).getNextStartedActivity());
    }
}
