package com.leo.mhlogin.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RecentItem;
import app.filetransfer.manager.ContactManager;
import app.filetransfer.manager.LoginController;
import app.voip.net.AppConfig;
import app.file.LogUtil;
import app.file.TimeFormatUtils;
import app.file.Logger;

import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.entity.RecentInfo;
import com.leo.mhlogin.ui.viewholder.LastMessageAdapter_ViewHolder;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 最近联系人界面的消息接口
 */
public class LastMessageAdapter extends RecyclerView.Adapter<LastMessageAdapter_ViewHolder> {

    private final static String TAG = "LastMessageAdapter";
    private List<RecentItem> items = new ArrayList<>();
    private Logger logger = Logger.getLogger(LastMessageAdapter.class);
    private Context context;
    private String filter = "";

    private String lastContent = "";
    private boolean hasAtMe = false;

    private String replaceAtMarkers(String text, boolean isGroup, boolean isSingle) {
        hasAtMe = false;
        /// ^#$%@^&[{:@52:}]$^#&#$
        String regex = "\\^\\#\\$\\%\\@\\^\\&\\[\\{\\:\\@(\\d+?)\\:\\}\\]\\$\\^\\#\\&\\#\\$";
        // Group 1 captures the digit run between the fixed marker halves. The lazy quantifier
        // still takes all the digits, because a literal ':' must follow them.
        Pattern pattern = Pattern.compile(regex);
        // The matcher keeps scanning the original text, so the reassignment of text below does not
        // change what is found.
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String marker = matcher.group();
            String userIdText = matcher.group(1);
            this.logger.debug("showATOneself matcher.group(i)=:%s", matcher.group(0));
            this.logger.debug("showATOneself machingStr=:%s", marker);
            this.logger.debug("showATOneself machingStr=:%s", userIdText);
            if (marker != "" && userIdText != "") {
                /// 判断是否@到了自己
                int userId = Integer.parseInt(userIdText);

                this.logger.debug("showATOneself userId=%s", "" + userId);
                UserEntity loginUser = LoginController.getInstance().getLoginUser();

                if (loginUser != null) {
                    logger.debug("setIsAtMeInUreadMsg  userId" + userId);
                    logger.debug("setIsAtMeInUreadMsg  loginUserTmp.getPeerId()" + loginUser.getPeerId());

                    if (userId == loginUser.getPeerId()) {
                        hasAtMe = true;
                    }
                }
                final String mainName = ContactManager.getInstance().getUserInfo(userId).getMainName();
                if (mainName != "") {
                    // String.replace swaps every copy of this exact marker at once. Later matches
                    // of the same marker then find nothing left to change.
                    text = text.replace(marker, " @" + mainName + " ");
                }
            }
        }
        return text;
    }

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_NOTIFICATION = 1; /// 通知
    private static final int TYPE_GROUP = 2; /// 群聊

    /**
     * Keeps the caller's list itself, not a copy. clear() only empties the initial empty list, so
     * it runs before the reassignment.
     */
    public LastMessageAdapter(List<RecentItem> items, Context context) {
        this.items.clear();
        this.items = items;
        this.context = context;
    }

    /**
     * The listener is read at click time, so a listener set after binding still gets the click.
     */
    public static ClickListener getItemClickListener(LastMessageAdapter lastMessageAdapter) {
        return lastMessageAdapter.itemClickListener;
    }

    public static LongClickListener getLongClickListener(LastMessageAdapter lastMessageAdapter) {
        return lastMessageAdapter.longClickListener;
    }

    /**
     * Empty content or an empty filter counts as a match. Otherwise this is a case-sensitive
     * substring test; the ignore-case check only adds whole-string matches. Example: filter "ab"
     * matches "xaby" and "AB" but not "xAB".
     */
    private boolean matchesFilter(String content) {
        if (TextUtils.isEmpty(content))
            return true;
        if (TextUtils.isEmpty(filter))
            return true;
        return content.contains(filter) || content.equalsIgnoreCase(filter);
    }

    /**
     * Null keeps the previous filter and "" clears it. Nothing is redrawn until the next bind.
     */
    public void setFilter(String constraint) {
        if (constraint == null)
            return;
        else
            this.filter = constraint;
    }

    /**
     * Searches forward from position+1 to the end, then wraps to 0 through position-1. The row at
     * position itself is never checked. Returns 0 when nothing is unread, which is the same value
     * as when row 0 is unread.
     */
    public int findNextUnread(int position) {
        int start = position + 1;
        int count = getItemCount();
        // 越界时不再从头查到 position
        if (start > count) position = 0;

        for (int i = start; i < count; i++) {
            RecentItem item = items.get(i);
            if (item.recentInfo.getUnReadCnt() > 0) {
                return i;
            }
        }

        for (int i = 0; i < position; i++) {
            RecentItem item = items.get(i);
            if (item.recentInfo.getUnReadCnt() > 0) {
                return i;
            }
        }

        return 0;
    }


    @Override
    public void onBindViewHolder(final LastMessageAdapter_ViewHolder holder, int position) {
        // The tag holds the view type set in onCreateViewHolder. It tells this method which
        // layout's views exist.
        int type = (int) holder.itemView.getTag();
        final RecentItem item = items.get(position);
        final RecentInfo recentInfo = item.recentInfo;
        // set info data
        boolean isInVoipGroupTalk = false;
        int voipActState = 0;

        // With no state, the row counts as not in a call with zero talk members, so the group talk
        // hints stay hidden.
        if (item.state != null) {
            isInVoipGroupTalk = AppConfig.isInCallWith(item.state.lId);
            voipActState = item.state.lVoipActStates;
        }
        String name = recentInfo.getName();
        String lastContent = recentInfo.getLatestMsgData();
        LogUtil.debug(TAG, "onBindViewHolder   lastContent = %s" + lastContent);
        // hasAtMe, set by this call, decides the "[有人@我]" prefix in the switch below. If the
        // rewritten text is empty or null, the raw content is kept.
        this.lastContent = replaceAtMarkers(lastContent, false, false);
        if (this.lastContent != "" && this.lastContent != null) {
            lastContent = this.lastContent;
        }
        logger.debug("onBindViewHolder   lastContent = %s", lastContent);
        final String time = TimeFormatUtils.formatTime(recentInfo.getUpdateTime());
        final int unreadCnt = recentInfo.getUnReadCnt();
        String showUnreadCnt = "";
        // A count of zero or below shows an empty string. Counts above 99 are capped at "99+".
        if (unreadCnt > 0) {
            showUnreadCnt = String.valueOf(unreadCnt);
            if (unreadCnt > 99) {
                showUnreadCnt = "99+";
            }
        }
        // The filter is checked against the session name only. Rows that fail it stay in the
        // adapter but take up no space, through GONE and a height of 0.
        if (matchesFilter(name)) {
            // visibility
            holder.rootView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rootView.setLayoutParams(param);
        } else {
            // invisibility
            holder.rootView.setVisibility(View.GONE);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            holder.rootView.setLayoutParams(param);
        }
        switch (type) {
            case TYPE_NOTIFICATION:
                String notifyAvatar = null;
                // Only the first avatar URL is used. The URL stays null when the list is null or
                // empty.
                if (recentInfo.getAvatar() != null && recentInfo.getAvatar().size() > 0) {
                    notifyAvatar = recentInfo.getAvatar().get(0);
                }
                holder.avatar.setDefaultImageRes(R.mipmap.zaixiantouxiang);
                holder.avatar.setImageUrl(notifyAvatar);
                holder.unreadCount.setText(showUnreadCnt);
                // INVISIBLE keeps the badge's space, so the row layout does not shift.
                holder.unreadCount.setVisibility(unreadCnt == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.memberName.setText(name);

                if (hasAtMe) {
                    holder.lastMessage.setText("[有人@我]" + lastContent);
                } else {
                    holder.lastMessage.setText(lastContent);
                }

                holder.time.setText(time);

                // Listeners are reset on every bind and capture this row's recentInfo. A recycled
                // holder therefore never reports an earlier session.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getItemClickListener(LastMessageAdapter.this) != null) {
                            getItemClickListener(LastMessageAdapter.this).onNotifyClick(recentInfo);
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (getLongClickListener(LastMessageAdapter.this) != null) {
                            getLongClickListener(LastMessageAdapter.this).onNotifyLongClick(recentInfo);
                        }
                        // Returning true consumes the long press even when no listener is set.
                        return true;
                    }
                });
                break;
            case TYPE_GROUP:
                holder.time.setText(time);
                holder.groupMemberName.setText(name);
                // Hidden first so a recycled holder drops the icon state of its earlier row.
                holder.groupTalkIcon.setVisibility(View.INVISIBLE);

                holder.importantHint.setVisibility(View.INVISIBLE);
                // The hint shows only when voipActState is exactly 1. The talk icon also needs an
                // ongoing call with this session's id.
                if (voipActState == 1) {
                    holder.importantHint.setVisibility(View.VISIBLE);
                    if (isInVoipGroupTalk) {
                        holder.groupTalkIcon.setVisibility(View.VISIBLE);
                    } else {// 隐藏
                        holder.groupTalkIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.importantHint.setVisibility(View.INVISIBLE);
                }


                if (unreadCnt > 0) {
                    holder.redDot.setVisibility(View.VISIBLE);
                    holder.redDot.setText(showUnreadCnt);
                } else {
                    holder.redDot.setVisibility(View.INVISIBLE);
                }
                if (hasAtMe) {
                    holder.lastMessage.setText("[有人@我]" + lastContent);
                } else {
                    holder.lastMessage.setText(lastContent);
                }
                //设置头像
                List<String> avatars = recentInfo.getAvatar();
                bindAvatars(holder, avatars);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getItemClickListener(LastMessageAdapter.this) != null) {
                            getItemClickListener(LastMessageAdapter.this).onGroupClick(recentInfo);
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (getLongClickListener(LastMessageAdapter.this) != null) {
                            getLongClickListener(LastMessageAdapter.this).onGroupLongClick(recentInfo);
                        }
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * A null list returns before touching groupAvatar, which then keeps what it showed before.
     * Exceptions are logged, not thrown.
     */
    private void bindAvatars(LastMessageAdapter_ViewHolder holder, List<String> avatars) {
        if (avatars == null) {
            return;
        }
        try {
            holder.groupAvatar.setAvatarUrlAppend("_32x32.jpg");
            holder.groupAvatar.setChildCorner(3);
            if (avatars != null) {
                holder.groupAvatar.setAvatarUrls(new ArrayList<>(avatars));
            }
        } catch (Exception e) {
            logger.error(e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 按会话类型区分item类型
    @Override
    public int getItemViewType(int position) {
        // Session type 1 maps to notification and 2 to group. Any other type, an out-of-range
        // position or any exception gives TYPE_DEFAULT.
        try {
            if (position >= items.size()) {
                return TYPE_DEFAULT; // TYPE_DEFAULT
            }
            RecentItem contact = items.get(position);
            RecentInfo info = contact.recentInfo;
            boolean isNotify = info.getSessionType() == 1;

            if (isNotify) {
                return TYPE_NOTIFICATION; // TYPE_NOTIFICATION
            }
            boolean isGroup = info.getSessionType() == 2;
            if (isGroup) {
                return TYPE_GROUP;
            }

        } catch (Exception e) {
            logger.error(e.toString());
        }
        return TYPE_DEFAULT;
    }

    @Override
    public LastMessageAdapter_ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId = 0;
        switch (viewType) {
            case TYPE_DEFAULT:
                break;
            case TYPE_NOTIFICATION:
                layoutId = R.layout.adapter_weixin_chatmessage_notification;
                break;
            case TYPE_GROUP:
                layoutId = R.layout.adapter_fragment_weixin_group_item;
                break;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        // The view type is stored for onBindViewHolder to read back.
        view.setTag(viewType);
        return new LastMessageAdapter_ViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setRecentList(List<RecentItem> list) {
        logger.debug("recent#set New recent session list");
        logger.debug("recent#notifyDataSetChanged");
        items = list;
        notifyDataSetChanged();
    }

    private ClickListener itemClickListener;

    private LongClickListener longClickListener;

    public void setItemClickListener(ClickListener listener) {
        itemClickListener = listener;
    }

    public void setLongClickListener(LongClickListener listener) {
        longClickListener = listener;
    }

    public interface LongClickListener {

        void onGroupLongClick(RecentInfo info);

        void onNotifyLongClick(RecentInfo info);
    }

    public interface ClickListener {

        void onGroupClick(RecentInfo info);

        void onNotifyClick(RecentInfo info);
    }

    /**
     * Only the first row with the group's session key is updated. Status 1 means forbidden, and
     * any other status clears it.
     */
    public void updateForbidden(GroupEntity group) {
        String sessionKey = group.getSessionKey();
        for (RecentItem item : items) {
            if (item.recentInfo.getSessionKey().equals(sessionKey)) {
                boolean isForbidden = group.getStatus() == 1;
                item.recentInfo.setForbidden(isForbidden);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Only the first row with a matching session key changes.
     */
    public void updateTop(String sessionKey, boolean isTop) {
        for (RecentItem item : items) {
            if (item.recentInfo.getSessionKey().equals(sessionKey)) {
                item.recentInfo.setTop(isTop);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void touchFirstItem(int currentContactType, boolean isLogin) {
        RecentItem item = null;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            item = (RecentItem) iterator.next();
            if (item.recentInfo.getSessionType() != 1) {
                int sessionType = item.recentInfo.getSessionType();
            }
            break;
        }
    }

}
