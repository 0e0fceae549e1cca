/*
 * Bundles one group record, its member list, a display name and a selection flag into a single
 * Parcelable. The constructor counts the members whose level equals 1 once, and that count travels
 * through the Parcel as a stored value. The member records themselves are written with their own
 * Parcel format. writeToParcel and the Parcel constructor must list the fields in the same order,
 * or the restored fields shift into the wrong slots.
 */
package com.leo.mhlogin.udpmcs_socket.gui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupInfo implements Parcelable {
    public boolean selected = false;
    public ST_VoipGroupInfo groupInfo;
    public ArrayList<ST_VoipObjInfo> members = new ArrayList<>();
    public int onlineCount;
    public String groupName;

    /**
     * A null memberList leaves members as the fresh empty list and onlineCount at 0; selected is
     * not set here and stays false. For example, levels [1, 0, 1] give onlineCount 2. Later edits
     * to members do not change the count.
     */
    public GroupInfo(ST_VoipGroupInfo info, ArrayList<ST_VoipObjInfo> memberList, String groupName) {
        this.groupInfo = info;
        int online = 0;
        if (null != memberList) {
            this.members = memberList;
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).level == 1)
                    online++;
            }
        }
        onlineCount = online;
        this.groupName = groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (record, count, members, name, flag) is the exact order the Parcel
        // constructor reads back; the boolean goes as one byte, 1 or 0.
        dest.writeParcelable(this.groupInfo, flags);
        dest.writeInt(this.onlineCount);
        dest.writeTypedList(this.members);
        dest.writeString(this.groupName);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores onlineCount as written instead of recounting the members.
     */
    public GroupInfo(Parcel in) {
        this.groupInfo = in.readParcelable(ST_VoipGroupInfo.class.getClassLoader());
        this.onlineCount = in.readInt();
        this.members = in.createTypedArrayList(ST_VoipObjInfo.CREATOR);
        this.groupName = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}
