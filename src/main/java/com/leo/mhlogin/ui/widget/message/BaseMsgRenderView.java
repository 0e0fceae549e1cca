package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.valvolor.xiaomo.R;

/**
 * Common part of every message row: the sender's avatar and name, and the sending spinner and
 * failure marker driven by the message status (1 sending, 2 failed, 3 sent or received).
 */
public abstract class BaseMsgRenderView extends LinearLayout {

    public static final int MSG_SENDING = 1;
    public static final int MSG_FAILURE = 2;
    public static final int MSG_SUCCESS = 3;

    protected IMBaseImageView portrait;
    protected ImageView messageFailed;
    protected ProgressBar loadingProgressBar;
    /** Absent in most of the own-message layouts. */
    protected TextView name;
    protected boolean isMine;
    protected ViewGroup parentView;

    public BaseMsgRenderView(Context context) {
        super(context);
    }

    public BaseMsgRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMsgRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        portrait = (IMBaseImageView) findViewById(R.id.user_portrait);
        messageFailed = (ImageView) findViewById(R.id.message_state_failed);
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
        name = (TextView) findViewById(R.id.name);
    }

    public void render(MessageEntity msg, UserEntity fromUser, Context ctx) {
        if (fromUser != null) {
            portrait.setDefaultImageRes(R.mipmap.zaixiantouxiang);
            portrait.setImageUrl(fromUser.getAvatar());
            if (name != null) {
                name.setText(fromUser.getMainName());
            }
        }
        switch (msg.getStatus()) {
            case MSG_SENDING:
                msgSending(msg);
                break;
            case MSG_FAILURE:
                msgFailure(msg);
                break;
            default:
                msgSuccess(msg);
                break;
        }
    }

    public void msgSending(MessageEntity msg) {
        loadingProgressBar.setVisibility(View.VISIBLE);
        messageFailed.setVisibility(View.GONE);
    }

    public void msgFailure(MessageEntity msg) {
        loadingProgressBar.setVisibility(View.GONE);
        messageFailed.setVisibility(View.VISIBLE);
    }

    public void msgSuccess(MessageEntity msg) {
        loadingProgressBar.setVisibility(View.GONE);
        messageFailed.setVisibility(View.GONE);
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }
}
