/*
 * Receives UDP datagrams from the voice server on a worker thread, decodes each by its message id
 * and fans the results out as AppConfig updates, sticky EventBus events and Messages to the
 * handler given at construction. run first opens the pipe through openPipe, retrying each second,
 * and publishes it as ServerInitService.mcsPipe, then loops until requestStop is called.
 * Authentication replies fill the AppConfig session fields and start the group list query. Group
 * and member lists arrive in pages, and each page requests the next until the end flag is 1.
 * Keep-alive replies zero AppConfig.pingCount, which holds off the restart in ServerInitService's
 * watchdog.
 */
package com.leo.mhlogin.udpmcs_socket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.prefs.LoginPrefs;
import app.model.ClientState;
import im.client.app.service.event.VoipEvent;
import app.voip.core.message.bus.VoipMemberInfo;
import app.voip.net.AppConfig;
import app.voip.net.AuthResponse;
import app.voip.net.MessageIds;
import app.voip.net.UdpMessagePipe;
import app.voip.net.UdpMsgSender;
import app.voip.net.UdpPacket;
import app.ui.ids.ExtendedHeader;
import app.ui.ids.ExtendedPacket;
import app.ui.ids.GroupInfoPacket;
import app.ui.ids.LargeHeader;
import app.ui.ids.ObjectInfoPacket;
import app.ui.ids.PrivateMsgHeader;
import app.ui.ids.SessionPacket;
import app.file.LogUtil;

import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipGroupInfo;
import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipObjInfo;

