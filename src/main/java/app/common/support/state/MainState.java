package app.common.support.state;

import com.valvolor.mhbase.data.ScanResultInfo;

/**
 * MainActivity1's view state: hotspot open (apEnabled, mainFlag), car online (carOnline),
 * floating icon shown (floatIconShown) and the brightness saved before dimming (savedBrightness).
 */
public class MainState {
    private boolean mainFlag;
    private boolean apEnabled;
    private boolean carOnline;
    private boolean floatIconShown;
    private int mode;
    private int level;
    private int count;
    private int savedBrightness;
    private ScanResultInfo deviceInfo;

    /**
     * 设备已连接: the car is online.
     */
    public boolean isConnected() {
        return carOnline;
    }

    /**
     * 等待连接: the hotspot is open and the car not yet online.
     */
    public boolean isConnecting() {
        return !carOnline && (apEnabled || mainFlag);
    }

    public boolean isMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(boolean mainFlag) {
        this.mainFlag = mainFlag;
    }

    public boolean isApEnabled() {
        return apEnabled;
    }

    public void setApEnabled(boolean apEnabled) {
        this.apEnabled = apEnabled;
    }

    public boolean isCarOnline() {
        return carOnline;
    }

    public void setCarOnline(boolean carOnline) {
        this.carOnline = carOnline;
    }

    public boolean isFloatIconShown() {
        return floatIconShown;
    }

    public void setFloatIconShown(boolean floatIconShown) {
        this.floatIconShown = floatIconShown;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSavedBrightness() {
        return savedBrightness;
    }

    public void setSavedBrightness(int savedBrightness) {
        this.savedBrightness = savedBrightness;
    }

    public ScanResultInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(ScanResultInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
