package lib.upgrade.core.firmware.event;

/**
 * The firmware package has been downloaded to filePath and can be sent to the car.
 */
public class SendUpgradeFirmwareEvent {
    private final String filePath;

    public SendUpgradeFirmwareEvent(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
