/*
 * Holds one member record of a group, with the same three conversions as the group record: Parcel,
 * a little-endian byte block, and reading from a caller's ByteBuffer. The byte layout is one int,
 * a 32-byte name and twelve more ints. compareTo sorts members in descending order by order, then
 * by priority, then by objId. The Parcel write order and the Parcel constructor's read order must
 * stay identical.
 */
package com.leo.mhlogin.udpmcs_socket.gui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 结构体: VoipObject 对讲对象信息
 */
public class ST_VoipObjInfo implements Parcelable, Comparable<ST_VoipObjInfo> {
    public int objId;                 //对讲对象ID
    public byte[] szObjName = new byte[32];  //对讲对象名称
    public int kind;                  //对象类型
    public int status;                //对讲对象状态
    public int level;                 //对讲对象级别
    public int owner;                 //对讲对象身份
    public int priority;              //对讲对象优先级
    public int flags;                 //对讲对象标记
    public int order;                 //对讲顺序
    public int channel;               //对讲所选通道
    public int mode;                  //对讲模式
    public int state;                 //对讲状态
    public int role;                  //对讲角色
    public int count;                 //全部通道数量

    /**
     * Byte size of the binary form: 4 (objId) + 32 (name) + 12 × 4 (kind through count) = 84.
     */
    public int length = 84;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.objId);
        dest.writeByteArray(this.szObjName);
        dest.writeInt(this.kind);
        dest.writeInt(this.status);
        dest.writeInt(this.level);
        dest.writeInt(this.owner);
        dest.writeInt(this.priority);
        dest.writeInt(this.flags);
        dest.writeInt(this.order);
        dest.writeInt(this.channel);
        dest.writeInt(this.mode);
        dest.writeInt(this.state);
        dest.writeInt(this.role);
        dest.writeInt(this.count);
        dest.writeInt(this.length);
    }

    /**
     * Reads back the fields in writeToParcel's order, including length, and takes the name array
     * at whatever size was parceled.
     */
    public ST_VoipObjInfo(Parcel in) {
        this.objId = in.readInt();
        this.szObjName = in.createByteArray();
        this.kind = in.readInt();
        this.status = in.readInt();
        this.level = in.readInt();
        this.owner = in.readInt();
        this.priority = in.readInt();
        this.flags = in.readInt();
        this.order = in.readInt();
        this.channel = in.readInt();
        this.mode = in.readInt();
        this.state = in.readInt();
        this.role = in.readInt();
        this.count = in.readInt();
        this.length = in.readInt();
    }

    public static final Creator<ST_VoipObjInfo> CREATOR = new Creator<ST_VoipObjInfo>() {
        @Override
        public ST_VoipObjInfo createFromParcel(Parcel source) {
            return new ST_VoipObjInfo(source);
        }

        @Override
        public ST_VoipObjInfo[] newArray(int size) {
            return new ST_VoipObjInfo[size];
        }
    };

    public ST_VoipObjInfo() {
    }

    /**
     * Keeps the caller's array itself rather than a copy. The binary methods use its length, so an
     * array that is not 32 bytes moves every later int in the byte layout.
     */
    public void setSzObjName(byte[] szObjName) {
        this.szObjName = szObjName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    /**
     * Reads from the buffer's current position in the buffer's own byte order and does not change
     * either setting.
     */
    public void readFromBuffer(ByteBuffer bb) {
        objId = bb.getInt();
        bb.get(szObjName);
        kind = bb.getInt();
        status = bb.getInt();
        level = bb.getInt();
        owner = bb.getInt();
        priority = bb.getInt();
        flags = bb.getInt();
        order = bb.getInt();
        channel = bb.getInt();
        mode = bb.getInt();
        state = bb.getInt();
        role = bb.getInt();
        count = bb.getInt();
    }

    /**
     * Wraps data starting at index 0 in little-endian order. It needs at least 4 +
     * szObjName.length + 48 bytes, which is 84 for a 32-byte name, or ByteBuffer throws
     * BufferUnderflowException.
     */
    public void readFromBytes(byte[] data) {
        ByteBuffer bb = ByteBuffer.allocate(length);
        bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        objId = bb.getInt();
        bb.get(szObjName);
        kind = bb.getInt();
        status = bb.getInt();
        level = bb.getInt();
        owner = bb.getInt();
        priority = bb.getInt();
        flags = bb.getInt();
        order = bb.getInt();
        channel = bb.getInt();
        mode = bb.getInt();
        state = bb.getInt();
        role = bb.getInt();
        count = bb.getInt();
    }


    /**
     * Mirrors readFromBytes field for field, so toBytes followed by readFromBytes restores every
     * field except length.
     */
    public byte[] toBytes() {
        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(objId);
        bb.put(szObjName);
        bb.putInt(kind);
        bb.putInt(status);
        bb.putInt(level);
        bb.putInt(owner);
        bb.putInt(priority);
        bb.putInt(flags);
        bb.putInt(order);
        bb.putInt(channel);
        bb.putInt(mode);
        bb.putInt(state);
        bb.putInt(role);
        bb.putInt(count);

        return bb.array();
    }

    // 定义比较器
    @Override
    public int compareTo(@NonNull ST_VoipObjInfo o) {
        // Returns -1 when this object should sort first, so sorting puts the highest order first.
        // For example, order 5 against 3 gives -1. The comparisons never subtract, so extreme
        // values cannot overflow.
        if (this.order > o.order)
            return -1;
        else if (this.order < o.order)
            return 1;
        else {
            // Ties on order fall back to the higher priority first. For example, at equal order,
            // priority 7 against 2 gives -1.
            if (this.priority > o.priority)
                return -1;
            else if (this.priority < o.priority)
                return 1;
            else {
                // Final tiebreak is the higher objId first. The method returns 0 only when all
                // three values are equal, which keeps the ordering consistent for sorting.
                if (this.objId > o.objId)
                    return -1;
                else if (this.objId < o.objId)
                    return 1;
                else
                    return 0;
            }
        }
    }

    public byte[] getSzObjName() {
        return szObjName;
    }

    public int getMode() {
        return mode;
    }

    public int getOrder() {
        return order;
    }

    public int getState() {
        return state;
    }

    public int getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public int getOwner() {
        return owner;
    }

    public int getPriority() {
        return priority;
    }

    public int getFlags() {
        return flags;
    }

    public int getKind() {
        return kind;
    }

    public int getRole() {
        return role;
    }

    public int getCount() {
        return count;
    }

    public int getObjId() {
        return objId;
    }
}
