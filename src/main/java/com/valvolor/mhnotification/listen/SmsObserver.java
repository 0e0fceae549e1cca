package com.valvolor.mhnotification.listen;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.valvolor.mhnotification.NoticeManager;

/**
 * @Description: 短信收件箱监听，信息开关打开时最新一条短信转发到车机
 */
public class SmsObserver extends ContentObserver {

    private static final String TAG = "SmsObserver";
    private final Context context;
    // 同一条短信可能触发多次 onChange，只发一次
    private long lastId = -1;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(NoticeManager.SMS_URI_INBOX),
                new String[]{"_id", "address", "body", "date"}, null, null, "date desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            if (id == lastId) {
                return;
            }
            lastId = id;
            // 短信跟随“信息”应用的开关，如同来电跟随通讯录
            if (!Boolean.TRUE.equals(NoticeManager.getInstance().getmNotificationFiltrationList().get("com.android.mms"))) {
                return;
            }
            String address = cursor.getString(1);
            String body = cursor.getString(2);
            String date = cursor.getString(3);
            Log.e(TAG, "onChange: " + address + " " + body);
            NoticeManager.getInstance().aSyncSendNotificationMessage(address, "", body);
            if (NoticeManager.getInstance().getiNotificationCallback() != null) {
                NoticeManager.getInstance().getiNotificationCallback().onSmsStateChanged(address, body, date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
