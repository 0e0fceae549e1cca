package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.leo.mhlogin.ui.widget.EmojiManager;
import com.leo.mhlogin.ui.widget.GifView;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.valvolor.xiaomo.R;

/**
 * Emoji message; its content is the emoji's code, shown from the app's emoji set.
 */
public class EmojiRenderView extends BaseMsgRenderView {

    private GifView messageContent;

    public EmojiRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static EmojiRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        int resource = isMine ? R.layout.tt_mine_emoji_message_item : R.layout.tt_other_emoji_message_item;
        EmojiRenderView view = (EmojiRenderView) LayoutInflater.from(context).inflate(resource, viewGroup, false);
        view.setMine(isMine);
        view.parentView = viewGroup;
        return view;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        messageContent = (GifView) findViewById(R.id.message_content);
    }

    @Override
    public void render(MessageEntity msg, UserEntity fromUser, Context ctx) {
        super.render(msg, fromUser, ctx);
        messageContent.setImageResource(EmojiManager.getInstance().getResId(msg.getContent()));
    }
}
