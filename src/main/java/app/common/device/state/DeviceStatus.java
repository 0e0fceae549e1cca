package app.common.device.state;

/**
 * Whether the car is online, set by MainActivity1 from BManager's online/offline notices and read
 * by the screens that need the car.
 */
public class DeviceStatus {
    private static volatile boolean online = false;

    public static void setOnline(boolean isOnline) {
        online = isOnline;
    }

    public static boolean isOnline() {
        return online;
    }
}
