package com.valvolor.mhnotification.sql;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * @Description: 通知开关数据库，单例
 */
@Database(entities = {ListenerEntity.class}, version = 1, exportSchema = false)
public abstract class ListenerDatabase extends RoomDatabase {

    private static volatile ListenerDatabase instance;

    public abstract ListenerDao getListenerDao();

    public static ListenerDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ListenerDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ListenerDatabase.class, "listener.db").build();
                }
            }
        }
        return instance;
    }
}
