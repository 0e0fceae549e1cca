/*
 * Holds an array of history entities so a Runnable can pass them to NaviManager's synchronous
 * history update when it runs.
 */
package com.valvolor.mhnavi;

import com.valvolor.mhnavi.sql.MapHistoryEntity;

public class UpdateMapEntityRunnable implements Runnable {
    public MapHistoryEntity[] entities;

    public UpdateMapEntityRunnable(MapHistoryEntity[] entities){
        this.entities = entities;
    }

    @Override
    public void run() {
        NaviManager.getInstance().syncUpdateSearchHistoryEntity(entities);
    }
}
