/*
 * Holds one badge's unread count and a dot-only flag under a fixed id. isDotOnly is true only
 * while the count is zero or below and the indicator is set. copy makes a detached snapshot with
 * the same id.
 */
package app.model.badge;

import java.io.Serializable;

public class Badge implements Serializable {

    private static final long serialVersionUID = -2101649256143239157L;

    private int unread;
    private boolean indicator;

    public final int id;

    public Badge(int id) {
        this.id = id;
        this.unread = 0;
    }

    public Badge copy() {
        Badge badge = new Badge(id);
        copyTo(badge);
        return badge;
    }

    /**
     * Copies only the mutable state; the target keeps its own final id.
     */
    public void copyTo(Badge badge) {
        badge.unread = unread;
        badge.indicator = indicator;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {return unread;}

    public boolean isDotOnly() {
        return unread <= 0 && indicator;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getUnreadCount() {
        return unread;
    }
}
