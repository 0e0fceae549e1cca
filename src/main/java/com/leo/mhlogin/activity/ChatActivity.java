package com.leo.mhlogin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import im.client.app.service.event.MessageEvent;
import im.client.app.service.event.UnreadEvent;
import im.client.app.service.support.IMServiceConnector;

import com.RecordVideoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.PeerEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.entity.FileMessage;
import com.leo.mhlogin.imservice.entity.LocationMessage;
import com.leo.mhlogin.imservice.entity.TextMessage;
import com.leo.mhlogin.imservice.entity.location;
import com.leo.mhlogin.imservice.service.IMService;
import com.leo.mhlogin.ui.activity.GroupManagermentActivity;
import com.leo.mhlogin.ui.activity.ImageGridActivity;
import com.leo.mhlogin.ui.activity.PickPhotoActivity;
import com.leo.mhlogin.ui.adapter.MessageAdapter;
import com.leo.mhlogin.ui.adapter.ViewPageAdapter;
import com.leo.mhlogin.ui.widget.EmojiBoard;
import com.valvolor.xiaomo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One conversation, named by the "chat_session_key" extra ("type_peerId", 1 a user, 2 a group):
 * its messages, the input with the emoji and "more" panels, and messages pushed while open.
 */
public class ChatActivity extends leo3001BaseActivity {

    private static final int HISTORY_PAGE = 18;
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;

    private String sessionKey;
    private IMService imService;
    private UserEntity loginUser;
    private PeerEntity peer;
    private MessageAdapter adapter;

    private PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private TextView messageText;
    private TextView groupName;
    private EmojiBoard emojiBoard;
    private View morePanel;

