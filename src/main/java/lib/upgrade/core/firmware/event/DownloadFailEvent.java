package lib.upgrade.core.firmware.event;

/**
 * The firmware download failed; errorType is the simple name of the exception.
 */
public class DownloadFailEvent {
    private final String errorType;

    public DownloadFailEvent(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
