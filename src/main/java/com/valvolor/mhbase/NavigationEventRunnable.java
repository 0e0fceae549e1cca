package com.valvolor.mhbase;

import com.valvolor.mhbase.data.NaviInfo;
import com.valvolor.mhbase.data.Protocol;

/**
 * Sends a navigation message: 0x31 guidance data, 0x50/0x51 navigation projection notices,
 * 0x52/0x53 navigation start/stop.
 */
public class NavigationEventRunnable implements Runnable {

    private final int type;
    private NaviInfo naviInfo;
    private String currentRoad;

    public NavigationEventRunnable(int type) {
        this.type = type;
    }

    public void setNaviInfo(NaviInfo naviInfo) {
        this.naviInfo = naviInfo;
    }

    public void setCurrentRoad(String currentRoad) {
        this.currentRoad = currentRoad;
    }

    @Override
    public void run() {
        BManager manager = BManager.getInstance();
        switch (type) {
            case Protocol.NAV_DATA_TYPE:
                manager.sendNaviDataInfo(naviInfo, currentRoad);
                break;
            case Protocol.START_NAV_SCREEN_PROJECTION_NOTICE:
                manager.sendReqNaviStartNotice();
                break;
            case Protocol.STOP_NAV_SCREEN_PROJECTION_NOTICE:
                manager.sendReqNaviStopNotice();
                break;
            case Protocol.START_NAVIGATION_NOTICE:
                manager.sendNaviStart();
                break;
            case Protocol.STOP_NAVIGATION_NOTICE:
                manager.sendNaviStop();
                break;
            default:
                break;
        }
    }
}
