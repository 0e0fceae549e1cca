package com.valvolor.mhbase.data;

/**
 * What the car's QR code carries: its name and the hotspot it expects. Stored as JSON with gson.
 */
public class ScanResultInfo {
    private String deviceName;
    private String ssid;
    private String password;

    public ScanResultInfo() {
    }

    public ScanResultInfo(String deviceName, String ssid, String password) {
        this.deviceName = deviceName;
        this.ssid = ssid;
        this.password = password;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
