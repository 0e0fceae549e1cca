/*
 * Holds the child views of one recent-conversation row for a RecyclerView adapter. The constructor
 * reads the row's integer view tag to choose a lookup. A group row fills the group avatar, name,
 * size and red-dot fields, and every other tag fills the single avatar, name and unread-count
 * fields. Fields that belong to the other row kind stay null, so callers must check the row type
 * before using them.
 */
package com.leo.mhlogin.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvolor.xiaomo.R;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.IMGroupAvatar;

public class LastMessageAdapter_ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Row kinds as stored in the item view's tag. Only TYPE_GROUP changes the lookup, so
     * TYPE_SINGLE and TYPE_SYSTEM rows share the single-chat fields.
     */
    private static final int TYPE_SINGLE = 0;
    private static final int TYPE_SYSTEM = 1;
    private static final int TYPE_GROUP = 2;

    public TextView time;
    public IMBaseImageView avatar; //IM_头像
    public TextView memberName; //IMname
    public TextView unreadCount; //未读信息数
    public TextView lastMessage;
    public ImageView importantHint;
    public ImageView groupTalkIcon;

    public IMGroupAvatar groupAvatar;
    public TextView redDot;
    public TextView groupMemberName;
    public TextView groupSize;

    public View rootView;

    public LastMessageAdapter_ViewHolder(View itemView) {
        super(itemView);
        //各种view初始化
        time = (TextView) itemView.findViewById(R.id.time);
        rootView = itemView;
        // The tag must be set to an Integer before the holder is built. A null tag fails on
        // unboxing and a tag of any other type fails the cast.
        int type = (int) itemView.getTag();
        if (type == TYPE_GROUP) {
            initGroupViews(itemView);
        } else {
            initSingleViews(itemView);
        }
    }

    private void initGroupViews(View view) {
        // human_head_pic and member_name are looked up by the same ids as in initSingleViews but
        // cast to different types, so the inflated layout must match the tag.
        groupAvatar = (IMGroupAvatar) view.findViewById(com.valvolor.xiaomo.R.id.human_head_pic);
        groupMemberName = (TextView) view.findViewById(com.valvolor.xiaomo.R.id.member_name);
        groupSize = (TextView) view.findViewById(com.valvolor.xiaomo.R.id.size);
        redDot = (TextView) view.findViewById(com.valvolor.xiaomo.R.id.little_red);
        lastMessage = (TextView) view.findViewById(com.valvolor.xiaomo.R.id.last_message);
        importantHint = (ImageView) view.findViewById(com.valvolor.xiaomo.R.id.importance_message_hint);
        groupTalkIcon = (ImageView) view.findViewById(com.valvolor.xiaomo.R.id.in_group_talk);
    }

    private void initSingleViews(View view) {
        avatar = (IMBaseImageView) view.findViewById(com.valvolor.xiaomo.R.id.human_head_pic);
        memberName = (TextView) view.findViewById(com.valvolor.xiaomo.R.id.member_name);
        unreadCount = (TextView) view.findViewById(com.valvolor.xiaomo.R.id.unread_message);
        lastMessage = (TextView) view.findViewById(com.valvolor.xiaomo.R.id.last_message);
        importantHint = (ImageView) view.findViewById(com.valvolor.xiaomo.R.id.importance_message_hint);
        groupTalkIcon = (ImageView) view.findViewById(com.valvolor.xiaomo.R.id.in_group_talk);
    }
}
