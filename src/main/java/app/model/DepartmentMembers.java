/*
 * Pairs one department with its member list and two UI flags. The constructor does not set
 * checked, so it starts false.
 */
package app.model;

import com.leo.mhlogin.DB.entity.DepartmentEntity;
import com.leo.mhlogin.DB.entity.UserEntity;

import java.util.List;

/**
 * 部门及成员模型
 */
public class DepartmentMembers {
    public DepartmentEntity department ;
    public boolean checked;
    public boolean expanded;
    public List<UserEntity> members;
    public DepartmentMembers(DepartmentEntity department, List<UserEntity> members, boolean expanded) {
        this.department = department;
        this.members = members;
        this.expanded = expanded;
    }
}
