/*
 * Holds one fixed-size group record and converts it between three forms: Android Parcels, a
 * little-endian byte block and fields read from a caller's ByteBuffer. The byte layout is one int,
 * a 32-byte name, then eleven more ints, with no padding between them. The Parcel form also
 * carries length; the byte form leaves it out.
 */
package com.leo.mhlogin.udpmcs_socket.gui;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 结构体: VoipGroup 对讲组信息
 */
public class ST_VoipGroupInfo implements Parcelable, Serializable {
    public int lVgID;                  //对讲组ID
    public byte[] szVgName = new byte[32];  //对讲组名称
    public int lAdminID;               //对讲组管理ID
    public int lType;                  //对讲组类型
    public int lLevel;                 //对讲组权限
    public int lSize;                  //对讲组规模
    public int lTalkMode;              //对讲模式
    public int lTalkStatus;            //对讲状态
    public int lVoipActStates;         //激活对讲
    public int lTotal;                 //对讲用户总数
    public int lRegisterCount;         //注册人员数量
    public int lDialChannelCount;      //拨号通道数量

    /**
     * Byte size of the binary form: 12 ints × 4 = 48, plus 32 name bytes, gives 80, but only 11
     * ints follow the name after lVgID, so 4 + 32 + 10 × 4 = 76. toBytes allocates exactly this
     * many bytes.
     */
    public int length = 76;

    public ST_VoipGroupInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lVgID);
        // writeByteArray stores the length with the bytes, so a name restored from a Parcel keeps
        // its size even if it is not 32.
        dest.writeByteArray(this.szVgName);
        dest.writeInt(this.lAdminID);
        dest.writeInt(this.lType);
        dest.writeInt(this.lLevel);
        dest.writeInt(this.lSize);
        dest.writeInt(this.lTalkMode);
        dest.writeInt(this.lTalkStatus);
        dest.writeInt(this.lVoipActStates);
        dest.writeInt(this.lTotal);
        dest.writeInt(this.lRegisterCount);
        dest.writeInt(this.lDialChannelCount);
        dest.writeInt(this.length);
    }

    public ST_VoipGroupInfo(Parcel in) {
        this.lVgID = in.readInt();
        this.szVgName = in.createByteArray();
        this.lAdminID = in.readInt();
        this.lType = in.readInt();
        this.lLevel = in.readInt();
        this.lSize = in.readInt();
        this.lTalkMode = in.readInt();
        this.lTalkStatus = in.readInt();
        this.lVoipActStates = in.readInt();
        this.lTotal = in.readInt();
        this.lRegisterCount = in.readInt();
        this.lDialChannelCount = in.readInt();
        this.length = in.readInt();
    }

    public static final Creator<ST_VoipGroupInfo> CREATOR = new Creator<ST_VoipGroupInfo>() {
        @Override
        public ST_VoipGroupInfo createFromParcel(Parcel source) {
            return new ST_VoipGroupInfo(source);
        }

        @Override
        public ST_VoipGroupInfo[] newArray(int size) {
            return new ST_VoipGroupInfo[size];
        }
    };

    /**
     * Reads from the buffer's current position using the buffer's own byte order, and advances it
     * by 4 + szVgName.length + 40 bytes. The caller sets the byte order and position first.
     */
    public void readFromBuffer(ByteBuffer bb) {
        lVgID = bb.getInt();
        // Reads exactly szVgName.length bytes, so the name array's size sets how far the following
        // ints sit from the start.
        bb.get(szVgName);
        lAdminID = bb.getInt();
        lType = bb.getInt();
        lLevel = bb.getInt();
        lSize = bb.getInt();
        lTalkMode = bb.getInt();
        lTalkStatus = bb.getInt();
        lVoipActStates = bb.getInt();
        lTotal = bb.getInt();
        lRegisterCount = bb.getInt();
        lDialChannelCount = bb.getInt();
    }

    /**
     * Reads from index 0 of data in little-endian order. data needs at least 76 bytes when the
     * name is 32 long, otherwise ByteBuffer throws BufferUnderflowException partway through,
     * leaving earlier fields already overwritten.
     */
    public void readFromBytes(byte[] data) {
        ByteBuffer bb = ByteBuffer.allocate(length);
        bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        lVgID = bb.getInt();
        bb.get(szVgName);
        lAdminID = bb.getInt();
        lType = bb.getInt();
        lLevel = bb.getInt();
        lSize = bb.getInt();
        lTalkMode = bb.getInt();
        lTalkStatus = bb.getInt();
        lVoipActStates = bb.getInt();
        lTotal = bb.getInt();
        lRegisterCount = bb.getInt();
        lDialChannelCount = bb.getInt();
    }


    /**
     * Writes the fields in the same order readFromBytes reads them and returns the whole backing
     * array of length bytes. A name array longer than 32 makes the puts overflow the 76-byte
     * buffer.
     */
    public byte[] toBytes() {
        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(lVgID);
        bb.put(szVgName);
        bb.putInt(lAdminID);
        bb.putInt(lType);
        bb.putInt(lLevel);
        bb.putInt(lSize);
        bb.putInt(lTalkMode);
        bb.putInt(lTalkStatus);
        bb.putInt(lVoipActStates);
        bb.putInt(lTotal);
        bb.putInt(lRegisterCount);
        bb.putInt(lDialChannelCount);
        return bb.array();
    }
}
