/*
 * Couples a user with VoIP object info and a sort key, and orders contacts by the info's priority,
 * highest first. Only the two-argument info constructor replaces the fresh default info object.
 */
package app.model;

import androidx.annotation.NonNull;

import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipObjInfo;

/**
 * VoIP 联系人模型
 */
public class VoipContact  implements Comparable<VoipContact>{

    /** VoIP 状态 */
    public static final int VOIP_STATE_IDLE = 1;
    public static final int VOIP_STATE_CALLING = 2;
    public static final int VOIP_STATE_CONNECTED = 3;

    /**
     * 用户
     */
    public UserEntity user;
    public ST_VoipObjInfo voipInfo = new ST_VoipObjInfo();
    public int sortKey = 0;

    /**
     * 按优先级降序排序
     * @param other  被比较的对象
     */
    @Override
    public int compareTo(@NonNull  VoipContact other) {
         // The subtraction gives descending order: a priority of 5 against another's 2 returns 2 -
         // 5 = -3, so this contact sorts first. sortKey plays no part in the comparison.
         return other.voipInfo.priority - voipInfo.priority;
    }


    public VoipContact(UserEntity user, int sortKey) {
        this.user = user;
        this.sortKey = sortKey;
    }

    public VoipContact() {
    }

    public VoipContact(UserEntity user, ST_VoipObjInfo voipInfo)
    {
        this.user = user;
        this.voipInfo = voipInfo;
    }
}
