package app.model;

/**
 * The car as stored (gson JSON) in SharedPreference's "my car info": the hotspot SSID from the
 * scan, the name and the versions read from the car's vehicle info.
 */
public class CarInfo {
    private String ssid;
    private String name;
    private String hardwareVersion;
    private String mouiVersion;
    private String moosVersion;
    private String bootVersion;
    private String screenResolution;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getMouiVersion() {
        return mouiVersion;
    }

    public void setMouiVersion(String mouiVersion) {
        this.mouiVersion = mouiVersion;
    }

    public String getMoosVersion() {
        return moosVersion;
    }

    public void setMoosVersion(String moosVersion) {
        this.moosVersion = moosVersion;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }
}
