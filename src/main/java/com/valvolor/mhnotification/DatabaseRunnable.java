/*
 * Performs one database write off the UI thread: it carries a ListenerEntity and an operation
 * code, and run sends the entity to the matching insert, update or delete method of the
 * ListenerDatabase DAO. NoticeManager creates these and submits them to BManager's pool.
 */
package com.valvolor.mhnotification;

import com.valvolor.mhnotification.sql.ListenerDatabase;
import com.valvolor.mhnotification.sql.ListenerEntity;

/**
 * @Description: 数据库工作线程
 */
public class DatabaseRunnable implements Runnable {
    /**
     * Should be one of the three constants below; any other value makes run do nothing.
     */
    private int type;
    private ListenerEntity entity;
    public static final int INSERT_TYPE = 0;
    public static final int UPDATE_TYPE = 1;
    public static final int DELETE_TYPE = 2;

    public DatabaseRunnable(int type, ListenerEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    @Override
    public void run() {
        switch (type) {
            case INSERT_TYPE:
                // The database is opened with the Application stored by NoticeManager, so
                // NoticeManager.starUp must have set it before any of these runs.
                ListenerDatabase.getInstance(NoticeManager.getInstance().getmApplication()).getListenerDao().insert(entity);
                break;
            case UPDATE_TYPE:
                ListenerDatabase.getInstance(NoticeManager.getInstance().getmApplication()).getListenerDao().update(entity);
                break;
            case DELETE_TYPE:
                ListenerDatabase.getInstance(NoticeManager.getInstance().getmApplication()).getListenerDao().delete(entity);
                break;
        }
    }
}
