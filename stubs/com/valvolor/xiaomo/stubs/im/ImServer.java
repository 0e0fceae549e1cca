package com.valvolor.xiaomo.stubs.im;

import app.im.base.proto.MessageProto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM servers (the real ones can't be had). Runs on loopback:
 * - an HTTP address endpoint (any GET under /v2/adress) answering where the message, file and
 *   push-to-talk servers are, as JSON; the file and push-to-talk ports come from the system
 *   properties im.stub.fileServerPort / im.stub.pttServerPort (or setters), so their own stand-ins
 *   can be named here;
 * - a TCP message server speaking the client's framing (20-byte header, protobuf body of
 *   app.im.base.proto.MessageProto), holding the users, departments and groups of stubs/im-data.json.
 * It checks passwords, keeps who is online, relays messages with server message ids (pushed to the
 * receivers, counted unread until a read ack), keeps recent sessions, runs group create / change /
 * shield / delete and kicks the older login of a user who logs in again.
 * Start: new ImServer("stubs/im-data.json").start(0, 0); stop(). startForApp() for the start, main() alone.
 */
public class ImServer {
    private static final int HEADER = 20;

    static class User {
        int id;
        int department;
        int gender;
        String login;
        String password;
        String nick;
        String realName;
        String pinyin;
        String phone;
        String email;
    }

    static class Group {
        int id;
        int creator;
        int version = 1;
        String name;
        List<Integer> members = new ArrayList<>();
        Map<Integer, Integer> shield = new HashMap<>();
    }

    static class Msg {
        int id;
        int from;
        int created;
        int type;
        byte[] data;
    }

    /** one user's view of one session */
    static class Recent {
        int updated;
        int latestMsgId;
        int latestType;
        int latestFrom;
        byte[] latestData = new byte[0];
        int unread;
    }

