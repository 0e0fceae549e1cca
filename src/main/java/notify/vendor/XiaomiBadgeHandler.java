/*
 * Sets the badge count by reflection: it reads the notification's extraNotification field, calls
 * setMessageCount on it with the number and returns the same notification.
 */
package notify.vendor;

import android.app.Application;
import android.app.Notification;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class XiaomiBadgeHandler implements BadgeHandler {
    private static final String mustSendNotificationMessage = "Xiaomi phones must send notification";

    @Override
    public Notification applyBadge(@NonNull Application app, Notification notice, int number) throws Exception {
        if (notice == null) {
            throw new Exception(mustSendNotificationMessage);
        }
        // Throws NoSuchFieldException when the Notification class has no such field; this and
        // other reflection errors reach the caller.
        Field field = notice.getClass().getDeclaredField("extraNotification");
        Object extraNotification = field.get(notice);
        Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
        method.invoke(extraNotification, number);
        return notice;
    }

}
