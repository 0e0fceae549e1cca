package app.filetransfer.manager;

import app.database.DatabaseManager;
import app.file.Logger;
import app.im.base.proto.MessageProto;
import app.timeout.ReplyTask;

import com.google.protobuf.CodedInputStream;
import com.leo.mhlogin.DB.entity.DepartmentEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.manager.IMSocketManager;

import im.client.app.service.event.BusEvent;
import im.client.app.service.event.UserInfoEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人与部门: loaded from the local database first, then brought up to date from the server
 * (only what changed since the newest local row). Online status comes with the status list and
 * each status push; it is not stored.
 */
public class ContactManager extends ServiceBase {
    private static ContactManager instance = new ContactManager();
    private final Logger logger = Logger.getLogger(ContactManager.class);
    private final Map<Integer, UserEntity> userMap = new ConcurrentHashMap<>();
    private final Map<Integer, DepartmentEntity> departmentMap = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> loginStatus = new ConcurrentHashMap<>();
    private volatile boolean userDataReady;

    public static ContactManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        userMap.clear();
        departmentMap.clear();
        loginStatus.clear();
        userDataReady = false;
    }

    /** created / updated stay 0 until the user list sets them (they drive the next sync) */
    public static UserEntity buildUser(MessageProto.UserInfo info) {
        return new UserEntity(null, info.getUserId(), info.getUserGender(), info.getUserNickName(),
                info.getUserDomain(), info.getUserRealName(), info.getAvatarUrl(), info.getUserTel(),
                info.getEmail(), info.getDepartmentId(), info.getStatus(), 0, 0);
    }

    public void onLoginSuccess() {
        DatabaseManager db = DatabaseManager.getInstance();
        for (UserEntity user : db.loadAllUsers()) {
            userMap.put(user.getPeerId(), user);
        }
        for (DepartmentEntity depart : db.loadAllDept()) {
            departmentMap.put(depart.getDepartId(), depart);
        }
        reqGetDepartment(db.getDeptLastTime());
        reqGetAllUsers(db.getUserInfoLastTime());
    }

    private int loginId() {
        return LoginController.getInstance().getLoginId();
    }

    public void reqGetDepartment(int lastUpdateTime) {
        MessageProto.IMDepartmentReq req = MessageProto.IMDepartmentReq.newBuilder()
                .setUserId(loginId()).setLatestUpdateTime(lastUpdateTime).build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_BUDDY_LIST_VALUE,
                MessageProto.BuddyListCmdID.CID_BUDDY_LIST_DEPARTMENT_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        onRepDepartment(MessageProto.IMDepartmentRsp.parseFrom(input));
                    }
                });
    }

    private void onRepDepartment(MessageProto.IMDepartmentRsp rsp) {
        List<DepartmentEntity> changed = new ArrayList<>();
        for (MessageProto.DepartInfo info : rsp.getDeptListList()) {
            DepartmentEntity depart = new DepartmentEntity(null, info.getDeptId(), info.getDeptName(),
                    info.getPriority(), info.getDeptStatus(), rsp.getLatestUpdateTime(), rsp.getLatestUpdateTime());
            departmentMap.put(depart.getDepartId(), depart);
            changed.add(depart);
        }
        if (!changed.isEmpty()) {
            DatabaseManager.getInstance().batchInsertOrUpdateDepart(changed);
        }
        triggerEvent(UserInfoEvent.USER_INFO_UPDATE);
    }

    public void reqGetAllUsers(int lastUpdateTime) {
        MessageProto.IMAllUserReq req = MessageProto.IMAllUserReq.newBuilder()
                .setUserId(loginId()).setLatestUpdateTime(lastUpdateTime).build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_BUDDY_LIST_VALUE,
                MessageProto.BuddyListCmdID.CID_BUDDY_LIST_ALL_USER_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        onRepAllUsers(MessageProto.IMAllUserRsp.parseFrom(input));
                    }
                });
    }

    private void onRepAllUsers(MessageProto.IMAllUserRsp rsp) {
        List<UserEntity> changed = new ArrayList<>();
        for (MessageProto.UserInfo info : rsp.getUserListList()) {
            UserEntity user = buildUser(info);
            user.setCreated(rsp.getLatestUpdateTime());
            user.setUpdated(rsp.getLatestUpdateTime());
            changed.add(user);
        }
        if (!changed.isEmpty()) {
            DatabaseManager.getInstance().batchInsertOrUpdateUser(changed);
        }
        for (UserEntity user : changed) {
            Integer status = loginStatus.get(user.getPeerId());
            user.setUserLoginStatus(status == null ? 0 : status);
            userMap.put(user.getPeerId(), user);
        }
        userDataReady = true;
        triggerEvent(UserInfoEvent.USER_INFO_OK);
        reqGetUsersStatus();
    }

    public void reqGetUsersStatus() {
        MessageProto.IMUsersStatReq req = MessageProto.IMUsersStatReq.newBuilder().setUserId(loginId())
                .addAllUserIdList(userMap.keySet()).build();
        IMSocketManager.getInstance().sendRequest(req, MessageProto.ServiceID.SID_BUDDY_LIST_VALUE,
                MessageProto.BuddyListCmdID.CID_BUDDY_LIST_USERS_STATUS_REQUEST_VALUE, new ReplyTask() {
                    @Override
                    public void onReply(CodedInputStream input) throws Exception {
                        for (MessageProto.UserStat stat : MessageProto.IMUsersStatRsp.parseFrom(input).getUserStatListList()) {
                            setLoginStatus(stat);
                        }
                        EventBus.getDefault().post(BusEvent.USERS_LOGIN_STATUS_LIST_SUCCESS);
                    }
                });
    }

    private void setLoginStatus(MessageProto.UserStat stat) {
        loginStatus.put(stat.getUserId(), stat.getStatusValue());
        UserEntity user = userMap.get(stat.getUserId());
        if (user != null) {
            user.setUserLoginStatus(stat.getStatusValue());
        }
    }

    public void onPush(int commandId, CodedInputStream input) throws Exception {
        if (commandId == MessageProto.BuddyListCmdID.CID_BUDDY_LIST_USER_STATUS_NOTIFY_VALUE) {
            setLoginStatus(MessageProto.IMUserStatNotify.parseFrom(input).getUserStat());
            EventBus.getDefault().post(BusEvent.USERS_LOGIN_STATUS_LIST_UPDATE);
        } else {
            logger.debug("contact#unhandled push %d", commandId);
        }
    }

    /** 按 id 查用户, null when unknown */
    public UserEntity findContact(int userId) {
        if (userId == LoginController.getInstance().getLoginId() && !userMap.containsKey(userId)) {
            return LoginController.getInstance().getLoginUser();
        }
        return userMap.get(userId);
    }

    public UserEntity findUserById(int userId) {
        return findContact(userId);
    }

    public UserEntity getUserById(int userId) {
        return findContact(userId);
    }

    public UserEntity getUserInfo(int userId) {
        return findContact(userId);
    }

    public DepartmentEntity findDepartment(int departId) {
        return departmentMap.get(departId);
    }

    /** 部门, by priority */
    public List<DepartmentEntity> getDepartments() {
        List<DepartmentEntity> list = new ArrayList<>(departmentMap.values());
        Collections.sort(list, new Comparator<DepartmentEntity>() {
            @Override
            public int compare(DepartmentEntity a, DepartmentEntity b) {
                return a.getPriority() != b.getPriority() ? a.getPriority() - b.getPriority()
                        : a.getDepartId() - b.getDepartId();
            }
        });
        return list;
    }

    /** 所有用户, by pinyin */
    public List<UserEntity> getAllUsers() {
        List<UserEntity> list = new ArrayList<>(userMap.values());
        Collections.sort(list, new Comparator<UserEntity>() {
            @Override
            public int compare(UserEntity a, UserEntity b) {
                int byPinyin = a.getPinyinElement().pinyin.compareTo(b.getPinyinElement().pinyin);
                return byPinyin != 0 ? byPinyin : a.getPeerId() - b.getPeerId();
            }
        });
        return list;
    }

    public List<UserEntity> getOnlineUsers() {
        List<UserEntity> list = new ArrayList<>();
        for (UserEntity user : getAllUsers()) {
            if (user.getUserLoginStatus() == MessageProto.UserStatType.USER_STATUS_ONLINE_VALUE) {
                list.add(user);
            }
        }
        return list;
    }

    public boolean isUserDataReady() {
        return userDataReady;
    }

    public boolean isUserInfoReady() {
        return isUserDataReady();
    }
}
