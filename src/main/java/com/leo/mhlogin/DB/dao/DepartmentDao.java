package com.leo.mhlogin.DB.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;

import com.leo.mhlogin.DB.entity.DepartmentEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Department".
 */
public class DepartmentDao extends AbstractDao<DepartmentEntity, Long> {

    public static final String TABLENAME = "Department";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DepartId = new Property(1, int.class, "departId", false, "DEPART_ID");
        public final static Property DepartName = new Property(2, String.class, "departName", false, "DEPART_NAME");
        public final static Property Priority = new Property(3, int.class, "priority", false, "PRIORITY");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Created = new Property(5, int.class, "created", false, "CREATED");
        public final static Property Updated = new Property(6, int.class, "updated", false, "UPDATED");
    }

    public DepartmentDao(DaoConfig config) {
        super(config);
    }

    public DepartmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'Department' (" +
                "'_id' INTEGER PRIMARY KEY ," +
                "'DEPART_ID' INTEGER NOT NULL UNIQUE ," +
                "'DEPART_NAME' TEXT NOT NULL ," +
                "'PRIORITY' INTEGER NOT NULL ," +
                "'STATUS' INTEGER NOT NULL ," +
                "'CREATED' INTEGER NOT NULL ," +
                "'UPDATED' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Department'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DepartmentEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDepartId());
        stmt.bindString(3, entity.getDepartName());
        stmt.bindLong(4, entity.getPriority());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getCreated());
        stmt.bindLong(7, entity.getUpdated());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected DepartmentEntity readEntity(Cursor cursor, int offset) {
        return new DepartmentEntity(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6));
    }

    @Override
    protected void readEntity(Cursor cursor, DepartmentEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDepartId(cursor.getInt(offset + 1));
        entity.setDepartName(cursor.getString(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setCreated(cursor.getInt(offset + 5));
        entity.setUpdated(cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(DepartmentEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DepartmentEntity entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
