package com.valvolor.mhnavi.sql;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MapDao {
    /**
     * Newest first.
     */
    @Query("SELECT * FROM map_history ORDER BY id DESC")
    LiveData<List<MapHistoryEntity>> getAllHistoryEntity();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistoryEntity(MapHistoryEntity... entities);

    @Update
    void updateHistoryEntity(MapHistoryEntity... entities);

    @Query("DELETE FROM map_history")
    void deleteAllHistoryEntity();
}
