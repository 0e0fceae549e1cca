/*
 * Stores a latitude and longitude as doubles, with value equality and hashing over both. It has
 * describeContents, writeToParcel and a CREATOR in the shapes Parcelable uses, though the class
 * does not declare that interface.
 */
package com.valvolor.mhbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLng2 {



    private double latitude; //纬度

    private double longitude; //经度

    public LatLng2() {

    }

    public LatLng2(double latitude, double longitude) {

        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int describeContents() {

        return 0;
    }

    // 纬度
    public double getLatitude() {
        return latitude;
    }

    // 经度
    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Compares exact bit patterns from doubleToLongBits, so NaN equals NaN and 0.0 differs from
     * -0.0, matching the bits hashCode uses.
     */
    public boolean equals(Object obj) {

        if (obj == null) {

            return false;
        }

        if (this == obj) {

            return true;
        }

        if (!(obj instanceof LatLng2)) {

            return false;
        }

        LatLng2 other = (LatLng2) obj;

        return (
                Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.latitude) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.longitude));
    }

    /**
     * Writes latitude then longitude, so a reader must take them in that order; the flags argument
     * is ignored.
     */
    public void writeToParcel(Parcel parcel, int i) {


        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);

    }

    /**
     * Folds each 64-bit pattern to 32 bits by xoring its halves, then combines them as 31 * lat +
     * lng. Example: latitude 0.0 folds to 0, so the hash is just the longitude's folded bits.
     */
    public int hashCode() {

        long latBits = Double.doubleToLongBits(latitude);
        long lngBits = Double.doubleToLongBits(longitude);
        int result = (int) (latBits ^ (latBits >>> 32));
        return 31 * result + (int) (lngBits ^ (lngBits >>> 32));
    }

    /**
     * Example: new LatLng2(1.5, 2.0) gives lat/lng: (1.5,2.0).
     */
    public String toString() {


        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("lat/lng: ").append("(").append(this.latitude).append(",").append(this.longitude).append(")");


        return stringBuffer.toString();
    }
    public static final Parcelable.Creator<LatLng2> CREATOR = new Parcelable.Creator<LatLng2>() {

        @Override
        public LatLng2[] newArray(int size) {

            return new LatLng2[size];
        }

        @Override
        public LatLng2 createFromParcel(Parcel source) {

            return null;
        }
    };


}
