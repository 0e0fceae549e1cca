/*
 * Holds the location data that Gson writes into and reads from a location message's JSON content,
 * with no logic beyond getters and setters. Gson uses the field names as JSON keys, so renaming a
 * field changes the format of sent and stored content, and JSON written under the old name would
 * no longer fill it.
 */
package com.leo.mhlogin.imservice.entity;

public class location {
    /**
     * Path and url start empty rather than null; Gson builds objects through the implicit
     * no-argument constructor, so JSON lacking these keys leaves them as empty strings.
     */
    private String path = "";
    private String url = "";

    /**
     * 加载状态
     */
    private int loadStatus;
    //经度
    private double longitude;
    /**
     * Both parse methods copy this value, and longitude, straight into the matching
     * LocationMessage fields.
     */
    private double latitude;
    /**
     * The address is the only field buildForSend reads back from the serialized JSON.
     */
    private String address;
    //速度
    private float speed;
    //方向
    private float direction;
    //海拔高度
    private double altitude;
    //坐标系类型
    private int coordinateType;
    //定位类型
    private int locationMode;
    //地理位置删除标志
    private int deleteFlg;

    public String getAddress() {
        return address;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int getDeleteFlg() {
        return deleteFlg;
    }

    public float getDirection() {
        return direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPath() {
        return path;
    }

    public float getSpeed() {
        return speed;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setDeleteFlg(int deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
