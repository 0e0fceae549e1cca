package app.common.support.state;

import com.valvolor.mhbase.data.ScanResultInfo;

/**
 * MainActivity1's view state: hotspot open (apEnabled, mainFlag), car online (secondaryFlag),
 * floating icon shown (thirdFlag) and the brightness saved before dimming (index).
 */
public class MainState {
    private boolean mainFlag;
    private boolean apEnabled;
    private boolean secondaryFlag;
    private boolean thirdFlag;
    private int mode;
    private int level;
    private int count;
    private int index;
    private ScanResultInfo deviceInfo;

    /**
     * 设备已连接: the car is online.
     */
    public boolean isConnected() {
        return secondaryFlag;
    }

    /**
     * 等待连接: the hotspot is open and the car not yet online.
     */
    public boolean isConnecting() {
        return !secondaryFlag && (apEnabled || mainFlag);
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

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    public void setSecondaryFlag(boolean secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
    }

    public boolean isThirdFlag() {
        return thirdFlag;
    }

    public void setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ScanResultInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(ScanResultInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
