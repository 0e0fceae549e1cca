package com.valvolor.mhnavi.sql;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The search history of the map screen.
 */
@Database(entities = {MapHistoryEntity.class}, version = 1, exportSchema = false)
public abstract class MapDatabase extends RoomDatabase {
    private static final String DB_NAME = "map_history.db";
    private static volatile MapDatabase instance;

    public abstract MapDao getMapDao();

    public static MapDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MapDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MapDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }
}
