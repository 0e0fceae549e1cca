package base.car.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Body of the car's "Version" comm reply (FixedBlock body, little endian):
 * customer[32], deviceType[32], svnVersion int32, dayVersion int32 (yyyyMMdd).
 */
public class DeviceVersionInfo {
    public static final int totalSize = 32 + 32 + 4 + 4;
    private String customer = "";
    private String deviceType = "";
    private int svnVersion;
    private int dayVersion;

    public DeviceVersionInfo fromBytes(byte[] b) {
        ByteBuffer buffer = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        byte[] text = new byte[32];
        buffer.get(text);
        customer = new String(text, StandardCharsets.UTF_8).trim();
        buffer.get(text);
        deviceType = new String(text, StandardCharsets.UTF_8).trim();
        svnVersion = buffer.getInt();
        dayVersion = buffer.getInt();
        return this;
    }

    public byte[] toBytes() {
        ByteBuffer bytes = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
        bytes.put(java.util.Arrays.copyOf(customer.getBytes(StandardCharsets.UTF_8), 32));
        bytes.put(java.util.Arrays.copyOf(deviceType.getBytes(StandardCharsets.UTF_8), 32));
        bytes.putInt(svnVersion);
        bytes.putInt(dayVersion);
        return bytes.array();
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
