package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.leo.mhlogin.ui.widget.BubbleImageView;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.valvolor.xiaomo.R;

/**
 * Picture message; its content is the picture's url or local path.
 */
public class ImageRenderView extends BaseMsgRenderView {

    private BubbleImageView messageImage;

    public ImageRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ImageRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        int resource = isMine ? R.layout.tt_mine_image_message_item : R.layout.tt_other_image_message_item;
        ImageRenderView view = (ImageRenderView) LayoutInflater.from(context).inflate(resource, viewGroup, false);
        view.setMine(isMine);
        view.parentView = viewGroup;
        return view;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        messageImage = (BubbleImageView) findViewById(R.id.message_image);
    }

    @Override
    public void render(MessageEntity msg, UserEntity fromUser, Context ctx) {
        super.render(msg, fromUser, ctx);
        messageImage.setImageUrl(msg.getContent());
    }
}
