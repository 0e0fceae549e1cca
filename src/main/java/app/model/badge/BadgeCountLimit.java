/*
 * Caps badge counts at 99; smaller values, negatives included, pass through unchanged.
 */
package app.model.badge;

public class BadgeCountLimit {

    public static final int MAX_COUNT = 99;

    public static int limitCount(int count) {
        return Math.min(MAX_COUNT, count);
    }

}
