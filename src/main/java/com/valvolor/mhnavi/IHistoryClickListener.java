/*
 * Receives a clicked history row's position and entity from MapHistoryListAdapter.
 */
package com.valvolor.mhnavi;

import com.valvolor.mhnavi.sql.MapHistoryEntity;

public interface IHistoryClickListener {
    public void onHistoryClick(int pos, MapHistoryEntity item);
}
