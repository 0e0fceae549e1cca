package com.valvolor.mhbase;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of PictureSelectActivity (extra "picture_result"): the picture file it delivers (the
 * crop's output when cropped), that file as a file:// Uri, and whether it was cropped.
 */
public class PictureBean implements Parcelable {
    private String originalPath;
    private Uri uri;
    private boolean cropped;

    public PictureBean(String originalPath, Uri uri, boolean cropped) {
        this.originalPath = originalPath;
        this.uri = uri;
        this.cropped = cropped;
    }

    protected PictureBean(Parcel in) {
        originalPath = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        cropped = in.readByte() != 0;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isCropped() {
        return cropped;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalPath);
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (cropped ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
