package com.leo.mhlogin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.FileProvider;

import app.filetransfer.manager.ContactManager;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.imservice.entity.FileMessage;
import com.leo.mhlogin.ui.activity.MediaPlayerActivity;
import com.leo.mhlogin.ui.widget.EmojiManager;
import com.leo.mhlogin.ui.widget.message.BaseMsgRenderView;
import com.leo.mhlogin.ui.widget.message.EmojiRenderView;
import com.leo.mhlogin.ui.widget.message.FileRenderView;
import com.leo.mhlogin.ui.widget.message.LocationRenderView;
import com.leo.mhlogin.ui.widget.message.TextRenderView;
import com.leo.mhlogin.ui.widget.message.TimeRenderView;
import com.leo.mhlogin.ui.widget.message.VideoFileRenderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the chat screen: each message in the render view of its kind and side, with a time row
 * before a message that comes more than five minutes after the one above it.
 */
public class MessageAdapter extends BaseAdapter {

    private static final int TIME_GAP_SECONDS = 5 * 60;
    /** file type of a recorded video (RecordVideoActivity) */
    private static final int FILE_TYPE_VIDEO = 0;

    private static final int TYPE_TIME = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_EMOJI = 3;
    private static final int TYPE_LOCATION = 5;
    private static final int TYPE_FILE = 7;
    private static final int TYPE_VIDEO = 9;
    private static final int TYPE_COUNT = 11;

    private final Context context;
    private final int loginId;
    /** Integer time rows (seconds) and MessageEntity rows */
    private final List<Object> items = new ArrayList<>();

    public MessageAdapter(Context context, int loginId) {
        this.context = context;
        this.loginId = loginId;
    }

    public void addItem(MessageEntity msg) {
        appendTo(items, msg);
        notifyDataSetChanged();
    }

    /** Older messages (oldest first) go above the ones shown. */
    public void addHistory(List<MessageEntity> older) {
        List<Object> rows = new ArrayList<>();
        for (MessageEntity msg : older) {
            appendTo(rows, msg);
        }
        for (Object item : items) {
            if (item instanceof MessageEntity) {
                appendTo(rows, (MessageEntity) item);
            }
        }
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    /** The id of the oldest message shown, 0 when there is none. */
    public int getFirstMsgId() {
        for (Object item : items) {
            if (item instanceof MessageEntity) {
                return ((MessageEntity) item).getMsgId();
            }
        }
        return 0;
    }

    private static void appendTo(List<Object> rows, MessageEntity msg) {
        MessageEntity last = null;
        for (int i = rows.size() - 1; i >= 0 && last == null; i--) {
            if (rows.get(i) instanceof MessageEntity) {
                last = (MessageEntity) rows.get(i);
            }
        }
        if (last == null || msg.getCreated() - last.getCreated() > TIME_GAP_SECONDS) {
            rows.add(msg.getCreated());
        }
        rows.add(msg);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Integer) {
            return TYPE_TIME;
        }
        MessageEntity msg = (MessageEntity) item;
        int side = msg.getFromId() == loginId ? 0 : 1;
        switch (msg.getDisplayType()) {
            case 200:
                return TYPE_LOCATION + side;
            case 50:
                return (((FileMessage) msg).getFiletype() == FILE_TYPE_VIDEO ? TYPE_VIDEO : TYPE_FILE) + side;
            default:
                return (EmojiManager.getInstance().getResId(msg.getContent()) != 0 ? TYPE_EMOJI : TYPE_TEXT) + side;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_TIME) {
            TimeRenderView timeView = convertView != null ? (TimeRenderView) convertView : TimeRenderView.inflater(context, parent);
            timeView.setTime((Integer) items.get(position));
            return timeView;
        }
        final MessageEntity msg = (MessageEntity) items.get(position);
        BaseMsgRenderView view = (BaseMsgRenderView) convertView;
        if (view == null) {
            view = inflate(type, parent);
        }
        view.render(msg, ContactManager.getInstance().findContact(msg.getFromId()), context);
        if (view instanceof VideoFileRenderView) {
            ((VideoFileRenderView) view).setClickListener(new VideoFileRenderView.ClickListener() {
                @Override
                public void onLoadComplete(String url) {
                    playVideo(context, (FileMessage) msg);
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }
        return view;
    }

    private BaseMsgRenderView inflate(int type, ViewGroup parent) {
        boolean mine = type % 2 == 1;
        switch (type - (mine ? 0 : 1)) {
            case TYPE_EMOJI:
                return EmojiRenderView.inflater(context, parent, mine);
            case TYPE_LOCATION:
                return LocationRenderView.inflater(context, parent, mine);
            case TYPE_FILE:
                FileRenderView fileView = FileRenderView.inflater(context, parent, mine);
                fileView.setClickListener(new FileRenderView.ClickListener() {
                    @Override
                    public void onLoadFailed() {
                    }

                    @Override
                    public void onLoadComplete(String path) {
                        // Another app may read the file only through the app's file provider.
                        Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(context, "com.valvolor.xiaomo.fileProvider", new File(path)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    }
                });
                return fileView;
            case TYPE_VIDEO:
                return VideoFileRenderView.inflater(context, parent, mine);
            default:
                return TextRenderView.inflater(context, parent, mine);
        }
    }

    /** Plays a video message's file. */
    private static void playVideo(Context context, FileMessage msg) {
        Bundle bundle = new Bundle();
        bundle.putString("videopath", msg.getFilePathName());
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("videomessage", bundle);
        context.startActivity(intent);
    }
}
