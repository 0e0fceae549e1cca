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
 * Text message.
 */
public class TextRenderView extends BaseMsgRenderView {

    private TextView messageContent;

    public TextRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        int resource = isMine ? R.layout.tt_mine_text_message_item : R.layout.tt_other_text_message_item;
        TextRenderView view = (TextRenderView) LayoutInflater.from(context).inflate(resource, viewGroup, false);
        view.setMine(isMine);
        view.parentView = viewGroup;
        return view;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        messageContent = (TextView) findViewById(R.id.message_content);
    }

    @Override
    public void render(MessageEntity msg, UserEntity fromUser, Context ctx) {
        super.render(msg, fromUser, ctx);
        messageContent.setText(msg.getContent());
    }
}
