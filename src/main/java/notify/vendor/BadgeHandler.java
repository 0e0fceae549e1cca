/*
 * Contract for setting an app-icon badge count through a notification: implementations return a
 * notification or throw.
 */
package notify.vendor;

import android.app.Application;
import android.app.Notification;

import androidx.annotation.NonNull;

public interface BadgeHandler {
    Notification applyBadge(@NonNull Application app, Notification notice, int number) throws Exception;
}
