package com.leo.mhlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.file.ImageLoaderUtils;
import app.im.base.proto.MessageProto;
import app.photo.adapter.item.SessionDataManager;

import com.google.protobuf.ByteString;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.activity.ChatActivity;
import com.leo.mhlogin.activity.CreateGroupActivity;
import com.leo.mhlogin.activity.IMTabActivity;
import com.leo.mhlogin.activity.MemberInfoActivity;
import com.leo.mhlogin.activity.MemberListActivity;
import com.leo.mhlogin.ui.fragment.ContactFragment;
import com.leo.mhlogin.imservice.ImTestBase;
import com.leo.mhlogin.ui.activity.DispatchActivity;
import com.leo.mhlogin.ui.activity.GroupManagermentActivity;
import com.leo.mhlogin.ui.activity.ImageGridActivity;
import com.leo.mhlogin.ui.activity.MediaPlayerActivity;
import com.leo.mhlogin.ui.activity.PickPhotoActivity;
import com.leo.mhlogin.ui.adapter.album.BitmapCache;
import com.leo.mhlogin.ui.widget.message.EmojiRenderView;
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
import org.robolectric.shadows.ShadowAlertDialog;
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
        // the album reader keeps the resolver of the application it was made with
        java.lang.reflect.Field albums = SessionDataManager.class.getDeclaredField("instance");
        albums.setAccessible(true);
        albums.set(null, null);
        java.lang.reflect.Field thumbnails = BitmapCache.class.getDeclaredField("instance");
        thumbnails.setAccessible(true);
        thumbnails.set(null, null);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        for (ImPeer p : peers) {
            p.close();
        }
    }

    private <T extends Activity> T open(Class<T> cls, String sessionKey) {
        return open(cls, new Intent(app, cls).putExtra("chat_session_key", sessionKey));
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Logs in and waits until contacts, groups and sessions are loaded, as the screens expect. */
    private void signIn() {
        signIn("zhangsan", "123456");
    }

    private void signIn(String name, String pwd) {
        login(name, pwd);
        waitFor(() -> imService.getContactManager().isUserDataReady() && imService.getGroupManager().isGroupReady()
                && imService.getSessionManager().isSessionListReady() && imService.getMessageManager().isMessageReady());
    }

    private ImPeer peer(String name, String pwd) throws Exception {
        return peer(name, pwd, MessageProto.ClientType.CLIENT_TYPE_ANDROID);
    }

    private ImPeer peer(String name, String pwd, MessageProto.ClientType type) throws Exception {
        ImPeer p = new ImPeer(server.getMsgPort());
        peers.add(p);
        p.login(name, pwd, type);
        return p;
    }

    /** A text from a peer, to a user (1_id) or a group (2_id). */
    private static void say(ImPeer peer, int from, String to, String text) throws Exception {
        boolean group = to.startsWith("2_");
        peer.send(3, MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, MessageProto.IMMsgData.newBuilder()
                .setFromUserId(from).setToSessionId(Integer.parseInt(to.substring(2))).setMsgId(1)
                .setCreateTime((int) (System.currentTimeMillis() / 1000))
                .setMsgType(group ? MessageProto.MsgType.MSG_TYPE_GROUP_TEXT : MessageProto.MsgType.MSG_TYPE_SINGLE_TEXT)
                .setMsgData(ByteString.copyFrom(Security.getInstance().EncryptMsg(text))).build());
        assertNotNull(peer.await(MessageProto.MessageCmdID.CID_MSG_DATA_ACK_VALUE, 5000));
    }

    /** Row i of a recycler view, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Sessions with their unread badges, the search filter, pin and delete. */
    @Test
    public void recentChatsFilterPinDeleteAndBadges() throws Exception {
        ImPeer lisi = peer("lisi", "123456");
        say(lisi, 1002, "1_1001", "one");
        say(lisi, 1002, "1_1001", "two");
        Thread.sleep(1100); // a later second, so the group session is the newer one
        say(lisi, 1002, "2_3001", "all");
        signIn();
        IMTabActivity host = open(IMTabActivity.class, new Intent(app, IMTabActivity.class));
        RecyclerView list = (RecyclerView) host.findViewById(R.id.chat_notification_recorder);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View group = row(list, 0);
        View single = row(list, 1);
        assertEquals("一车队群", text(group, R.id.member_name));
        assertEquals("1", text(group, R.id.little_red));
        assertEquals("李四", text(single, R.id.member_name));
        assertEquals("2", text(single, R.id.unread_message));

        ((TextView) host.findViewById(R.id.searched)).setText("李四");
        assertEquals(View.GONE, row(list, 0).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).getVisibility());
        ((TextView) host.findViewById(R.id.searched)).setText("");

        // pin the single chat (its menu: profile, delete, pin): it moves to the top
        row(list, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> "李四".equals(text(row(list, 0), R.id.member_name)));
        // shield, then delete the group chat (its menu: delete, pin, shield)
        row(list, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> imService.getGroupManager().getGroupById(3001).getStatus() == 1);
        row(list, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1_1002", chat.getStringExtra("chat_session_key"));
    }

    /** Groups open their chat; departments list their members, whose info opens a chat. */
    @Test
    public void contactsGroupsDepartmentsMembersAndInfo() {
        signIn("lisi", "123456");
        IMTabActivity host = open(IMTabActivity.class, new Intent(app, IMTabActivity.class));
        ((android.widget.RadioButton) host.findViewById(R.id.tab_contact)).setChecked(true);
        ContactFragment contacts = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment) {
                contacts = (ContactFragment) f;
            }
        }
        final ContactFragment tabs = contacts;
        waitFor(() -> tabs.fragments.get(1).getView() != null);
        ListView groups = (ListView) tabs.fragments.get(0).getView().findViewById(R.id.grouplist);
        waitFor(() -> groups.getAdapter().getCount() == 2);
        groups.performItemClick(null, 0, 0);
        assertEquals("2_3001", shadowOf(host).getNextStartedActivity().getStringExtra("chat_session_key"));

        // departments (and "my department") first, then my department's colleagues, by the host's switch
        host.findViewById(R.id.tab_departments).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) tabs.getView().findViewById(R.id.pager)).getCurrentItem());
        ListView departments = (ListView) tabs.fragments.get(1).getView().findViewById(R.id.contactlist);
        waitFor(() -> departments.getAdapter().getCount() == 7);
        assertTrue(departments.getAdapter().getItem(4) instanceof GroupEntity);
        assertEquals("王五", ((com.leo.mhlogin.DB.entity.UserEntity) departments.getAdapter().getItem(6)).getMainName());
        departments.performItemClick(null, 1, 1);
        Intent memberList = shadowOf(host).getNextStartedActivity();
        assertEquals(2, memberList.getIntExtra("depid", 0));

        MemberListActivity members = open(MemberListActivity.class, memberList);
        ListView memberRows = (ListView) members.findViewById(R.id.memberlist);
        waitFor(() -> memberRows.getAdapter() != null && memberRows.getAdapter().getCount() == 2);
        int wangwu = 0;
        while (!"王五".equals(((com.leo.mhlogin.DB.entity.UserEntity) memberRows.getAdapter().getItem(wangwu)).getMainName())) {
            wangwu++;
        }
        memberRows.performItemClick(null, wangwu, wangwu);
        MemberInfoActivity info = open(MemberInfoActivity.class, shadowOf(members).getNextStartedActivity());
        waitFor(() -> "13800000003".equals(text(info.getWindow().getDecorView(), R.id.phoneNamber)));
        info.findViewById(R.id.send_message).performClick();
        assertEquals("1_1003", shadowOf(info).getNextStartedActivity().getStringExtra("chat_session_key"));
    }

    @Test
    public void memberInfoOfAnUnknownPeerOpensNoChat() {
        signIn();
        MemberInfoActivity info = open(MemberInfoActivity.class, new Intent(app, MemberInfoActivity.class).putExtra("key_peerid", 9999));
        info.findViewById(R.id.send_message).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
        assertFalse(info.isFinishing());
    }

    @Test
    public void recreatedTabHostKeepsOneContactsTab() {
        signIn();
        ActivityController<IMTabActivity> c = Robolectric.buildActivity(IMTabActivity.class, new Intent(app, IMTabActivity.class)).setup();
        opened.add(c);
        c.recreate();
        int contacts = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment) {
                contacts++;
            }
        }
        assertEquals(1, contacts);
    }

    /** The banner: a PC login shows, a tap kicks the PC; a second phone login shows "kicked out". */
    @Test
    public void bannerPcOnlineKickPcAndKickedOut() throws Exception {
        signIn();
        IMTabActivity host = open(IMTabActivity.class, new Intent(app, IMTabActivity.class));
        View banner = host.findViewById(R.id.layout_no_network);
        TextView bannerText = (TextView) host.findViewById(R.id.disconnect_text);
        peer("zhangsan", "123456", MessageProto.ClientType.CLIENT_TYPE_WINDOWS);
        waitFor(() -> banner.getVisibility() == View.VISIBLE
                && app.getString(R.string.pc_status_notify).equals(bannerText.getText().toString()));
        banner.performClick();
        waitFor(() -> banner.getVisibility() == View.GONE);
        peer("zhangsan", "123456");
        waitFor(() -> banner.getVisibility() == View.VISIBLE
                && app.getString(R.string.disconnect_kickout).equals(bannerText.getText().toString()));
    }

    /** The host's intercom item opens the dispatch grid of groups; a tap collects the group's members. */
    @Test
    public void dispatchGridTapCollectsMembers() {
        signIn();
        IMTabActivity host = open(IMTabActivity.class, new Intent(app, IMTabActivity.class));
        host.findViewById(R.id.tab_dispatch).performClick();
        assertEquals(R.id.tab_session, ((android.widget.RadioGroup) host.findViewById(R.id.tab_group)).getCheckedRadioButtonId());
        DispatchActivity dispatch = open(DispatchActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView grid = (RecyclerView) dispatch.findViewById(R.id.recycle_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一车队群", text(first, R.id.group_name));
        first.performClick();
        assertEquals(java.util.Arrays.asList("张三", "李四", "王五"), dispatch.memberNames);
    }

    /** A title or the group spinner can stand in for the host's tabs. */
    @Test
    public void hostShowsATitleOrTheGroupSpinner() {
        signIn();
        IMTabActivity host = open(IMTabActivity.class, new Intent(app, IMTabActivity.class));
        host.showTitleText("Groups");
        assertEquals(View.INVISIBLE, host.findViewById(R.id.tab_group).getVisibility());
        assertEquals("Groups", text(host.getWindow().getDecorView(), R.id.title_text));
        assertEquals(View.VISIBLE, host.findViewById(R.id.title_text).getVisibility());
        host.showSpinner();
        assertEquals(View.VISIBLE, host.findViewById(R.id.spinner).getVisibility());
    }

    /** Pictures of an album from the chat's "more" panel, six at most. */
    @Test
    public void pickPhotosFromAlbumAtMostSix() {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        signIn();
        ChatActivity chat = open(ChatActivity.class, "1_1002");
        chat.findViewById(R.id.show_add_photo_btn).performClick();
        View pager = chat.findViewById(R.id.viewpager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        android.widget.GridView more = (android.widget.GridView) ((ViewGroup) pager).getChildAt(0);
        more.performItemClick(null, 0, 0);
        PickPhotoActivity albums = open(PickPhotoActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
        ListView albumList = (ListView) albums.findViewById(R.id.list);
        assertEquals(1, albumList.getAdapter().getCount());
        assertEquals("8", text(row(albumList, 0), R.id.count));
        albumList.performItemClick(null, 0, 0);
        ImageGridActivity pictures = open(ImageGridActivity.class, shadowOf(albums).getNextStartedActivityForResult().intent);
        android.widget.GridView grid = (android.widget.GridView) pictures.findViewById(R.id.gridview);
        for (int i = 0; i < 7; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.image).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.select_image_limit), ShadowToast.getTextOfLatestToast());
        // taking one back off counts down, and picking it again counts up
        View sixth = grid.getAdapter().getView(5, null, grid).findViewById(R.id.image);
        sixth.performClick();
        assertEquals(app.getString(R.string.finish_with_count, 5), text(pictures.getWindow().getDecorView(), R.id.finish));
        sixth.performClick();
        pictures.findViewById(R.id.finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
        List<String> picked = shadowOf(pictures).getResultIntent().getStringArrayListExtra(ImageGridActivity.EXTRA_SELECTED);
        assertEquals(java.util.Arrays.asList("/sdcard/DCIM/p0.jpg", "/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg",
                "/sdcard/DCIM/p3.jpg", "/sdcard/DCIM/p4.jpg", "/sdcard/DCIM/p5.jpg"), picked);
        // the picks reach the chat through the album list, one picture message each
        shadowOf(albums).receiveResult(new Intent(app, ImageGridActivity.class), Activity.RESULT_OK,
                shadowOf(pictures).getResultIntent());
        assertTrue(albums.isFinishing());
        ListView messages = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                chat.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        shadowOf(chat).receiveResult(new Intent(app, PickPhotoActivity.class), Activity.RESULT_OK,
                shadowOf(albums).getResultIntent());
        int sent = 0;
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            if (messages.getAdapter().getItem(i) instanceof com.leo.mhlogin.imservice.entity.FileMessage) sent++;
        }
        assertEquals(6, sent);
    }

    /** A missing video file is reported on play; an existing one is not. */
    @Test
    public void mediaPlayerReportsOnlyMissingFile() throws Exception {
        String missing = "文件不存在，路径";
        MediaPlayerActivity gone = open(MediaPlayerActivity.class, video("/no/such/video.mp4"));
        gone.findViewById(R.id.btnplay).performClick();
        assertEquals(missing, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        java.io.File file = java.io.File.createTempFile("clip", ".mp4");
        file.deleteOnExit();
        MediaPlayerActivity there = open(MediaPlayerActivity.class, video(file.getPath()));
        there.findViewById(R.id.btnplay).performClick();
        assertTrue(!missing.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Intent video(String path) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("videopath", path);
        return new Intent(app, MediaPlayerActivity.class).putExtra("videomessage", bundle);
    }

    /** The media store's pictures: eight in one album, no thumbnails. */
    public static class FakeMediaStore extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            if (uri.getPath().endsWith("/media")) {
                for (int i = 0; i < 8; i++) {
                    cursor.addRow(new Object[]{String.valueOf(i), "/sdcard/DCIM/p" + i + ".jpg", "Camera"});
                }
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Text and location go out and come back as their render views; a push shows at once. */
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

        // an emoji from the emoji panel goes out as its code and shows as the emoji
        chat.findViewById(R.id.show_emo_btn).performClick();
        View emojiPages = chat.findViewById(R.id.view_pager);
        emojiPages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        ((android.widget.GridView) ((ViewGroup) emojiPages).getChildAt(0)).performItemClick(null, 0, 0);
        assertTrue(row(list, 4) instanceof EmojiRenderView);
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

    /** From the host's action button, ticked colleagues become a group whose chat opens; its details open from the chat. */
    @Test
    public void createGroupFromSelectedMembers() {
        signIn();
        IMTabActivity host = open(IMTabActivity.class, new Intent(app, IMTabActivity.class));
        waitFor(() -> host.findViewById(R.id.action_button).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.action_button).performClick();
        CreateGroupActivity create = open(CreateGroupActivity.class, shadowOf(host).getNextStartedActivity());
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
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupManagermentActivity.class.getName(), details.getComponent().getClassName());
        assertNotNull(open(GroupManagermentActivity.class, details).findViewById(R.id.DissolveGroup));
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
