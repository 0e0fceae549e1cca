package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.leo.mhlogin.ui.widget.GifView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.valvolor.xiaomo.R;

/**
 * Animated picture message; its content is the GIF's local path.
 */
public class GifImageRenderView extends BaseMsgRenderView {

    private GifView messageImage;

    public GifImageRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static GifImageRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        int resource = isMine ? R.layout.tt_mine_gifimage_message_item : R.layout.tt_other_gifimage_message_item;
        GifImageRenderView view = (GifImageRenderView) LayoutInflater.from(context).inflate(resource, viewGroup, false);
        view.setMine(isMine);
        view.parentView = viewGroup;
        return view;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        messageImage = (GifView) findViewById(R.id.message_image);
    }

    @Override
    public void render(MessageEntity msg, UserEntity fromUser, Context ctx) {
        super.render(msg, fromUser, ctx);
        try {
            messageImage.setGifStream(new FileInputStream(msg.getContent()));
        } catch (FileNotFoundException e) {
            messageImage.setImageDrawable(null);
        }
    }
}
