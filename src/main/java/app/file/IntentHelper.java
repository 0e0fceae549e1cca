package app.file;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.activity.ChatActivity;
import com.leo.mhlogin.activity.MemberInfoActivity;
import com.leo.mhlogin.activity.MemberListActivity;
import com.valvolor.xiaomo.R;

import im.client.app.service.event.BusEvent;
import im.client.app.service.event.ConnectionState;

/**
 * 界面跳转与对话框: the extras each IM screen reads ("key_peerid", "chat_session_key", "depid" /
 * "depname"), the confirm dialog and the error texts for login and connection failures.
 */
public class IntentHelper {
    public static final String KEY_PEERID = "key_peerid";
    public static final String KEY_SESSION_KEY = "chat_session_key";

    public interface ConfirmCallback {
        void onConfirm();
    }

    public static void startActivityWithPeerId(Context ctx, int peerId, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        intent.putExtra(KEY_PEERID, peerId);
        start(ctx, intent);
    }

    public static void startActivityWithSessionKey(Context ctx, String sessionKey, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        intent.putExtra(KEY_SESSION_KEY, sessionKey);
        start(ctx, intent);
    }

    private static void start(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void openChat(Context ctx, String sessionKey) {
        startActivityWithSessionKey(ctx, sessionKey, ChatActivity.class);
    }

    public static void openUserProfile(Context ctx, int peerId) {
        startActivityWithPeerId(ctx, peerId, MemberInfoActivity.class);
    }

    public static void openDepartment(Context ctx, String departName, int departId) {
        Intent intent = new Intent(ctx, MemberListActivity.class);
        intent.putExtra("depid", departId);
        intent.putExtra("depname", departName);
        start(ctx, intent);
    }

    /** 长按联系人: profile or a chat with them */
    public static void handleUserLongClick(final UserEntity user, final Context ctx) {
        new AlertDialog.Builder(ctx)
                .setTitle(user.getMainName())
                .setItems(new String[]{ctx.getString(R.string.check_profile), ctx.getString(R.string.im_send_message)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    openUserProfile(ctx, user.getPeerId());
                                } else {
                                    openChat(ctx, user.getSessionKey());
                                }
                            }
                        })
                .show();
    }

    public static void linkify(TextView view) {
        Linkify.addLinks(view, Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES);
    }

    /**
     * @param titleVisibility View.VISIBLE shows the app name as the title, anything else none
     */
    public static void showConfirmDialog(Activity activity, int titleVisibility, String message,
                                         final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(R.string.im_cancel, null)
                .setPositiveButton(R.string.im_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                });
        if (titleVisibility == View.VISIBLE) {
            builder.setTitle(R.string.app_name);
        }
        builder.show();
    }

    public static void dialPhone(Context ctx, String phone) {
        start(ctx, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static int getLoginErrorRes(BusEvent event) {
        return event == BusEvent.LOGIN_AUTH_FAILED ? R.string.login_error_auth : R.string.login_error_inner;
    }

    public static int getConnectErrorRes(ConnectionState state) {
        return state == ConnectionState.REQ_MSG_SERVER_ADDRS_FAILED ? R.string.connect_error_addrs
                : R.string.connect_error_msg_server;
    }
}