import org.greenrobot.eventbus.EventBus;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UdpMessageRecvThread2 extends Thread {
    private static final String TAG = "UdpMessageRecvThrea";
    private UdpMessagePipe _mcsPipe;
    private Handler _mainRecvHandler;
    /**
     * volatile because requestStop is called from the service's thread while run and openPipe poll
     * it here.
     */
    private volatile boolean _stopRequested;

    public UdpMessageRecvThread2(Handler handler) {
        _mainRecvHandler = handler;
        _stopRequested = false;
    }

    // 打开通道，失败后每秒重试，直到成功或请求停止
    private UdpMessagePipe openPipe() {
        while (!_stopRequested) {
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
                // An interrupt is treated as a stop request, and the interrupt flag is set again
                // so the caller can still see it.
                _stopRequested = true;
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    public void requestStop() {
        _stopRequested = true;
    }

    @Override
    public void run() {
        UdpMessagePipe pipe = openPipe();
        // A null pipe means stop was requested while opening, so the thread ends without touching
        // mcsPipe.
        if (pipe == null) {
            return;
        }
        ServerInitService.mcsPipe = pipe;
        _mcsPipe = pipe;
        if (pipe != null) {
            LogUtil.debug(TAG, "ServerInitService.Mcshdl != null");
        }
        try {
            while (!_stopRequested) {
                // A fresh Message and packet are made each pass, since a Message handed to
                // sendMessage belongs to the handler's queue and cannot be reused.
                Message message = new Message();
                UdpPacket packet = new UdpPacket();
                try {
                    _mcsPipe.receive(packet);
                    if (packet.getData() != null) {
                        byte[] data = packet.getData();
                        // Two little-endian views of the same bytes: reading the header advances
                        // only headerBuffer, so bodyBuffer still starts at offset 0 for the list
                        // packets, which parse their own header and then read their entries from
                        // where it stops.
                        ByteBuffer headerBuffer = ByteBuffer.wrap(data);
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        ByteBuffer bodyBuffer = ByteBuffer.wrap(data);
                        bodyBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        PrivateMsgHeader header = new PrivateMsgHeader();
                        header.readFrom(headerBuffer);
                        int msgType = header.getMsgId();
                        // Entry counter for the paged list loops below; it starts at zero for each
                        // packet.
                        int index = 0;
                        // 认证响应
                        if (msgType == MessageIds.ID_AUTH_INIT_ACK) {
                            AuthResponse resp = new AuthResponse();
                            resp.parse(data);
                            // Accepted only when the result field is 0 and the session key, as
                            // text trimmed of outer whitespace, equals the trimmed login name;
                            // otherwise the reply is dropped and the watchdog keeps resending
                            // auth.
                            if (resp.body.getFirst() == 0 && new String(resp.getSessionKey()).trim().equals(LoginPrefs.getInstance().getLoginInfo().getLoginName().trim())) {
                                AppConfig.srcId = resp.header.getSenderBytes();
                                AppConfig.dstId = resp.header.getReceiverBytes();
                                AppConfig.userId = resp.getSeqNo();
                                AppConfig.voipUserId = resp.getSeqNo();
                                AppConfig.sessionId = resp.getResultCode();
                                // Copies into the existing AppConfig.authCode array, so that array
                                // must be at least as long as the received code.
                                System.arraycopy(resp.getAuthCode(), 0, AppConfig.authCode, 0, resp.getAuthCode().length);
                                AppConfig.versionDate = "20181231";
                                // Setting this stops the watchdog's per-tick auth requests.
                                AppConfig.authenticated = true;
                                message.what = MessageIds.ID_AUTH_INIT_ACK;
                                _mainRecvHandler.sendMessage(message);
                                // 认证成功后查询组列表
                                AppConfig.groupList.clear();
                                UdpMsgSender.sendQueryGroupList(0);
                            }
                            continue;
                        }
                        // 呼叫状态
                        if (header.getMsgId() == MessageIds.ID_QUERY_GROUP_STATUS_ACK) {
                            SessionPacket resp = new SessionPacket();
                            resp.parseBytes(data);
                            // Reported when currentGroupId is -999 or equals the packet's
                            // start-time field; that same field also supplies the group id of the
                            // event.
                            if (resp.body.getFirst() == 0 && (AppConfig.currentGroupId == -999 || resp.getStartTime() == AppConfig.currentGroupId)) {
                                ClientState status = new ClientState();
                                status.lType = 2;
                                status.lId = resp.getStartTime();
                                status.lVoipActStates = resp.getCodecId();
                                EventBus.getDefault().postSticky(new VoipEvent(VoipEvent.Event.MSG_VOIP_CALL_STATU, status));
                            }
                            continue;
                        }
                        // 集群状态广播
                        if (header.getMsgId() == 0x06080033) {
                            LogUtil.verbose(TAG, "收到集群状态广播");
                            ExtendedHeader notify = new ExtendedHeader();
                            notify.parseFrom(data);
                            // Ignored while currentGroupId is -999; otherwise only the first
                            // groupList entry with a matching id is updated, and the event is
                            // posted only if such an entry exists.
                            if (AppConfig.currentGroupId == -999) {
                                continue;
                            }
                            ClientState status = new ClientState();
                            status.lType = 2;
                            status.lId = notify.getExtra1();
                            status.lVoipActStates = notify.getExtra4();
                            LogUtil.verbose(TAG,
                                    "run: stNfy.lVgID = " + notify.getExtra1() + "\n stNfy.lTalkStatus = " + notify.getExtra2()
                                    + "\n stNfy.lVoID = " + notify.getExtra3() + "\n stNfy.lVoipActStates = " + notify.getExtra4()
                                    + "\n stNfy.lMemberTotal = " + notify.getExtra5() + "\n stNfy.lMemberChannelStatusCount = "
                                    + notify.getExtra6() + "\n stNfy.lMemberRegisterCount = " + notify.getExtra7() + "\n");
                            for (ST_VoipGroupInfo info : AppConfig.groupList) {
                                if (info.lVgID == notify.getExtra1()) {
                                    info.lTalkStatus = notify.getExtra2();
                                    info.lVoipActStates = notify.getExtra4();
                                    info.lTotal = notify.getExtra5();
                                    info.lRegisterCount = notify.getExtra7();
                                    info.lDialChannelCount = notify.getExtra6();
                                    EventBus.getDefault().postSticky(new VoipEvent(VoipEvent.Event.MSG_VOIP_CALL_STATU, status));
                                    break;
                                }
                            }
                            continue;
                        }
                        // 成员状态通知
                        if (header.getMsgId() == 0x06080043) {
                            LargeHeader notify = new LargeHeader();
                            notify.parseFrom(data);
                            // Only the first member with a matching objId is updated; an unknown
                            // id changes nothing and posts no event.
                            for (ST_VoipObjInfo info : AppConfig.memberList) {
                                if (info.objId == notify.value1) {
                                    info.state = notify.value2;
                                    info.flags = notify.value3;
                                    info.status = notify.value4;
                                    info.channel = notify.value5;
                                    info.level = notify.value6;
                                    EventBus.getDefault().postSticky(new VoipMemberInfo(VoipMemberInfo.Action.MSG_VOIP_MEM_INIT));
                                    break;
                                }
                            }
                            continue;
                        }
                        // 抢话通知
                        if (header.getMsgId() == 0x024B0080) {
                            ExtendedPacket notify = new ExtendedPacket();
                            notify.parse(data);
                            // The token bytes are turned into a trimmed string; the two 1
                            // arguments are passed as they stand.
                            VoipMemberInfo event = new VoipMemberInfo(VoipMemberInfo.Action.MSG_VOIP_GRAB_TALK, notify.getRoomId(), notify.getUserId(), 1, 1, new String(notify.getToken()).trim());
                            EventBus.getDefault().postSticky(event);
                            continue;
                        }
                        // 开启对讲响应
                        if (header.getMsgId() == MessageIds.ID_START_TALK_ACK) {
                            SessionPacket resp = new SessionPacket();
                            resp.parseBytes(data);
                            // Only a nonzero result raises an event; a successful start posts
                            // nothing from here.
                            if (resp.body.getFirst() != 0) {
                                resp.body.getSecond();
                                ClientState status = new ClientState();
                                EventBus.getDefault().postSticky(new VoipEvent(VoipEvent.Event.MSG_VOIP_PTT_FAILD, status));
                            }
                            continue;
                        }
                        // 组列表，分页接收
                        if (header.getMsgId() == MessageIds.ID_QUERY_GROUP_LIST_ACK) {
                            GroupInfoPacket resp = new GroupInfoPacket();
                            resp.readFrom(bodyBuffer);
                            if (resp.body.getFirst() == 0) {
                                // The packet's group id field carries the index of the next page.
                                // Example: count 3 with end flag 0 reads three entries, adds each
                                // to AppConfig, then asks for the page at that index; end flag 1
                                // stops paging and marks the list loaded.
                                int nextIndex = resp.getGroupId();
                                int count = resp.getMemberCount();
                                byte endFlag = resp.getState();
                                for (; index < count; index++) {
                                    ST_VoipGroupInfo info = new ST_VoipGroupInfo();
                                    info.readFromBuffer(bodyBuffer);
                                    Log.e(TAG, "run: stGroupInfo.szVgName" + info.szVgName.toString());
                                    AppConfig.addGroup(info);
                                }
                                if (endFlag != 1) {
                                    UdpMsgSender.sendQueryGroupList(nextIndex);
                                } else if (!AppConfig.groupListLoaded) {
                                    AppConfig.groupListLoaded = true;
                                }
                                // Sent for every page, not only the last, so the service posts a
                                // group list update each time.
                                message.what = MessageIds.ID_QUERY_GROUP_LIST_ACK;
                                _mainRecvHandler.sendMessage(message);
                            }
                            continue;
                        }
                        // 成员列表，分页接收
                        if (header.getMsgId() == MessageIds.ID_QUERY_MEMBER_LIST_ACK) {
                            ObjectInfoPacket resp = new ObjectInfoPacket();
                            resp.readFrom(bodyBuffer);
                            if (resp.body.getFirst() == 0) {
                                int groupId = resp.objectId;
                                int count = resp.count;
                                byte endFlag = resp.getFlag();
                                // The owner id field carries the next page index, which is
                                // requested for the same group until the flag is 1.
                                int nextIndex = resp.getOwnerId();
                                for (; index < count; index++) {
                                    ST_VoipObjInfo info = new ST_VoipObjInfo();
                                    info.readFromBuffer(bodyBuffer);
                                    AppConfig.addMember(info);
                                }
                                if (endFlag != 1) {
                                    UdpMsgSender.sendQueryMemberList(groupId, nextIndex);
                                    continue;
                                }
                                // Posted once, after the last page, so listeners see a complete
                                // member list.
                                EventBus.getDefault().postSticky(new VoipMemberInfo(VoipMemberInfo.Action.MSG_VOIP_MEM_INIT));
                            }
                            continue;
                        }
                        // 心跳响应
                        if (header.getMsgId() == MessageIds.ID_KEEP_ALIVE_ACK) {
                            LogUtil.verbose(TAG, "收到心跳响应");
                            // Zeroing pingCount is what keeps the watchdog from treating the link
                            // as lost.
                            AppConfig.pingCount = 0;
                        }
                    }
                } catch (Exception e) {
                    // 单个数据包处理失败时忽略，继续接收
                }
            }
        } catch (Exception e) {
            // Reached only if something outside the per-packet catch throws; the thread then logs
            // and ends.
            Log.e(TAG, e.toString());
        }
    }
}
