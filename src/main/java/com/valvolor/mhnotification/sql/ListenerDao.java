package com.valvolor.mhnotification.sql;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * @Description: 通知开关表操作
 */
@Dao
public interface ListenerDao {

    @Query("SELECT * FROM listener")
    List<ListenerEntity> getAllListenerList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ListenerEntity entity);

    @Update
    void update(ListenerEntity entity);

    // 按主键 appId 删除
    @Delete
    void delete(ListenerEntity entity);
}
