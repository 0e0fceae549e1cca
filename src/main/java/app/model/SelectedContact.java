/*
 * Wraps either a user or a group with a selected flag, and each constructor sets one and leaves
 * the other null. The TARGET constants are not stored in the object.
 */
package app.model;

import com.leo.mhlogin.DB.entity.GroupEntity;
import com.leo.mhlogin.DB.entity.UserEntity;

/**
 * 已选择联系人模型
 */
public class SelectedContact {
    /** 用户 */
    public static final int TARGET_USER = 1;
    /** 群组 */
    public static final int TARGET_GROUP = 2;
    public UserEntity user;
    public GroupEntity group;
    public boolean selected;

    public SelectedContact(UserEntity user, boolean selected) {
        this.user = user;
        this.selected = selected;
    }


    public SelectedContact(GroupEntity group, boolean selected) {
        this.group = group;
        this.selected = selected;
    }

}