    class Conn implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        int userId;
        int clientType;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int serviceId, int commandId, int seqNo, MessageLite body) {
            byte[] bytes = body.toByteArray();
            try {
                out.writeInt(HEADER + bytes.length);
                out.writeShort(1);
                out.writeShort(0);
                out.writeShort(serviceId);
                out.writeShort(commandId);
                out.writeShort(seqNo);
                out.writeShort(0);
                out.writeInt(0);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int length = in.readInt();
                    in.readShort();
                    in.readShort();
                    int serviceId = in.readShort();
                    int commandId = in.readShort();
                    int seqNo = in.readShort();
                    in.readShort();
                    in.readInt();
                    byte[] body = new byte[length - HEADER];
                    in.readFully(body);
                    synchronized (ImServer.this) {
                        handle(this, serviceId, commandId, seqNo, body);
                    }
                }
            } catch (Exception e) {
                // closed
            } finally {
                synchronized (ImServer.this) {
                    goOffline(this);
                }
                close();
            }
        }
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final JsonArray departments;
    private final int dataUpdated;
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<String, List<Msg>> messages = new HashMap<>();
    private final Map<Integer, Map<String, Recent>> recents = new HashMap<>();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private int nextMsgId = 1;
    private int nextGroupId = 5001;
    private ServerSocket msgServer;
    private HttpServer http;
    private String fileServerIp = "127.0.0.1";
    private int fileServerPort = Integer.getInteger("im.stub.fileServerPort", 0);
    private String pttServerIp = "127.0.0.1";
    private int pttServerPort = Integer.getInteger("im.stub.pttServerPort", 0);

    public ImServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            dataUpdated = data.get("updated").getAsInt();
            departments = data.getAsJsonArray("departments");
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                u.id = o.get("id").getAsInt();
                u.login = o.get("login").getAsString();
                u.password = o.get("password").getAsString();
                u.nick = o.get("nick").getAsString();
                u.realName = o.get("realName").getAsString();
                u.pinyin = o.get("pinyin").getAsString();
                u.gender = o.get("gender").getAsInt();
                u.department = o.get("department").getAsInt();
                u.phone = o.get("phone").getAsString();
                u.email = o.get("email").getAsString();
                users.put(u.id, u);
            }
            for (JsonElement e : data.getAsJsonArray("groups")) {
                JsonObject o = e.getAsJsonObject();
                Group g = new Group();
                g.id = o.get("id").getAsInt();
                g.name = o.get("name").getAsString();
                g.creator = o.get("creator").getAsInt();
                for (JsonElement m : o.getAsJsonArray("members")) {
                    g.members.add(m.getAsInt());
                }
                groups.put(g.id, g);
            }
        }
    }

    public void setFileServer(String ip, int port) {
        fileServerIp = ip;
        fileServerPort = port;
    }

    public void setPttServer(String ip, int port) {
        pttServerIp = ip;
        pttServerPort = port;
    }

    /** Starts both parts on loopback; 0 picks free ports. */
    public void start(int httpPort, int msgPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        msgServer = new ServerSocket(msgPort, 50, loopback);
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!msgServer.isClosed()) {
                    try {
                        Conn conn = new Conn(msgServer.accept());
                        conns.add(conn);
                        Thread t = new Thread(conn, "im-stub-conn");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "im-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/v2/adress", this::answerAddress);
        http.start();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getMsgPort() {
        return msgServer.getLocalPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
        }
        try {
            if (msgServer != null) {
                msgServer.close();
            }
        } catch (IOException ignored) {
        }
        for (Conn conn : conns) {
            conn.close();
        }
    }

    /** 在线用户数 (logged-in connections) */
    public synchronized int onlineCount() {
        int n = 0;
        for (Conn c : conns) {
            if (c.userId != 0) {
                n++;
            }
        }
        return n;
    }

    private void answerAddress(HttpExchange exchange) throws IOException {
        String host = msgServer.getInetAddress().getHostAddress();
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("msg", "");
        json.addProperty("msgServerIp", host);
        json.addProperty("msgServerPort", getMsgPort());
        json.addProperty("fileServerIp", fileServerIp);
        json.addProperty("fileServerPort", fileServerPort);
        json.addProperty("pttServerIp", pttServerIp);
        json.addProperty("pttServerPort", pttServerPort);
        json.addProperty("msfsServer", "http://" + host + ":" + getHttpPort() + "/");
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /* ---------------- message server ---------------- */

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private List<Conn> connsOf(int userId) {
        List<Conn> list = new ArrayList<>();
        for (Conn c : conns) {
            if (c.userId == userId && !c.socket.isClosed()) {
                list.add(c);
            }
        }
        return list;
    }

    private boolean isOnline(int userId) {
        return !connsOf(userId).isEmpty();
    }

    private void broadcastStatus(int userId, MessageProto.UserStatType status) {
        MessageProto.IMUserStatNotify notify = MessageProto.IMUserStatNotify.newBuilder()
                .setUserStat(MessageProto.UserStat.newBuilder().setUserId(userId).setStatus(status)).build();
        for (Conn c : conns) {
            if (c.userId != 0 && c.userId != userId) {
                c.send(2, MessageProto.BuddyListCmdID.CID_BUDDY_LIST_USER_STATUS_NOTIFY_VALUE, 0, notify);
            }
        }
    }

    private void goOffline(Conn conn) {
        conns.remove(conn);
        int userId = conn.userId;
        conn.userId = 0;
        if (userId != 0) {
            if (conn.clientType == MessageProto.ClientType.CLIENT_TYPE_WINDOWS_VALUE) {
                notifyPcStatus(userId, MessageProto.UserStatType.USER_STATUS_OFFLINE);
            }
            if (!isOnline(userId)) {
                broadcastStatus(userId, MessageProto.UserStatType.USER_STATUS_OFFLINE);
            }
        }
    }

    private void notifyPcStatus(int userId, MessageProto.UserStatType status) {
        for (Conn c : connsOf(userId)) {
            if (c.clientType != MessageProto.ClientType.CLIENT_TYPE_WINDOWS_VALUE) {
                c.send(1, MessageProto.LoginCmdID.CID_LOGIN_PC_LOGIN_STATUS_NOTIFY_VALUE, 0,
                        MessageProto.IMPCLoginStatusNotify.newBuilder().setUserId(userId).setLoginStat(status).build());
            }
        }
    }

    private MessageProto.UserInfo userInfo(User u) {
        return MessageProto.UserInfo.newBuilder().setUserId(u.id).setUserGender(u.gender).setUserNickName(u.nick)
                .setAvatarUrl("").setDepartmentId(u.department).setEmail(u.email).setUserRealName(u.realName)
                .setUserTel(u.phone).setUserDomain(u.pinyin).setStatus(0).build();
    }

    private void handle(Conn conn, int sid, int cid, int seq, byte[] body) throws Exception {
        if (conn.userId == 0 && cid != MessageProto.LoginCmdID.CID_LOGIN_REQ_USERLOGIN_VALUE
                && cid != MessageProto.OtherCmdID.CID_OTHER_HEARTBEAT_VALUE) {
            return; // nothing but login before login
        }
        int me = conn.userId;
        switch (cid) {
            case MessageProto.LoginCmdID.CID_LOGIN_REQ_USERLOGIN_VALUE:
                login(conn, seq, MessageProto.IMLoginReq.parseFrom(body));
                break;
            case MessageProto.LoginCmdID.CID_LOGIN_REQ_LOGINOUT_VALUE:
                conn.send(sid, MessageProto.LoginCmdID.CID_LOGIN_RES_LOGINOUT_VALUE, seq,
                        MessageProto.IMLogoutRsp.newBuilder().setResultCode(0).build());
                goOffline(conn);
                break;
            case MessageProto.LoginCmdID.CID_LOGIN_REQ_KICKPCCLIENT_VALUE: {
                int kicked = 0;
                for (Conn c : connsOf(me)) {
                    if (c.clientType == MessageProto.ClientType.CLIENT_TYPE_WINDOWS_VALUE) {
                        kick(c, MessageProto.KickReasonType.KICK_REASON_MOBILE_KICK);
                        kicked++;
                    }
                }
                conn.send(sid, MessageProto.LoginCmdID.CID_LOGIN_RES_KICKPCCLIENT_VALUE, seq,
                        MessageProto.IMKickPCClientRsp.newBuilder().setUserId(me).setResultCode(kicked > 0 ? 0 : 1).build());
                break;
            }
            case MessageProto.BuddyListCmdID.CID_BUDDY_LIST_ALL_USER_REQUEST_VALUE: {
                MessageProto.IMAllUserReq req = MessageProto.IMAllUserReq.parseFrom(body);
                MessageProto.IMAllUserRsp.Builder rsp = MessageProto.IMAllUserRsp.newBuilder().setUserId(me)
                        .setLatestUpdateTime(dataUpdated);
                if (req.getLatestUpdateTime() < dataUpdated) {
                    for (User u : users.values()) {
                        rsp.addUserList(userInfo(u));
                    }
                }
                conn.send(sid, MessageProto.BuddyListCmdID.CID_BUDDY_LIST_ALL_USER_RESPONSE_VALUE, seq, rsp.build());
                break;
            }
            case MessageProto.BuddyListCmdID.CID_BUDDY_LIST_DEPARTMENT_REQUEST_VALUE: {
                MessageProto.IMDepartmentReq req = MessageProto.IMDepartmentReq.parseFrom(body);
                MessageProto.IMDepartmentRsp.Builder rsp = MessageProto.IMDepartmentRsp.newBuilder().setUserId(me)
                        .setLatestUpdateTime(dataUpdated);
                if (req.getLatestUpdateTime() < dataUpdated) {
                    for (JsonElement e : departments) {
                        JsonObject o = e.getAsJsonObject();
                        rsp.addDeptList(MessageProto.DepartInfo.newBuilder().setDeptId(o.get("id").getAsInt())
                                .setDeptName(o.get("name").getAsString()).setPriority(o.get("priority").getAsInt()));
                    }
                }
                conn.send(sid, MessageProto.BuddyListCmdID.CID_BUDDY_LIST_DEPARTMENT_RESPONSE_VALUE, seq, rsp.build());
                break;
            }
            case MessageProto.BuddyListCmdID.CID_BUDDY_LIST_USERS_STATUS_REQUEST_VALUE: {
                MessageProto.IMUsersStatRsp.Builder rsp = MessageProto.IMUsersStatRsp.newBuilder().setUserId(me);
                for (int id : MessageProto.IMUsersStatReq.parseFrom(body).getUserIdListList()) {
                    rsp.addUserStatList(MessageProto.UserStat.newBuilder().setUserId(id).setStatus(isOnline(id)
                            ? MessageProto.UserStatType.USER_STATUS_ONLINE : MessageProto.UserStatType.USER_STATUS_OFFLINE));
                }
                conn.send(sid, MessageProto.BuddyListCmdID.CID_BUDDY_LIST_USERS_STATUS_RESPONSE_VALUE, seq, rsp.build());
                break;
            }
            case MessageProto.BuddyListCmdID.CID_BUDDY_LIST_RECENT_CONTACT_SESSION_REQUEST_VALUE: {
                int since = MessageProto.IMRecentContactSessionReq.parseFrom(body).getLatestUpdateTime();
                MessageProto.IMRecentContactSessionRsp.Builder rsp = MessageProto.IMRecentContactSessionRsp.newBuilder()
                        .setUserId(me);
                for (Map.Entry<String, Recent> e : recentsOf(me).entrySet()) {
                    Recent r = e.getValue();
                    if (r.updated > since) {
                        String[] key = e.getKey().split("_");
                        rsp.addContactSessionList(MessageProto.ContactSessionInfo.newBuilder()
                                .setSessionTypeValue(Integer.parseInt(key[0])).setSessionId(Integer.parseInt(key[1]))
                                .setUpdatedTime(r.updated).setLatestMsgId(r.latestMsgId)
                                .setLatestMsgData(ByteString.copyFrom(r.latestData)).setLatestMsgTypeValue(r.latestType)
                                .setLatestMsgFromUserId(r.latestFrom));
                    }
                }
                conn.send(sid, MessageProto.BuddyListCmdID.CID_BUDDY_LIST_RECENT_CONTACT_SESSION_RESPONSE_VALUE, seq, rsp.build());
                break;
            }
            case MessageProto.BuddyListCmdID.CID_BUDDY_LIST_REMOVE_SESSION_REQ_VALUE: {
                MessageProto.IMRemoveSessionReq req = MessageProto.IMRemoveSessionReq.parseFrom(body);
                recentsOf(me).remove(req.getSessionTypeValue() + "_" + req.getSessionId());
                conn.send(sid, MessageProto.BuddyListCmdID.CID_BUDDY_LIST_REMOVE_SESSION_RES_VALUE, seq,
                        MessageProto.IMRemoveSessionRsp.newBuilder().setUserId(me).setResultCode(0)
                                .setSessionType(req.getSessionType()).setSessionId(req.getSessionId()).build());
                break;
            }
            case MessageProto.MessageCmdID.CID_MSG_DATA_VALUE:
                relay(conn, seq, MessageProto.IMMsgData.parseFrom(body));
                break;
            case MessageProto.MessageCmdID.CID_MSG_READ_ACK_VALUE: {
                MessageProto.IMMsgDataReadAck ack = MessageProto.IMMsgDataReadAck.parseFrom(body);
                Recent r = recentsOf(me).get(ack.getSessionTypeValue() + "_" + ack.getSessionId());
                if (r != null && ack.getMsgId() >= r.latestMsgId) {
                    r.unread = 0;
                }
                break;
            }
            case MessageProto.MessageCmdID.CID_MSG_UNREAD_CNT_REQUEST_VALUE: {
                MessageProto.IMUnreadMsgCntRsp.Builder rsp = MessageProto.IMUnreadMsgCntRsp.newBuilder().setUserId(me);
                int total = 0;
                for (Map.Entry<String, Recent> e : recentsOf(me).entrySet()) {
                    Recent r = e.getValue();
                    if (r.unread > 0) {
                        String[] key = e.getKey().split("_");
                        rsp.addUnreadinfoList(MessageProto.UnreadInfo.newBuilder()
                                .setSessionTypeValue(Integer.parseInt(key[0])).setSessionId(Integer.parseInt(key[1]))
                                .setUnreadCnt(r.unread).setLatestMsgId(r.latestMsgId)
                                .setLatestMsgData(ByteString.copyFrom(r.latestData)).setLatestMsgTypeValue(r.latestType)
                                .setLatestMsgFromUserId(r.latestFrom));
                        total += r.unread;
                    }
                }
                conn.send(sid, MessageProto.MessageCmdID.CID_MSG_UNREAD_CNT_RESPONSE_VALUE, seq, rsp.setTotalCnt(total).build());
                break;
            }
            case MessageProto.MessageCmdID.CID_MSG_LIST_REQUEST_VALUE: {
                MessageProto.IMGetMsgListReq req = MessageProto.IMGetMsgListReq.parseFrom(body);
                boolean group = req.getSessionType() == MessageProto.SessionType.SESSION_TYPE_GROUP;
                List<Msg> list = messages.get(group ? "g" + req.getSessionId() : pairKey(me, req.getSessionId()));
                MessageProto.IMGetMsgListRsp.Builder rsp = MessageProto.IMGetMsgListRsp.newBuilder().setUserId(me)
                        .setSessionType(req.getSessionType()).setSessionId(req.getSessionId())
                        .setMsgIdBegin(req.getMsgIdBegin());
                if (list != null) {
                    List<Msg> older = new ArrayList<>();
                    for (Msg m : list) {
                        if (req.getMsgIdBegin() == 0 || m.id < req.getMsgIdBegin()) {
                            older.add(m);
                        }
                    }
                    for (Msg m : older.subList(Math.max(0, older.size() - req.getMsgCnt()), older.size())) {
                        rsp.addMsgList(MessageProto.MsgInfo.newBuilder().setMsgId(m.id).setFromSessionId(m.from)
                                .setCreateTime(m.created).setMsgTypeValue(m.type).setMsgData(ByteString.copyFrom(m.data)));
                    }
                }
                conn.send(sid, MessageProto.MessageCmdID.CID_MSG_LIST_RESPONSE_VALUE, seq, rsp.build());
                break;
            }
            case MessageProto.GroupCmdID.CID_GROUP_NORMAL_LIST_REQUEST_VALUE: {
                MessageProto.IMNormalGroupListRsp.Builder rsp = MessageProto.IMNormalGroupListRsp.newBuilder().setUserId(me);
                for (Group g : groups.values()) {
                    if (g.members.contains(me)) {
                        rsp.addGroupVersionList(MessageProto.GroupVersionInfo.newBuilder().setGroupId(g.id)
                                .setVersion(g.version));
                    }
                }
                conn.send(sid, MessageProto.GroupCmdID.CID_GROUP_NORMAL_LIST_RESPONSE_VALUE, seq, rsp.build());
                break;
            }
            case MessageProto.GroupCmdID.CID_GROUP_INFO_REQUEST_VALUE: {
                MessageProto.IMGroupInfoListRsp.Builder rsp = MessageProto.IMGroupInfoListRsp.newBuilder().setUserId(me);
                for (MessageProto.GroupVersionInfo v : MessageProto.IMGroupInfoListReq.parseFrom(body).getGroupVersionListList()) {
                    Group g = groups.get(v.getGroupId());
                    if (g != null && g.members.contains(me)) {
                        rsp.addGroupInfoList(groupInfo(g, me));
                    }
                }
                conn.send(sid, MessageProto.GroupCmdID.CID_GROUP_INFO_RESPONSE_VALUE, seq, rsp.build());
                break;
            }
            case MessageProto.GroupCmdID.CID_GROUP_CREATE_REQUEST_VALUE: {
                MessageProto.IMGroupCreateReq req = MessageProto.IMGroupCreateReq.parseFrom(body);
                Group g = new Group();
                g.id = nextGroupId++;
                g.name = req.getGroupName();
                g.creator = me;
                for (int id : req.getMemberIdListList()) {
                    if (users.containsKey(id) && !g.members.contains(id)) {
                        g.members.add(id);
                    }
                }
                if (!g.members.contains(me)) {
                    g.members.add(me);
                }
                groups.put(g.id, g);
                conn.send(sid, MessageProto.GroupCmdID.CID_GROUP_CREATE_RESPONSE_VALUE, seq,
                        MessageProto.IMGroupCreateRsp.newBuilder().setUserId(me).setResultCode(0).setGroupId(g.id)
                                .setGroupName(g.name).addAllUserIdList(g.members).build());
                notifyMembers(g, MessageProto.GroupModifyType.GROUP_MODIFY_TYPE_ADD, g.members, me);
                break;
            }
            case MessageProto.GroupCmdID.CID_GROUP_CHANGE_MEMBER_REQUEST_VALUE:
                changeMembers(conn, seq, MessageProto.IMGroupChangeMemberReq.parseFrom(body));
                break;
            case MessageProto.GroupCmdID.CID_GROUP_SHIELD_GROUP_REQUEST_VALUE: {
                MessageProto.IMGroupShieldReq req = MessageProto.IMGroupShieldReq.parseFrom(body);
                Group g = groups.get(req.getGroupId());
                boolean ok = g != null && g.members.contains(me);
                if (ok) {
                    g.shield.put(me, req.getShieldStatus());
                }
                conn.send(sid, MessageProto.GroupCmdID.CID_GROUP_SHIELD_GROUP_RESPONSE_VALUE, seq,
                        MessageProto.IMGroupShieldRsp.newBuilder().setUserId(me).setGroupId(req.getGroupId())
                                .setResultCode(ok ? 0 : 1).build());
                break;
            }
            case MessageProto.GroupCmdID.CID_GROUP_DELETE_REQUEST_VALUE: {
                MessageProto.IMGroupDeleteReq req = MessageProto.IMGroupDeleteReq.parseFrom(body);
                Group g = groups.get(req.getGroupId());
                boolean ok = g != null && g.creator == me;
                MessageProto.IMGroupDeleteRsp rsp = MessageProto.IMGroupDeleteRsp.newBuilder().setUserId(me)
                        .setGroupId(req.getGroupId()).setResultCode(ok ? 0 : 1).build();
                conn.send(sid, MessageProto.GroupCmdID.CID_GROUP_DELETE_RESPONSE_VALUE, seq, rsp);
                if (ok) {
                    groups.remove(g.id);
                    messages.remove("g" + g.id);
                    for (int member : g.members) {
                        recentsOf(member).remove("2_" + g.id);
                        if (member != me) {
                            for (Conn c : connsOf(member)) {
                                c.send(sid, MessageProto.GroupCmdID.CID_GROUP_DELETE_RESPONSE_VALUE, 0, rsp);
                            }
                        }
                    }
                }
                break;
            }
            case MessageProto.FileCmdID.CID_FILE_REQUEST_VALUE: {
                MessageProto.IMFileReq req = MessageProto.IMFileReq.parseFrom(body);
                conn.send(sid, MessageProto.FileCmdID.CID_FILE_RESPONSE_VALUE, seq, MessageProto.IMFileRsp.newBuilder()
                        .setResultCode(fileServerPort > 0 ? 0 : 1).setFromUserId(me).setToUserId(req.getToUserId())
                        .setFileName(req.getFileName()).setTaskId(UUID.randomUUID().toString())
                        .setFileServerIp(fileServerIp).setFileServerPort(fileServerPort)
                        .setTransMode(req.getTransMode()).build());
                break;
            }
            default:
                // heartbeat and anything unknown: no answer
        }
    }

    private void login(Conn conn, int seq, MessageProto.IMLoginReq req) {
        User user = null;
        for (User u : users.values()) {
            if (u.login.equals(req.getUserName())) {
                user = u;
            }
        }
        MessageProto.IMLoginRes.Builder res = MessageProto.IMLoginRes.newBuilder().setServerTime(now());
        if (user == null || !user.password.equals(req.getPassword())) {
            conn.send(1, MessageProto.LoginCmdID.CID_LOGIN_RES_USERLOGIN_VALUE, seq,
                    res.setResultCode(MessageProto.ResultType.REFUSE_REASON_DB_VALIDATE_FAILED)
                            .setResultString(user == null ? "用户不存在" : "密码错误").build());
            return;
        }
        boolean wasOnline = isOnline(user.id);
        for (Conn old : connsOf(user.id)) {
            if (old.clientType == req.getClientTypeValue()) {
                kick(old, MessageProto.KickReasonType.KICK_REASON_DUPLICATE_USER);
            }
        }
        conn.userId = user.id;
        conn.clientType = req.getClientTypeValue();
        conn.send(1, MessageProto.LoginCmdID.CID_LOGIN_RES_USERLOGIN_VALUE, seq,
                res.setResultCode(MessageProto.ResultType.REFUSE_REASON_NONE).setResultString("")
                        .setOnlineStatus(MessageProto.UserStatType.USER_STATUS_ONLINE).setUserInfo(userInfo(user))
                        .setPttServerIp(pttServerPort > 0 ? pttServerIp : "").setPttServerPort(pttServerPort).build());
        if (conn.clientType == MessageProto.ClientType.CLIENT_TYPE_WINDOWS_VALUE) {
            notifyPcStatus(user.id, MessageProto.UserStatType.USER_STATUS_ONLINE);
        } else {
            for (Conn c : connsOf(user.id)) {
                if (c.clientType == MessageProto.ClientType.CLIENT_TYPE_WINDOWS_VALUE) {
                    notifyPcStatus(user.id, MessageProto.UserStatType.USER_STATUS_ONLINE);
                    break;
                }
            }
        }
        if (!wasOnline) {
            broadcastStatus(user.id, MessageProto.UserStatType.USER_STATUS_ONLINE);
        }
    }

    private void kick(Conn conn, MessageProto.KickReasonType reason) {
        conn.send(1, MessageProto.LoginCmdID.CID_LOGIN_KICK_USER_VALUE, 0,
                MessageProto.IMKickUser.newBuilder().setUserId(conn.userId).setKickReason(reason).build());
        conns.remove(conn);
        conn.userId = 0;
        try {
            // half-close: the kick is delivered even while requests of the old login are unread
            conn.socket.shutdownOutput();
        } catch (IOException e) {
            conn.close();
        }
    }

    private Map<String, Recent> recentsOf(int userId) {
        Map<String, Recent> map = recents.get(userId);
        if (map == null) {
            map = new HashMap<>();
            recents.put(userId, map);
        }
        return map;
    }

    private static String pairKey(int a, int b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    private void touch(int userId, String sessionKey, Msg m, boolean unread) {
        Recent r = recentsOf(userId).get(sessionKey);
        if (r == null) {
            r = new Recent();
            recentsOf(userId).put(sessionKey, r);
        }
        r.updated = m.created;
        r.latestMsgId = m.id;
        r.latestType = m.type;
        r.latestFrom = m.from;
        r.latestData = m.data;
        if (unread) {
            r.unread++;
        }
    }

    /** Stores the message under a server id, acks the sender and pushes it to the receivers. */
    private void relay(Conn conn, int seq, MessageProto.IMMsgData data) {
        int me = conn.userId;
        boolean group = (data.getMsgTypeValue() > 16 && data.getMsgTypeValue() < 33) || data.getMsgTypeValue() == 34;
        int to = data.getToSessionId();
        List<Integer> receivers = new ArrayList<>();
        if (group) {
            Group g = groups.get(to);
            if (g == null || !g.members.contains(me)) {
                return; // no ack: the sender times out
            }
            receivers.addAll(g.members);
            receivers.remove(Integer.valueOf(me));
        } else {
            if (!users.containsKey(to)) {
                return;
            }
            receivers.add(to);
        }
        Msg m = new Msg();
        m.id = nextMsgId++;
        m.from = me;
        m.created = data.getCreateTime() == 0 ? now() : data.getCreateTime();
        m.type = data.getMsgTypeValue();
        m.data = data.getMsgData().toByteArray();
        String store = group ? "g" + to : pairKey(me, to);
        if (!messages.containsKey(store)) {
            messages.put(store, new ArrayList<Msg>());
        }
        messages.get(store).add(m);
        touch(me, (group ? "2_" : "1_") + to, m, false);
        conn.send(3, MessageProto.MessageCmdID.CID_MSG_DATA_ACK_VALUE, seq, MessageProto.IMMsgDataAck.newBuilder()
                .setUserId(me).setSessionId(to).setMsgId(m.id).setLocalMsgId(data.getMsgId())
                .setSessionType(group ? MessageProto.SessionType.SESSION_TYPE_GROUP : MessageProto.SessionType.SESSION_TYPE_SINGLE)
                .build());
        MessageProto.IMMsgData push = data.toBuilder().setMsgId(m.id).setCreateTime(m.created).build();
        for (int receiver : receivers) {
            touch(receiver, group ? "2_" + to : "1_" + me, m, true);
            for (Conn c : connsOf(receiver)) {
                c.send(3, MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, 0, push);
            }
        }
    }

    private MessageProto.GroupInfo groupInfo(Group g, int forUser) {
        Integer shield = g.shield.get(forUser);
        return MessageProto.GroupInfo.newBuilder().setGroupId(g.id).setVersion(g.version).setGroupName(g.name)
                .setGroupAvatar("").setGroupCreatorId(g.creator).setGroupType(MessageProto.GroupType.GROUP_TYPE_TMP)
                .setShieldStatus(shield == null ? 0 : shield).addAllGroupMemberList(g.members).build();
    }

    /**
     * Any member may add; only the creator may remove others (anyone may remove himself).
     */
    private void changeMembers(Conn conn, int seq, MessageProto.IMGroupChangeMemberReq req) {
        int me = conn.userId;
        Group g = groups.get(req.getGroupId());
        boolean add = req.getChangeType() == MessageProto.GroupModifyType.GROUP_MODIFY_TYPE_ADD;
        boolean ok = g != null && g.members.contains(me);
        if (ok && !add) {
            for (int id : req.getMemberIdListList()) {
                if (id != me && g.creator != me) {
                    ok = false;
                }
            }
        }
        List<Integer> changed = new ArrayList<>();
        List<Integer> before = ok ? new ArrayList<>(g.members) : new ArrayList<Integer>();
        if (ok) {
            for (int id : req.getMemberIdListList()) {
                if (add && users.containsKey(id) && !g.members.contains(id)) {
                    g.members.add(id);
                    changed.add(id);
                } else if (!add && g.members.remove(Integer.valueOf(id))) {
                    changed.add(id);
                }
            }
            g.version++;
        }
        conn.send(4, MessageProto.GroupCmdID.CID_GROUP_CHANGE_MEMBER_RESPONSE_VALUE, seq,
                MessageProto.IMGroupChangeMemberRsp.newBuilder().setUserId(me).setChangeType(req.getChangeType())
                        .setResultCode(ok ? 0 : 1).setGroupId(req.getGroupId())
                        .addAllCurUserIdList(ok ? g.members : new ArrayList<Integer>()).addAllChgUserIdList(changed).build());
        if (ok) {
            before.addAll(changed);
            notifyMembers(g, req.getChangeType(), changed, me, before);
        }
    }

    private void notifyMembers(Group g, MessageProto.GroupModifyType type, List<Integer> changed, int except) {
        notifyMembers(g, type, changed, except, g.members);
    }

    private void notifyMembers(Group g, MessageProto.GroupModifyType type, List<Integer> changed, int except,
                               List<Integer> audience) {
        MessageProto.IMGroupChangeMemberNotify notify = MessageProto.IMGroupChangeMemberNotify.newBuilder()
                .setUserId(except).setChangeType(type).setGroupId(g.id).addAllCurUserIdList(g.members)
                .addAllChgUserIdList(changed).build();
        List<Integer> done = new ArrayList<>();
        for (Iterator<Integer> it = audience.iterator(); it.hasNext(); ) {
            int member = it.next();
            if (member == except || done.contains(member)) {
                continue;
            }
            done.add(member);
            for (Conn c : connsOf(member)) {
                c.send(4, MessageProto.GroupCmdID.CID_GROUP_CHANGE_MEMBER_NOTIFY_VALUE, 0, notify);
            }
        }
    }

    private static ImServer forApp;

    /** For the start (AppStart): stubs/im-data.json, ports from im.stub.httpPort / im.stub.msgPort (0 = free). */
    public static void startForApp() throws Exception {
        forApp = new ImServer("stubs/im-data.json");
        forApp.start(Integer.getInteger("im.stub.httpPort", 0), Integer.getInteger("im.stub.msgPort", 0));
        System.out.println("IM stand-in: address endpoint 127.0.0.1:" + forApp.getHttpPort()
                + " (LoginManager's ip and port), message server 127.0.0.1:" + forApp.getMsgPort());
    }

    public static void stopForApp() {
        if (forApp != null) {
            forApp.stop();
            forApp = null;
        }
    }

    public static void main(String[] args) throws Exception {
        ImServer server = new ImServer(args.length > 0 ? args[0] : "stubs/im-data.json");
        server.start(Integer.getInteger("im.stub.httpPort", 0), Integer.getInteger("im.stub.msgPort", 0));
        System.out.println("IM stand-in: address endpoint http://127.0.0.1:" + server.getHttpPort()
                + "/v2/adress/all, message server 127.0.0.1:" + server.getMsgPort());
    }
}
