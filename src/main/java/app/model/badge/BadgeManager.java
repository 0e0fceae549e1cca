/*
 * Keeps a single registry of two badges, ids 0 and 1, and notifies registered listeners whenever
 * one changes. The public setters route through updateBadge, which either adds to or replaces the
 * stored count. It then clears the dot-only indicator and calls each listener with the live Badge
 * object.
 */
package app.model.badge;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class BadgeManager {

    private static BadgeManager instance;

    private SparseArray<Badge> badges;
    private List<BadgeListener> listeners;

    private BadgeManager() {
        badges = new SparseArray<Badge>();
        listeners = new ArrayList<BadgeListener>();
        initBadges(badges);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the other methods are not
     * synchronized.
     */
    public synchronized static BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    private final void initBadges(SparseArray<Badge> badges) {
        badges.put(0, new Badge(0));
        badges.put(1, new Badge(1));
    }

    private final void updateBadge(final int unread, boolean increase, int badgeId) {
        Badge badge = this.badges.get(badgeId);
        // An id with no registered badge is ignored, and no listener is called.
        if (badge == null) { return;}

        int value = badge.getUnread();
        if (increase) {
            value += unread;
            // Increases clamp at zero, so 3 plus -5 gives 0. A direct set stores the value as
            // given, negatives included.
            if (value < 0) {
                value = 0;
            }
        } else {
            value = unread;
        }

        badge.setUnread(value);
        badge.setIndicator(false);

        for (BadgeListener l : listeners) {
            // Listeners receive the stored Badge itself, so a listener that modifies it changes
            // the manager's state; copy() gives a snapshot.
            l.onBadgeChanged(badge);
        }
    }

    public void addListener(BadgeListener listener) {
        // A listener that is already registered is not added again, so it is called at most once
        // per change.
        if (listeners.contains(listener)){
            return;
        }
        this.listeners.add(listener);
    }

    public void removeListener(BadgeListener listener) {
        if (!listeners.contains(listener)) {
            return;
        }
        this.listeners.remove(listener);
    }

    public final void setSecondaryUnread(int count) {
        updateBadge(count, false, 1);
    }

    public final void increaseUnread(int count) {
        updateBadge(count, true, 0);
    }

    public final void setUnread(int count) {
        updateBadge(count, false, 0);
    }

    public interface BadgeListener {
        public void onBadgeChanged(Badge badge);
    }
}
