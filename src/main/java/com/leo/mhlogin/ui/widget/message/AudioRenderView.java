package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.valvolor.xiaomo.R;

/**
 * Voice message; its content is the length in seconds.
 */
public class AudioRenderView extends BaseMsgRenderView {

    private TextView audioDuration;

    public AudioRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static AudioRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        int resource = isMine ? R.layout.tt_mine_audio_message_item : R.layout.tt_other_audio_message_item;
        AudioRenderView view = (AudioRenderView) LayoutInflater.from(context).inflate(resource, viewGroup, false);
        view.setMine(isMine);
        view.parentView = viewGroup;
        return view;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        audioDuration = (TextView) findViewById(R.id.audio_duration);
    }

    @Override
    public void render(MessageEntity msg, UserEntity fromUser, Context ctx) {
        super.render(msg, fromUser, ctx);
        audioDuration.setText(msg.getContent() + "\"");
    }
}