    private final IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            imService = imServiceConnector.getIMService();
            if (imService == null) {
                return;
            }
            initSession();
            EventBus.getDefault().register(ChatActivity.this);
        }

        @Override
        public void onServiceDisconnected() {
            if (EventBus.getDefault().isRegistered(ChatActivity.this)) {
                EventBus.getDefault().unregister(ChatActivity.this);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.tt_activity_message;
    }

    @Override
    public void initViews() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        listView = pullToRefreshListView.getRefreshableView();
        messageText = (TextView) findViewById(R.id.message_text);
        groupName = (TextView) findViewById(R.id.group_name);
        emojiBoard = (EmojiBoard) findViewById(R.id.emo_gridview);
        morePanel = findViewById(R.id.viewpager);
        emojiBoard.setVisibility(View.GONE);
        morePanel.setVisibility(View.GONE);
        initMorePanel();
    }

    @Override
    public void initData() {
        sessionKey = getIntent().getStringExtra("chat_session_key");
        imServiceConnector.connect(this);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.send_message_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(messageText.getText().toString());
            }
        });
        findViewById(R.id.show_emo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(emojiBoard);
            }
        });
        findViewById(R.id.show_add_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(morePanel);
            }
        });
        findViewById(R.id.show_keyboard_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(null);
                messageText.requestFocus();
            }
        });
        emojiBoard.setOnEmojiClickListener(new EmojiBoard.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(String code) {
                sendText(code);
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshListView view) {
                if (adapter != null) {
                    adapter.addHistory(imService.getMessageManager().getHistoryMsg(sessionKey, adapter.getFirstMsgId(), HISTORY_PAGE));
                }
                view.onRefreshComplete();
            }
        });
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        showMessageMode();
    }

    /**
     * The peer, the history and the read ack, once the service is there.
     */
    private void initSession() {
        loginUser = imService.getLoginManager().getLoginUser();
        int split = sessionKey.indexOf('_');
        int peerId = Integer.parseInt(sessionKey.substring(split + 1));
        if (sessionKey.startsWith("2_")) {
            GroupEntity group = imService.getGroupManager().getGroupById(peerId);
            imService.getSessionManager().setCurrentGroup(group);
            peer = group;
        } else {
            peer = imService.getContactManager().findContact(peerId);
        }
        if (peer != null) {
            groupName.setText(peer.getMainName());
            setTitle(peer.getMainName());
        }
        adapter = new MessageAdapter(this, loginUser.getPeerId());
        listView.setAdapter(adapter);
        adapter.addHistory(imService.getMessageManager().getHistoryMsg(sessionKey, 0, HISTORY_PAGE));
        listView.setSelection(adapter.getCount() - 1);
        imService.getUnreadMsgManager().readUnreadMsg(sessionKey);
    }

    /** The "more" panel: one page of actions (pictures, video, location) over dots. */
    private void initMorePanel() {
        final int[] titles = {R.string.chat_more_photo, R.string.chat_more_video, R.string.chat_more_location};
        GridView page = (GridView) LayoutInflater.from(this).inflate(R.layout.gridview, null);
        page.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Object getItem(int position) {
                return titles[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.img_exit)).setImageResource(R.drawable.icon);
                ((TextView) convertView.findViewById(R.id.tv_help_me)).setText(titles[position]);
                return convertView;
            }
        });
        page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent photo = new Intent(ChatActivity.this, PickPhotoActivity.class);
                        photo.putExtra("chat_session_key", sessionKey);
                        startActivityForResult(photo, REQUEST_PHOTO);
                        break;
                    case 1:
                        startActivityForResult(new Intent(ChatActivity.this, RecordVideoActivity.class), REQUEST_VIDEO);
                        break;
                    case 2:
                        sendLocation();
                        break;
                }
            }
        });
        List<GridView> pages = new ArrayList<>();
        pages.add(page);
        ((ViewPager) morePanel).setAdapter(new ViewPageAdapter(pages));
        LinearLayout dots = (LinearLayout) findViewById(R.id.ll_dot);
        for (int i = 0; i < pages.size(); i++) {
            LayoutInflater.from(this).inflate(R.layout.dot, dots, true);
        }
    }

    /** Shows one panel (or none) under the input. */
    private void showPanel(View panel) {
        emojiBoard.setVisibility(panel == emojiBoard ? View.VISIBLE : View.GONE);
        morePanel.setVisibility(panel == morePanel ? View.VISIBLE : View.GONE);
    }

    private void sendText(String content) {
        if (TextUtils.isEmpty(content) || peer == null) {
            return;
        }
        TextMessage msg = TextMessage.buildForSend(content, loginUser, peer);
        imService.getMessageManager().sendMessage(msg);
        adapter.addItem(msg);
        listView.setSelection(adapter.getCount() - 1);
        messageText.setText("");
    }

    /** Sends where the phone last was, as the location provider knows it. */
    private void sendLocation() {
        Location last = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        if (last == null || peer == null) {
            Toast.makeText(this, R.string.location_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        location l = new location();
        l.setLatitude(last.getLatitude());
        l.setLongitude(last.getLongitude());
        l.setAltitude(last.getAltitude());
        l.setSpeed(last.getSpeed());
        l.setDirection(last.getBearing());
        l.setAddress(last.getLatitude() + ", " + last.getLongitude());
        LocationMessage msg = LocationMessage.buildForSend("", l, loginUser, peer);
        imService.getMessageManager().sendMessage(msg);
        adapter.addItem(msg);
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || imService == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            // pictures picked in the album grid go out as picture files (type 1, as the camera's)
            ArrayList<String> paths = data.getStringArrayListExtra(ImageGridActivity.EXTRA_SELECTED);
            for (String path : paths == null ? new ArrayList<String>() : paths) {
                File picture = new File(path);
                FileMessage msg = FileMessage.buildForSend(1, (int) picture.length(),
                        picture.getPath(), picture.getName(), "", loginUser, peer);
                imService.getMessageManager().sendFileMessage(msg, true);
                adapter.addItem(msg);
            }
            return;
        }
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        File file = new File(data.getStringExtra("path"));
        FileMessage msg = FileMessage.buildForSend(data.getIntExtra("type", 0), (int) file.length(),
                file.getPath(), file.getName(), "", loginUser, peer);
        imService.getMessageManager().sendFileMessage(msg, true);
        adapter.addItem(msg);
    }

    /** A message pushed into this conversation while it is open is shown and acked as read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadEvent event) {
        if (event.event != UnreadEvent.Event.UNREAD_MSG_RECEIVED || event.entity == null
                || !sessionKey.equals(event.entity.getSessionKey())) {
            return;
        }
        adapter.addItem(event.entity);
        listView.setSelection(adapter.getCount() - 1);
        imService.getUnreadMsgManager().readUnreadMsg(sessionKey);
    }

    /** A sent message's ack or failure changes its row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMoreClick() {
        if (peer == null) {
            return;
        }
        Intent intent;
        if (peer.getType() == 2) {
            intent = new Intent(this, GroupManagermentActivity.class);
            intent.putExtra("chat_session_key", sessionKey);
        } else {
            intent = new Intent(this, MemberInfoActivity.class);
            intent.putExtra("key_peerid", peer.getPeerId());
        }
        startActivity(intent);
    }

    @Override
    public void onMapClick() {
        sendLocation();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imServiceConnector.disconnect(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
