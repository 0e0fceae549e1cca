/*
 * Defines the database schema at version 12 for five entity DAOs (department, user, group, message
 * and session). Static helpers create or drop all five tables in one call. An SQLiteOpenHelper
 * subclass creates them when the database file is new, and a development subclass wipes and
 * rebuilds them whenever the version changes. An instance registers each DAO class with greenDAO's
 * AbstractDaoMaster, and newSession passes the resulting config map to a new DaoSession, which
 * copies the configs it needs.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.leo.mhlogin.DB.dao.DepartmentDao;
import com.leo.mhlogin.DB.dao.GroupDao;
import com.leo.mhlogin.DB.dao.MessageDao;
import com.leo.mhlogin.DB.dao.SessionDao;
import com.leo.mhlogin.DB.dao.UserDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 12).
 */
public class DaoMaster extends AbstractDaoMaster {

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The same ifNotExists flag goes to every DAO, so all five tables are created under one
        // rule; onCreate passes false because SQLiteOpenHelper calls it only for a freshly created
        // database.
        DepartmentDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        GroupDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        SessionDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DepartmentDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        GroupDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        SessionDao.dropTable(db, ifExists);
    }
    
    /**
     * Passing SCHEMA_VERSION to SQLiteOpenHelper makes it compare the stored version with 12 and
     * call onUpgrade when the stored one is lower; onUpgrade is left to subclasses.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any upgrade, for example from 11 to 12, discards every stored row: all tables are
         * dropped with ifExists true, so a table that is missing does not stop the drop, and
         * onCreate then rebuilds them empty in the current layout.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Shared by the helper and the master; raising it is what triggers onUpgrade on an existing
     * database.
     */
    public static final int SCHEMA_VERSION = 12;

    /**
     * Each registerDaoClass adds that DAO's config to daoConfigMap, and DaoSession looks configs
     * up by these same classes, so a DAO left out here would make that lookup return null.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DepartmentDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(GroupDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(SessionDao.class);
    }
    
    /**
     * The default Session scope caches loaded entities by key within one session, so repeated
     * loads of a row return the same object.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
