/*
 * Builds, for one database handle, the five DAOs used by the app and keeps them for the session's
 * lifetime. Each DaoConfig from the master's shared map is cloned and then given an identity scope
 * of the requested type, so the scope belongs to this session's copy and not to the master's map.
 * Each DAO is then built on its config and this session and registered under its entity class, so
 * the base session can route generic entity calls to it. clearIdentityScopes empties all five
 * caches together.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.leo.mhlogin.DB.dao.DepartmentDao;
import com.leo.mhlogin.DB.dao.GroupDao;
import com.leo.mhlogin.DB.dao.MessageDao;
import com.leo.mhlogin.DB.dao.SessionDao;
import com.leo.mhlogin.DB.dao.UserDao;
import com.leo.mhlogin.DB.entity.DepartmentEntity;
import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.SessionEntity;
import com.leo.mhlogin.DB.entity.UserEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig departmentConfig;
    private final DaoConfig userConfig;
    private final DaoConfig groupConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig sessionConfig;

    private final DepartmentDao departmentDao;
    private final UserDao userDao;
    private final GroupDao groupDao;
    private final MessageDao messageDao;
    private final SessionDao sessionDao;

    /**
     * daoConfigMap must hold entries for all five DAO classes, as DaoMaster's constructor
     * registers; a missing class makes get return null and the clone call throw.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the master's config untouched, so sessions built
        // with different scope types do not overwrite each other.
        departmentConfig = daoConfigMap.get(DepartmentDao.class).clone();
        departmentConfig.initIdentityScope(type);

        userConfig = daoConfigMap.get(UserDao.class).clone();
        userConfig.initIdentityScope(type);

        groupConfig = daoConfigMap.get(GroupDao.class).clone();
        groupConfig.initIdentityScope(type);

        messageConfig = daoConfigMap.get(MessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        sessionConfig = daoConfigMap.get(SessionDao.class).clone();
        sessionConfig.initIdentityScope(type);

        // DAOs are constructed only after their configs have scopes, since each DAO is handed its
        // config.
        departmentDao = new DepartmentDao(departmentConfig, this);
        userDao = new UserDao(userConfig, this);
        groupDao = new GroupDao(groupConfig, this);
        messageDao = new MessageDao(messageConfig, this);
        sessionDao = new SessionDao(sessionConfig, this);

        // registerDao keys each DAO by its entity class, which lets the base session's generic
        // insert, load and delete methods find the matching DAO.
        registerDao(DepartmentEntity.class, departmentDao);
        registerDao(UserEntity.class, userDao);
        registerDao(GroupEntity.class, groupDao);
        registerDao(MessageEntity.class, messageDao);
        registerDao(SessionEntity.class, sessionDao);
    }
    
    /**
     * After clearing, later loads go back to the database instead of returning cached objects,
     * which matters when rows were changed outside this session.
     */
    public void clearIdentityScopes() {
        departmentConfig.getIdentityScope().clear();
        userConfig.getIdentityScope().clear();
        groupConfig.getIdentityScope().clear();
        messageConfig.getIdentityScope().clear();
        sessionConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance on every call, built once in the constructor.
     */
    public DepartmentDao getDepartmentDao() {
        return departmentDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public SessionDao getSessionDao() {
        return sessionDao;
    }

}
