package com.leo.mhlogin.DB.entity;

import java.io.Serializable;

/**
 * 用户. status is the account status from the server; the login status (3 = online) is not
 * stored and comes with each buddy list or status push.
 */
public class UserEntity extends PeerEntity implements Serializable {
    private int gender;
    private String pinyinName;
    private String realName;
    private String phone;
    private String email;
    private int departmentId;
    private int status;
    private int userLoginStatus;
    private PinyinElement pinyinElement = new PinyinElement();

    public static class PinyinElement implements Serializable {
        public String pinyin = "";
    }

    public UserEntity() {
    }

    public UserEntity(Long id, int peerId, int gender, String mainName, String pinyinName, String realName,
                      String avatar, String phone, String email, int departmentId, int status, int created,
                      int updated) {
        this.id = id;
        this.peerId = peerId;
        this.gender = gender;
        this.mainName = mainName;
        setPinyinName(pinyinName);
        this.realName = realName;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.departmentId = departmentId;
        this.status = status;
        this.created = created;
        this.updated = updated;
    }

    @Override
    public int getType() {
        return 1;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
        pinyinElement.pinyin = pinyinName == null || pinyinName.isEmpty() ? "#" : pinyinName.toUpperCase();
    }

    public PinyinElement getPinyinElement() {
        return pinyinElement;
    }

    public String getSectionName() {
        return pinyinElement.pinyin.substring(0, 1);
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserLoginStatus() {
        return userLoginStatus;
    }

    public void setUserLoginStatus(int userLoginStatus) {
        this.userLoginStatus = userLoginStatus;
    }
}
