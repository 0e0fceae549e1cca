/*
 * Saves each given tip that has a location into the search history through NaviManager's
 * synchronous insert, on whatever thread runs it. Tips without a point are skipped, and a null
 * array inserts nothing.
 */
package com.valvolor.mhnavi;

import com.amap.api.services.help.Tip;
import com.valvolor.mhnavi.sql.MapHistoryEntity;

public class InsertMapHistoryEntityRunnable implements Runnable {
    private final Tip[] tips;

    public InsertMapHistoryEntityRunnable(Tip... tips) {
        this.tips = tips;
    }

    @Override
    public void run() {
        if (tips != null) {
            for (int i = 0;i < tips.length; i++) {
                if (tips[i].getPoint() != null) {
                    double latitude = tips[i].getPoint().getLatitude();
                    double longitude = tips[i].getPoint().getLongitude();
                    NaviManager.getInstance().syncInsertSearchHistoryEntity(new MapHistoryEntity(tips[i].getName(), tips[i].getAddress(), -1, latitude, longitude));
                }
            }
        }
    }
}
