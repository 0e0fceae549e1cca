package app.file;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示: today as "HH:mm", yesterday as "昨天", this year as "MM-dd", earlier as
 * "yyyy-MM-dd" (the list); the chat's time line adds the time to the date.
 */
public class TimeFormatUtils {

    private static int daysBefore(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return 1;
            }
            return -1;
        }
        return now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** @param seconds since the epoch */
    public static String formatTime(int seconds) {
        Date date = new Date(seconds * 1000L);
        int days = daysBefore(date);
        if (days == 0) {
            return format("HH:mm", date);
        } else if (days == 1) {
            return "昨天";
        } else if (days > 1) {
            return format("MM-dd", date);
        }
        return format("yyyy-MM-dd", date);
    }

    public static String formatDate(Date date) {
        int days = daysBefore(date);
        if (days == 0) {
            return format("HH:mm", date);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", date);
        } else if (days > 1) {
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd HH:mm", date);
    }
}
