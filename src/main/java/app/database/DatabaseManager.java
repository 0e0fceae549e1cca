package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.DaoMaster;
import app.db.DaoSession;
import app.file.Logger;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * 本地数据库, one file per login id ("tt_<loginId>.db"). Rows are matched on their server key
 * (peer id, depart id, session key, message id + session key) so a reload updates in place.
 */
public class DatabaseManager {
    private static DatabaseManager instance = new DatabaseManager();
    private final Logger logger = Logger.getLogger(DatabaseManager.class);
    private DaoMaster.DevOpenHelper openHelper;
    private DaoSession daoSession;
    private int loginId;

    public static DatabaseManager getInstance() {
        return instance;
    }

    public synchronized void initDbHelp(Context ctx, int loginId) {
        if (openHelper != null && this.loginId == loginId) {
            return;
        }
        close();
        this.loginId = loginId;
        String dbName = "tt_" + loginId + ".db";
        logger.info("db#initDbHelp %s", dbName);
        openHelper = new DaoMaster.DevOpenHelper(ctx, dbName, null);
        daoSession = new DaoMaster(openHelper.getWritableDatabase()).newSession();
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            daoSession = null;
        }
    }

    public SQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public int getLoginId() {
        return loginId;
    }

    /** Identity scopes keep entities that a reset dropped from the tables; forget them. */
    public synchronized void clearCache() {
        if (daoSession != null) {
            daoSession.clearIdentityScopes();
        }
    }

    /* ---------- users ---------- */

    public synchronized void batchInsertOrUpdateUser(List<UserEntity> users) {
        UserDao dao = daoSession.getUserDao();
        for (UserEntity user : users) {
            UserEntity old = dao.queryBuilder().where(UserDao.Properties.PeerId.eq(user.getPeerId())).unique();
            user.setId(old == null ? null : old.getId());
        }
        dao.insertOrReplaceInTx(users);
    }

    public void insertOrUpdateUser(UserEntity user) {
        batchInsertOrUpdateUser(Collections.singletonList(user));
    }

    public synchronized List<UserEntity> loadAllUsers() {
        return daoSession.getUserDao().queryBuilder().orderAsc(UserDao.Properties.PinyinName).list();
    }

    public synchronized int getUserInfoLastTime() {
        UserEntity user = daoSession.getUserDao().queryBuilder().orderDesc(UserDao.Properties.Updated).limit(1).unique();
        return user == null ? 0 : user.getUpdated();
    }

    /* ---------- departments ---------- */

    public synchronized void batchInsertOrUpdateDepart(List<DepartmentEntity> departs) {
        DepartmentDao dao = daoSession.getDepartmentDao();
        for (DepartmentEntity depart : departs) {
            DepartmentEntity old = dao.queryBuilder().where(DepartmentDao.Properties.DepartId.eq(depart.getDepartId())).unique();
            depart.setId(old == null ? null : old.getId());
        }
        dao.insertOrReplaceInTx(departs);
    }

    public synchronized List<DepartmentEntity> loadAllDept() {
        return daoSession.getDepartmentDao().queryBuilder().orderAsc(DepartmentDao.Properties.Priority).list();
    }

    public synchronized int getDeptLastTime() {
        DepartmentEntity depart = daoSession.getDepartmentDao().queryBuilder()
                .orderDesc(DepartmentDao.Properties.Updated).limit(1).unique();
        return depart == null ? 0 : depart.getUpdated();
    }

    /* ---------- groups ---------- */

    public synchronized void batchInsertOrUpdateGroup(List<GroupEntity> groups) {
        GroupDao dao = daoSession.getGroupDao();
        for (GroupEntity group : groups) {
            GroupEntity old = dao.queryBuilder().where(GroupDao.Properties.PeerId.eq(group.getPeerId())).unique();
            group.setId(old == null ? null : old.getId());
        }
        dao.insertOrReplaceInTx(groups);
    }

    public void insertOrUpdateGroup(GroupEntity group) {
        batchInsertOrUpdateGroup(Collections.singletonList(group));
    }

    public synchronized List<GroupEntity> loadAllGroup() {
        return daoSession.getGroupDao().loadAll();
    }

    public synchronized void deleteGroup(int groupId) {
        daoSession.getGroupDao().queryBuilder().where(GroupDao.Properties.PeerId.eq(groupId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        clearCache();
    }

    /* ---------- sessions ---------- */

    public synchronized void batchInsertOrUpdateSession(List<SessionEntity> sessions) {
        SessionDao dao = daoSession.getSessionDao();
        for (SessionEntity session : sessions) {
            SessionEntity old = dao.queryBuilder().where(SessionDao.Properties.SessionKey.eq(session.getSessionKey())).unique();
            session.setId(old == null ? null : old.getId());
        }
        dao.insertOrReplaceInTx(sessions);
    }

    public void insertOrUpdateSession(SessionEntity session) {
        batchInsertOrUpdateSession(Collections.singletonList(session));
    }

    public synchronized List<SessionEntity> loadAllSession() {
        return daoSession.getSessionDao().queryBuilder().orderDesc(SessionDao.Properties.Updated).list();
    }

    public synchronized int getSessionLastTime() {
        SessionEntity session = daoSession.getSessionDao().queryBuilder()
                .orderDesc(SessionDao.Properties.Updated).limit(1).unique();
        return session == null ? 0 : session.getUpdated();
    }

    public synchronized void deleteSession(String sessionKey) {
        daoSession.getSessionDao().queryBuilder().where(SessionDao.Properties.SessionKey.eq(sessionKey))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        clearCache();
    }

    /* ---------- messages ---------- */

    /**
     * A message is identified by its id within its session. A sent message changes id when the
     * server acks it, so the old (local) id is passed to find the row again.
     */
    public synchronized long insertOrUpdateMessage(MessageEntity message, int oldMsgId) {
        MessageDao dao = daoSession.getMessageDao();
        MessageEntity old = dao.queryBuilder().where(MessageDao.Properties.SessionKey.eq(message.getSessionKey()),
                MessageDao.Properties.MsgId.eq(oldMsgId)).unique();
        message.setId(old == null ? null : old.getId());
        return dao.insertOrReplace(message);
    }

    public long insertOrUpdateMessage(MessageEntity message) {
        return insertOrUpdateMessage(message, message.getMsgId());
    }

    /**
     * Up to count messages of the session older than lastMsgId (0 means from the newest), returned
     * oldest first.
     */
    public synchronized List<MessageEntity> getHistoryMsg(String sessionKey, int lastMsgId, int count) {
        QueryBuilder<MessageEntity> qb = daoSession.getMessageDao().queryBuilder()
                .where(MessageDao.Properties.SessionKey.eq(sessionKey));
        if (lastMsgId > 0) {
            qb.where(MessageDao.Properties.MsgId.lt(lastMsgId));
        }
        List<MessageEntity> list = new ArrayList<>(qb.orderDesc(MessageDao.Properties.Created,
                MessageDao.Properties.MsgId).limit(count).list());
        Collections.reverse(list);
        return list;
    }

    public synchronized void deleteSessionMessages(String sessionKey) {
        daoSession.getMessageDao().queryBuilder().where(MessageDao.Properties.SessionKey.eq(sessionKey))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        clearCache();
    }
}
