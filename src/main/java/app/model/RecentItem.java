/*
 * Holds recent-conversation info and a client state for one entry, with a getter and setter for
 * each. Each one-argument constructor leaves the other field as a fresh default object. The
 * getters therefore return non-null until a setter or the two-argument constructor passes null.
 */
package app.model;

import com.leo.mhlogin.imservice.entity.RecentInfo;

public class RecentItem {
    public RecentInfo recentInfo = new RecentInfo();
    public ClientState state = new ClientState();

    public RecentInfo getRecentInfo() {
        return recentInfo;
    }

    public ClientState getState() {
        return state;
    }

    public void setRecentInfo(RecentInfo recentInfo) {
        this.recentInfo = recentInfo;
    }

    public void setState(ClientState state) {
        this.state = state;
    }

    public RecentItem(RecentInfo recentInfo, ClientState state) {
        this.recentInfo = recentInfo;
        this.state = state;
    }

    public RecentItem(RecentInfo recentInfo) {
        this.recentInfo = recentInfo;
    }

    public RecentItem(ClientState state) {
        this.state = state;
    }
}
