/*
 * Holds a named backup made of a list of MediaAdapter_Data items and lets it travel inside an
 * Android Parcel, writing the name and then the list and reading them back in that same order.
 */
package com.leo.mhlogin.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BackUpFile implements Parcelable {

    public String backupName;
    public List<MediaAdapter_Data> mediaList;

    public BackUpFile() { }

    public static final Creator<BackUpFile> CREATOR = new Creator<BackUpFile>() {

        @Override
        public BackUpFile createFromParcel(Parcel source) {
            return new BackUpFile(source);
        }

        @Override
        public BackUpFile[] newArray(int size) {
            return new BackUpFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backupName);
        // Parcel.writeList stores each element as a Parcelable, and a null list is written as a
        // negative length.
        dest.writeList(this.mediaList);
    }

    public BackUpFile(Parcel parcel) {
        backupName = parcel.readString();
        // readList appends into an existing list, so a fresh list is created first; a list that
        // was null when written comes back empty here.
        this.mediaList = new ArrayList<>();
        // The MediaAdapter_Data class loader is needed so that readList can find its CREATOR when
        // it rebuilds each element.
        parcel.readList(mediaList, MediaAdapter_Data.class.getClassLoader());
    }

}
