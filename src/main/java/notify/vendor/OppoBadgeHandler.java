/*
 * Oppo badge handler that sets no badge: every call to applyBadge throws an Exception with a fixed
 * message, whatever its arguments.
 */
package notify.vendor;

import android.app.Application;
import android.app.Notification;

import androidx.annotation.NonNull;

public class OppoBadgeHandler implements BadgeHandler {
    private static final String notSupportMessage = "not support : oppo";

    @Override
    public Notification applyBadge(@NonNull Application app, Notification notice, int number) throws Exception {
        throw new Exception(notSupportMessage);
    }

}
