package com.valvolor.mhnotification.listen;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.valvolor.mhnotification.NoticeManager;

import java.util.Map;

/**
 * @Description: 来电监听，通讯录开关打开时把来电人转发到车机
 */
public class MyPhoneListener extends PhoneStateListener {

    private static final String TAG = "MyPhoneListener";
    private final Context context;

    public MyPhoneListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (state != TelephonyManager.CALL_STATE_RINGING || !isContactsSwitchOn()) {
            return;
        }
        String callerName = getContactName(phoneNumber);
        Log.e(TAG, "onCallStateChanged: ringing " + phoneNumber + " " + callerName);
        NoticeManager.getInstance().aSyncSendNotificationMessage(callerName, phoneNumber, "");
        if (NoticeManager.getInstance().getiNotificationCallback() != null) {
            NoticeManager.getInstance().getiNotificationCallback().onCallStateChanged(state, phoneNumber, callerName);
        }
    }

    // 通讯录（包名以 .contacts 结尾）的开关
    private boolean isContactsSwitchOn() {
        for (Map.Entry<String, Boolean> e : NoticeManager.getInstance().getmNotificationFiltrationList().entrySet()) {
            if (e.getKey().endsWith(".contacts") && Boolean.TRUE.equals(e.getValue())) {
                return true;
            }
        }
        return false;
    }

    // 通讯录里查来电人姓名，查不到用号码
    private String getContactName(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return "";
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }
}
