/*
 * Describes one media entry, a file path plus a flag saying whether it is a video, and makes it a
 * Parcelable so that lists of entries such as BackUpFile.mediaList can be parcelled.
 */
package com.leo.mhlogin.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaAdapter_Data implements Parcelable {

    public String path;
    public boolean isVideo;

    public MediaAdapter_Data() {
    }

    @Override
    public String toString() {
        return "MediaAdapter_Data{" +
                "path='" + path + '\'' +
                ", isVideo=" + isVideo +
                '}';
    }

    public static final Creator<MediaAdapter_Data> CREATOR = new Creator<MediaAdapter_Data>() {

        @Override
        public MediaAdapter_Data createFromParcel(Parcel source) {
            return new MediaAdapter_Data(source);
        }

        @Override
        public MediaAdapter_Data[] newArray(int size) {
            return new MediaAdapter_Data[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // Parcel has no plain boolean write here, so the flag goes out as one byte, 1 for true and
        // 0 for false.
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
    }

    public MediaAdapter_Data(Parcel parcel) {
        // Reads must follow the write order exactly, path first and then the flag byte; any
        // nonzero byte counts as true.
        this.path = parcel.readString();
        this.isVideo = parcel.readByte() != 0;
    }
}
