package vendor.app.core.model.manager;

import app.database.DatabaseManager;

import com.leo.mhlogin.DB.entity.UserEntity;

/**
 * 当前用户资料的保存: a change to the logged-in user (such as the car's device id as its main name)
 * is written to this user's database.
 */
public class UserDataManager {
    private static UserDataManager instance = new UserDataManager();

    public static UserDataManager getInstance() {
        return instance;
    }

    public void save(UserEntity user) {
        DatabaseManager.getInstance().insertOrUpdateUser(user);
    }
}
