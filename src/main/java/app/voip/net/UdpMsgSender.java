/*
 * Builds each outgoing request, fills its header with the message ID from MessageIds and with
 * AppConfig's deviceId, userRole and userLevel, serializes it, wraps it in a UdpPacket and sends
 * it through the shared ServerInitService.mcsPipe. Every method returns 0 on success and -1 on
 * failure. The three query methods check for a null pipe up front; in the others, a null pipe
 * causes a NullPointerException inside the try, and the catch turns it into -1.
 */
package app.voip.net;

import android.util.Log;

import app.file.LogUtil;
import app.ui.ids.CountRecord;
import app.ui.ids.FrameBody;
import app.ui.ids.IndexRecord;
import app.ui.ids.OffsetRecord;
import app.ui.ids.PacketHeader;
import app.ui.ids.PacketInfo;
import app.ui.ids.WrapperPacket;

import com.leo.mhlogin.udpmcs_socket.ServerInitService;

public class UdpMsgSender {

    private static final String LOG_TAG = "UdpMsgSend";


    public static int sendAuthInit(String groupInfo) {
        int ret = 0;
        VoipConnectRequest msg = new VoipConnectRequest();
        msg.header.setSenderName(AppConfig.deviceId);
        msg.header.setKind((byte) 2);
        msg.header.setReceiverName("0000000");
        msg.header.setPriority(0);
        msg.header.setTtl(0);
        msg.header.setOffset(-1);
        msg.header.setMsgId(MessageIds.ID_AUTH_INIT);
        msg.header.setLength(0);
        // The checksum field carries the message's total byte length: header size plus 40.
        msg.header.setChecksum(msg.totalLength);
        // A group string longer than 32 bytes makes setPayloadText throw; that happens before the
        // try, so the exception reaches the caller instead of becoming -1.
        msg.setPayloadText(groupInfo);
        byte[] buffer = msg.toBytes();
        UdpPacket pkt = new UdpPacket();
        // The short cast wraps above 32767, but UdpPacket masks the length with 0xFFFF, so buffers
        // of up to 65535 bytes still serialize in full.
        pkt.setData(buffer, (short) buffer.length);
        try {
            ServerInitService.mcsPipe.send(pkt);
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, "sendAuthInit: send Audio Info Fail!  " + e.toString());
            return -1;
        }
        return ret;
    }

    // 发送解除认证请求
    public static int sendFiniAuth() {
        int ret;
        FrameBody msg = new FrameBody();
        msg.header.setMsgId(MessageIds.ID_FINI_AUTH);
        // For this teardown request, the receiver and sender names are both the local deviceId.
        msg.header.setReceiverName(AppConfig.deviceId);
        msg.header.setSenderName(AppConfig.deviceId);
        msg.header.setOffset(AppConfig.userRole);
        msg.header.setTtl(AppConfig.userLevel);
        msg.header.setKind((byte) 2);
        byte[] buffer = msg.toBytes();
        UdpPacket pkt = new UdpPacket();
        pkt.setData(buffer, (short) buffer.length);
        try {
            ServerInitService.mcsPipe.send(pkt);
            ret = 0;
        } catch (Exception e) {
            Log.e(LOG_TAG, "sendFiniAuth: send Audio Info Fail! " + e.toString());
            ret = -1;
        }
        return ret;
    }

    // 组列表查询
    public static int sendQueryGroupList(int index) {
        UdpMessagePipe mcsHdl = ServerInitService.mcsPipe;
        if (mcsHdl == null) {
            Log.e("ChannelListActivity", "sendQueryGroupList: Mcshdl  ====== null");
            return -1;
        }
        Log.e(LOG_TAG, "查询列表1");
        OffsetRecord msg = new OffsetRecord();
        msg.header.setMsgId(MessageIds.ID_QUERY_GROUP_LIST);
        msg.header.setSenderName(AppConfig.deviceId);
        // index goes into the record's first value slot, so a caller can request the group list
        // from a given position.
        msg.setValueA(index);
        msg.header.setOffset(AppConfig.userRole);
        msg.header.setKind((byte) 2);
        msg.header.setTtl(AppConfig.userLevel);
        Log.e(LOG_TAG, "查询列表2");
        byte[] buffer = msg.toBytes();
        UdpPacket pkt = new UdpPacket();
        pkt.setData(buffer, (short) buffer.length);
        Log.e(LOG_TAG, "查询列表3");
        try {
            ServerInitService.mcsPipe.send(pkt);
            Log.e(LOG_TAG, "查询列表4");
            return 0;
        } catch (Exception e) {
            Log.e(LOG_TAG, "sendQueryGroupList: send Audio Info Fail!" + e.toString());
            return -1;
        }
    }


    //查询组状态
    public static int sendQueryGroupStatus(int groupId,int reserved) {
        // Logs the calling thread's id.
        Log.e(LOG_TAG, "mcsSend: ThreadID = " + android.os.Process.myTid());
        UdpMessagePipe mcsHdl = ServerInitService.mcsPipe;
        if (mcsHdl == null) {
            return -1;
        }
        IndexRecord msg = new IndexRecord();
        msg.header.setMsgId(MessageIds.ID_QUERY_GROUP_STATUS);
        msg.setValue(groupId);
        msg.header.setSenderName(AppConfig.deviceId);
        msg.header.setOffset(AppConfig.userRole);
        msg.header.setTtl(AppConfig.userLevel);
        msg.header.setKind((byte) 2);
        byte[] buffer = msg.toBytes();
        UdpPacket pkt = new UdpPacket();
        pkt.setData(buffer, (short) buffer.length);
        try {
            ServerInitService.mcsPipe.send(pkt);
            return 0;
        } catch (Exception e) {
            Log.e(LOG_TAG, "send sendQueryGroupStatu Fail!" + e.toString());
            Log.e(LOG_TAG, "sendQueryGroupStatu: send sendQueryGroupStatu Fail!  " + e.toString());
            return -1;
        }
    }

    public static int sendQueryMemberList(int groupId,int offset) {
        UdpMessagePipe mcsHdl = ServerInitService.mcsPipe;
        if (mcsHdl == null) {
            return -1;
        }
        // A query for group 0 first empties memberList, so the replies rebuild it from nothing;
        // other group IDs add to whatever is already there.
        if (groupId == 0) {
            AppConfig.memberList.clear();
        }
        CountRecord msg = new CountRecord();
        msg.header.setMsgId(MessageIds.ID_QUERY_MEMBER_LIST);
        msg.setValueA(groupId);
        msg.setValueB(offset);
        msg.header.setSenderName(AppConfig.deviceId);
        msg.header.setOffset(AppConfig.userRole);
        msg.header.setTtl(AppConfig.userLevel);
        msg.header.setKind((byte) 2);
        byte[] buffer = msg.toBytes();
        UdpPacket pkt = new UdpPacket();
        pkt.setData(buffer, (short) buffer.length);
        try {
            ServerInitService.mcsPipe.send(pkt);
            return 0;
        } catch (Exception e) {
            Log.e(LOG_TAG, "sendQueryMemberList:    send Audio Info Fail!" + e.toString());
            return -1;
        }
    }

    public static int sendStartTalk(int targetId, int count, int channel) {
        PacketInfo msg = new PacketInfo();
        // This message type keeps its header in leadInfo instead of header, but the same identity
        // fields are filled.
        msg.leadInfo.setMsgId(MessageIds.ID_START_TALK);
        msg.setValueA(targetId);
        msg.setValueB(count);
        msg.setValueC(channel);
        msg.leadInfo.setSenderName(AppConfig.deviceId);
        msg.leadInfo.setOffset(AppConfig.userRole);
        msg.leadInfo.setTtl(AppConfig.userLevel);
        byte[] buffer = msg.toBytes();
        UdpPacket pkt = new UdpPacket();
        pkt.setData(buffer, (short) buffer.length);
        try {
            ServerInitService.mcsPipe.send(pkt);
            return 0;
        } catch (Exception e) {
            Log.e(LOG_TAG, "sendStartTalk: send Audio Info Fail!  " + e.toString());
            return -1;
        }
    }

    public static int sendStopTalk(int targetId, int count) {
        PacketHeader msg = new PacketHeader();
        msg.baseInfo.setMsgId(MessageIds.ID_STOP_TALK);
        // targetId and count go into the sessionId and timestamp slots of the stop message.
        msg.setSessionId(targetId);
        msg.setTimestamp(count);
        msg.baseInfo.setSenderName(AppConfig.deviceId);
        msg.baseInfo.setOffset(AppConfig.userRole);
        msg.baseInfo.setTtl(AppConfig.userLevel);
        byte[] buffer = msg.toBytes();
        UdpPacket pkt = new UdpPacket();
        pkt.setData(buffer, (short) buffer.length);
        int ret;
        try {
            ServerInitService.mcsPipe.send(pkt);
            ret = 0;
        } catch (Exception e) {
            Log.e(LOG_TAG, "send Audio Info Fail!" + e.toString());
            Log.e(LOG_TAG, "sendStopTalk: send Audio Info Fail!" + e.toString());
            ret = -1;
        }
        return ret;
    }

    // 保持连接
    public static int sendVoipKeepAlive() {
        int ret;
        // The keep-alive carries only the header fields set below, with no values of its own.
        WrapperPacket msg = new WrapperPacket();
        msg.header.setMsgId(MessageIds.ID_KEEP_ALIVE);
        msg.header.setSenderName(AppConfig.deviceId);
        msg.header.setOffset(AppConfig.userRole);
        msg.header.setTtl(AppConfig.userLevel);
        msg.header.setKind((byte) 2);
        byte[] buffer = msg.toBytes();
        UdpPacket pkt = new UdpPacket();
        pkt.setData(buffer, (short) buffer.length);
        try {
            ServerInitService.mcsPipe.send(pkt);
            ret = 0;
        } catch (Exception e) {
            Log.e(LOG_TAG, "sendVoipKeepAlive: send Audio Info Fail!" + e.toString());
            ret = -1;
        }
        return ret;
    }

}
