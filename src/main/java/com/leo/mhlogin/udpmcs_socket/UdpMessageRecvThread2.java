package com.leo.mhlogin.udpmcs_socket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.prefs.LoginPrefs;
import app.voip.core.entity.VoipCallStatus;
import app.voip.core.message.bus.VoipCallEvent;
import app.voip.core.message.bus.VoipMemberInfo;
import app.voip.net.AppConfig;
import app.voip.net.UdpMessagePipe;
import app.voip.net.UdpMsgSender;
import app.voip.net.UdpPacket;
import app.voip.core.net.proto.AuthInitResponse;
import app.voip.core.net.proto.GrabTalkNotify;
import app.voip.core.net.proto.GroupListResponse;
import app.voip.core.net.proto.GroupStatusNotify;
import app.voip.core.net.proto.MemberListResponse;
import app.voip.core.net.proto.MemberStatusNotify;
import app.voip.core.net.proto.MessageHeader;
import app.voip.core.net.proto.PttResponse;
import app.voip.core.net.proto.VoipCallStatusResponse;
import app.file.LogUtil;

import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipGroupInfo;
import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipObjInfo;

import i.b.a.c_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UdpMessageRecvThread2 extends Thread {
    private static final String TAG = "UdpMessageRecvThrea";
    private UdpMessagePipe _mcsPipe;
    private Handler _mainRecvHandler;
    private boolean _stopRequested;

    public UdpMessageRecvThread2(Handler mhandler) {
        _mainRecvHandler = mhandler;
        _stopRequested = false;
    }

    // 打开通道，失败后每秒重试，直到成功
    private UdpMessagePipe openPipe() {
        while (true) {
            UdpMessagePipe pipe = new UdpMessagePipe();
            try {
                pipe.open(205);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                pipe = null;
            }
            if (pipe != null) {
                return pipe;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    public void requestStop() {
        _stopRequested = true;
    }

    @Override
    public void run() {
        UdpMessagePipe pipe = openPipe();
        ServerInitService.mcsHandler = pipe;
        _mcsPipe = pipe;
        if (pipe != null) {
            LogUtil.debug(TAG, "ServerInitService.Mcshdl != null");
        }
        try {
            while (!_stopRequested) {
                Message message = new Message();
                UdpPacket packet = new UdpPacket();
                try {
                    _mcsPipe.receive(packet);
                    if (packet.getData() != null) {
                        byte[] data = packet.getData();
                        ByteBuffer headerBuffer = ByteBuffer.allocate(data.length);
                        headerBuffer = ByteBuffer.wrap(data);
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        ByteBuffer bodyBuffer = ByteBuffer.allocate(data.length);
                        bodyBuffer = ByteBuffer.wrap(data);
                        bodyBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        MessageHeader header = new MessageHeader();
                        header.read(headerBuffer);
                        int msgType = header.getMsgType();
                        int index = 0;
                        // 认证响应
                        if (msgType == 0x05080002) {
                            AuthInitResponse resp = new AuthInitResponse();
                            resp.parse(data);
                            if (resp.result.getCode() == 0 && new String(resp.getAccount()).trim().equals(LoginPrefs.getInstance().getLoginInfo().getAccount().trim())) {
                                AppConfig.srcId = resp.header.getSrcId();
                                AppConfig.dstId = resp.header.getDstId();
                                AppConfig.userId = resp.getUserId();
                                AppConfig.voipUserId = resp.getUserId();
                                AppConfig.sessionId = resp.getSessionId();
                                System.arraycopy(resp.getAuthCode(), 0, AppConfig.authCode, 0, resp.getAuthCode().length);
                                AppConfig.versionDate = "20181231";
                                AppConfig.micMuted = true;
                                message.what = 0x05080002;
                                _mainRecvHandler.sendMessage(message);
                            }
                            continue;
                        }
                        // 呼叫状态
                        if (header.getMsgType() == 0x05080032) {
                            VoipCallStatusResponse resp = new VoipCallStatusResponse();
                            resp.parse(data);
                            if (resp.result.getCode() == 0 && (AppConfig.currentGroupId == -999 || resp.getVgId() == AppConfig.currentGroupId)) {
                                VoipCallStatus status = new VoipCallStatus();
                                status.lType = 2;
                                status.lId = resp.getId();
                                status.lVoipActStates = resp.getVoipActStates();
                                c_2.f().t(new VoipCallEvent(VoipCallEvent.Action.MSG_VOIP_CALL_STATU, status));
                            }
                            continue;
                        }
                        // 集群状态广播
                        if (header.getMsgType() == 0x06080033) {
                            LogUtil.verbose(TAG, "收到集群状态广播");
                            GroupStatusNotify notify = new GroupStatusNotify();
                            notify.parse(data);
                            if (AppConfig.currentGroupId == -999) {
                                continue;
                            }
                            VoipCallStatus status = new VoipCallStatus();
                            status.lType = 2;
                            status.lId = notify.getVgId();
                            status.lVoipActStates = notify.getVoipActStates();
                            LogUtil.verbose(TAG,
                                    "run: stNfy.lVgID = " + notify.getVgId() + "\n stNfy.lTalkStatus = " + notify.getTalkStatus()
                                    + "\n stNfy.lVoID = " + notify.getVoId() + "\n stNfy.lVoipActStates = " + notify.getVoipActStates()
                                    + "\n stNfy.lMemberTotal = " + notify.getMemberTotal() + "\n stNfy.lMemberChannelStatusCount = "
                                    + notify.getMemberChannelStatusCount() + "\n stNfy.lMemberRegisterCount = " + notify.getMemberRegisterCount() + "\n");
                            for (ST_VoipGroupInfo info : AppConfig.groupList) {
                                if (info.lVgID == notify.getVgId()) {
                                    info.lTalkStatus = notify.getTalkStatus();
                                    info.lVoipActStates = notify.getVoipActStates();
                                    info.lTotal = notify.getMemberTotal();
                                    info.lRegisterCount = notify.getMemberRegisterCount();
                                    info.lDialChannelCount = notify.getMemberChannelStatusCount();
                                    c_2.f().t(new VoipCallEvent(VoipCallEvent.Action.MSG_VOIP_CALL_STATU));
                                    break;
                                }
                            }
                            continue;
                        }
                        // 成员状态通知
                        if (header.getMsgType() == 0x06080043) {
                            MemberStatusNotify notify = new MemberStatusNotify();
                            notify.parse(data);
                            for (ST_VoipObjInfo info : AppConfig.memberList) {
                                if (info.lVoID == notify.lVoID) {
                                    info.lTalkStatus = notify.lTalkStatus;
                                    info.lVoipActStates = notify.lVoipActStates;
                                    info.lRegStatus = notify.lRegStatus;
                                    info.lChannelStatus = notify.lChannelStatus;
                                    info.lOnlineStatus = notify.lOnlineStatus;
                                    c_2.f().t(new VoipMemberInfo(VoipMemberInfo.Action.MSG_VOIP_MEM_INIT));
                                    break;
                                }
                            }
                            continue;
                        }
                        // 抢话通知
                        if (header.getMsgType() == 0x024B0080) {
                            GrabTalkNotify notify = new GrabTalkNotify();
                            notify.parse(data);
                            VoipMemberInfo event = new VoipMemberInfo(VoipMemberInfo.Action.MSG_VOIP_GRAB_TALK, notify.getVgId(), notify.getVoId(), 1, 1, notify.getName());
                            c_2.f().t(event);
                            continue;
                        }
                        // 开启对讲响应
                        if (header.getMsgType() == 0x05080050) {
                            PttResponse resp = new PttResponse();
                            resp.parse(data);
                            if (resp.result.getCode() != 0) {
                                resp.result.getDetail();
                                VoipCallStatus status = new VoipCallStatus();
                                c_2.f().t(new VoipCallEvent(VoipCallEvent.Action.MSG_VOIP_PTT_FAILD, status));
                            }
                            continue;
                        }
                        // 组列表，分页接收
                        if (header.getMsgType() == 0x05080014) {
                            GroupListResponse resp = new GroupListResponse();
                            resp.read(bodyBuffer);
                            if (resp.result.getCode() == 0) {
                                int nextIndex = resp.getNextIndex();
                                int count = resp.getCount();
                                byte endFlag = resp.getEndFlag();
                                for (; index < count; index++) {
                                    ST_VoipGroupInfo info = new ST_VoipGroupInfo();
                                    info.read(bodyBuffer);
                                    Log.e(TAG, "run: stGroupInfo.szVgName" + info.szVgName.toString());
                                    AppConfig.addGroup(info);
                                }
                                if (endFlag != 1) {
                                    UdpMsgSender.requestGroupList(nextIndex);
                                } else if (!AppConfig.groupListLoaded) {
                                    AppConfig.groupListLoaded = true;
                                }
                                message.what = 0x05080014;
                                _mainRecvHandler.sendMessage(message);
                            }
                            continue;
                        }
                        // 成员列表，分页接收
                        if (header.getMsgType() == 0x05080018) {
                            MemberListResponse resp = new MemberListResponse();
                            resp.read(bodyBuffer);
                            if (resp.result.getCode() == 0) {
                                int groupId = resp.groupId;
                                int count = resp.count;
                                byte endFlag = resp.getEndFlag();
                                int nextIndex = resp.getNextIndex();
                                for (; index < count; index++) {
                                    ST_VoipObjInfo info = new ST_VoipObjInfo();
                                    info.read(bodyBuffer);
                                    AppConfig.addMember(info);
                                }
                                if (endFlag != 1) {
                                    UdpMsgSender.requestMemberList(groupId, nextIndex);
                                    continue;
                                }
                                c_2.f().t(new VoipMemberInfo(VoipMemberInfo.Action.MSG_VOIP_MEM_INIT));
                            }
                            continue;
                        }
                        // 心跳响应
                        if (header.getMsgType() == 0x05080003) {
                            LogUtil.verbose(TAG, "收到心跳响应");
                            AppConfig.pingCount = 0;
                        }
                    }
                } catch (Exception e) {
                    // 单个数据包处理失败时忽略，继续接收
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
