package vendor.app.core.model.event;

/**
 * The car's firmware version, posted by MainActivity1 when the "Version" reply arrives and
 * awaited by MyCarInfoActivity to start the firmware check.
 */
public class VersionEvent {
    private final String customer;
    private final String deviceType;
    private final int svnVersion;
    private final int dayVersion;

    public VersionEvent(String customer, String deviceType, int svnVersion, int dayVersion) {
        this.customer = customer;
        this.deviceType = deviceType;
        this.svnVersion = svnVersion;
        this.dayVersion = dayVersion;
    }

    public String getCustomer() {
        return customer;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getSvnVersion() {
        return svnVersion;
    }

    public int getDayVersion() {
        return dayVersion;
    }
}
