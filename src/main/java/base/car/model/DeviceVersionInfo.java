package base.car.model;

import java.nio.charset.StandardCharsets;

/**
 * Body of the car's "Version" comm reply (FixedBlock body): UTF-8 text, NUL padded,
 * "CUSTOMER DEVICETYPE SVNVERSION DATE", e.g. "VALVOLOR MH-CAR01 690 2024-05-01"; the date may
 * also be written 20240501 and becomes dayVersion 20240501.
 */
public class DeviceVersionInfo {
    private String customer = "";
    private String deviceType = "";
    private int svnVersion;
    private int dayVersion;

    /**
     * Missing or unreadable fields stay empty / 0.
     */
    public DeviceVersionInfo fromBytes(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).replace('\0', ' ').trim();
        String[] parts = text.isEmpty() ? new String[0] : text.split("\\s+");
        customer = parts.length > 0 ? parts[0] : "";
        deviceType = parts.length > 1 ? parts[1] : "";
        svnVersion = parts.length > 2 ? toInt(parts[2]) : 0;
        dayVersion = parts.length > 3 ? toInt(parts[3].replace("-", "")) : 0;
        return this;
    }

    public byte[] toBytes() {
        return (customer + " " + deviceType + " " + svnVersion + " " + dayVersion).getBytes(StandardCharsets.UTF_8);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getSvnVersion() {
        return svnVersion;
    }

    public void setSvnVersion(int svnVersion) {
        this.svnVersion = svnVersion;
    }

    public int getDayVersion() {
        return dayVersion;
    }

    public void setDayVersion(int dayVersion) {
        this.dayVersion = dayVersion;
    }
}
