package com.valvolor.xiaomo.stubs.ptt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN (test source root, not app code): the push-to-talk signalling server, on loopback UDP.
 * Speaks the app's little-endian C structs (72-byte header, message type at offset 56). Users and
 * groups come from the IM stand-in's data file (stubs/im-data.json); a session is the sender's
 * address after auth-init.
 * Answers auth-init (unknown account refused), keep-alive, fini-auth, paged group and member lists,
 * group status and start/stop talk (one talker per group, others refused), and pushes group
 * status, member status and grab-talk to the group's signed-in members.
 * Start: new PttServer("stubs/im-data.json", 0) (0 = any free port); stop(). main() runs it alone.
 */
public class PttServer {
    static final int AUTH_INIT = 0x04080002, AUTH_INIT_ACK = 0x05080002;
    static final int KEEP_ALIVE = 0x04080003, KEEP_ALIVE_ACK = 0x05080003;
    static final int FINI_AUTH = 0x06080004;
    static final int GROUP_LIST = 0x04080014, GROUP_LIST_ACK = 0x05080014;
    static final int MEMBER_LIST = 0x04080018, MEMBER_LIST_ACK = 0x05080018;
    static final int GROUP_STATUS = 0x04080032, GROUP_STATUS_ACK = 0x05080032;
    static final int START_TALK = 0x04080050, START_TALK_ACK = 0x05080050;
    static final int STOP_TALK = 0x04080051, STOP_TALK_ACK = 0x05080051;
    static final int GROUP_STATUS_NOTIFY = 0x06080033, MEMBER_STATUS_NOTIFY = 0x06080043;
    static final int GRAB_TALK_NOTIFY = 0x024B0080;
    static final int HEADER = 72;

    static class User {
        int id;
        String name;
    }

    static class Group {
        int id;
        String name;
        int creator;
        List<Integer> members = new ArrayList<>();
    }

    private final DatagramSocket socket;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<SocketAddress, Integer> sessions = new HashMap<>();
    private final Map<Integer, Integer> talkers = new HashMap<>();
    private final Thread thread;
    /** Entries per list page. */
    public volatile int pageSize = 2;
    private int nextSession = 1;

    public PttServer(String dataFile, int port) throws Exception {
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(r).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("users")) {
                User u = new User();
                u.id = e.getAsJsonObject().get("id").getAsInt();
                u.name = e.getAsJsonObject().get("login").getAsString();
                users.put(u.id, u);
            }
            for (JsonElement e : data.getAsJsonArray("groups")) {
                JsonObject o = e.getAsJsonObject();
                Group g = new Group();
                g.id = o.get("id").getAsInt();
                g.name = o.get("name").getAsString();
                g.creator = o.get("creator").getAsInt();
                for (JsonElement m : o.getAsJsonArray("members")) g.members.add(m.getAsInt());
                groups.put(g.id, g);
            }
        }
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        thread = new Thread(this::loop, "ptt-standin");
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws Exception {
        PttServer server = new PttServer(args.length > 0 ? args[0] : "stubs/im-data.json",
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("push-to-talk stand-in on udp 127.0.0.1:" + server.getPort());
        server.thread.join();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() throws InterruptedException {
        socket.close();
        thread.join(2000);
    }

    private void loop() {
        byte[] buf = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket dp = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(dp);
                ByteBuffer in = ByteBuffer.wrap(Arrays.copyOf(dp.getData(), dp.getLength())).order(ByteOrder.LITTLE_ENDIAN);
                if (in.limit() >= HEADER) {
                    synchronized (this) {
                        handle(dp.getSocketAddress(), in);
                    }
                }
            } catch (Exception e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void handle(SocketAddress from, ByteBuffer in) throws Exception {
        int type = in.getInt(56);
        if (type == AUTH_INIT) {
            auth(from, text(in, HEADER, 32));
            return;
        }
        Integer userId = sessions.get(from);
        if (userId == null) {
            return; // no session: stay silent, the client signs in again
        }
        switch (type) {
            case KEEP_ALIVE:
                send(from, result(KEEP_ALIVE_ACK, 0, 0));
                break;
            case FINI_AUTH:
                sessions.remove(from);
                for (Group g : groups.values()) {
                    if (Integer.valueOf(userId).equals(talkers.get(g.id))) {
                        talkers.remove(g.id);
                        pushGroupStatus(g);
                    }
                }
                pushMemberStatus(userId);
                break;
            case GROUP_LIST:
                groupList(from, userId, in.getInt(HEADER));
                break;
            case MEMBER_LIST:
                memberList(from, userId, in.getInt(HEADER), in.getInt(HEADER + 4));
                break;
            case GROUP_STATUS: {
                Group g = groups.get(in.getInt(HEADER));
                send(from, status(GROUP_STATUS_ACK, g == null ? 1 : 0, g));
                break;
            }
            case START_TALK:
                startTalk(from, userId, groups.get(in.getInt(HEADER + 12)));
                break;
            case STOP_TALK: {
                Group g = groups.get(in.getInt(HEADER + 12));
                boolean ok = g != null && Integer.valueOf(userId).equals(talkers.get(g.id));
                send(from, result(STOP_TALK_ACK, ok ? 0 : 1, 0));
                if (ok) {
                    talkers.remove(g.id);
                    pushGroupStatus(g);
                    pushMemberStatus(userId);
                }
                break;
            }
            default:
                break;
        }
    }

    private void auth(SocketAddress from, String account) throws Exception {
        User user = null;
        for (User u : users.values()) {
            if (u.name.equals(account)) user = u;
        }
        ByteBuffer b = header(AUTH_INIT_ACK, HEADER + 8 + 32 + 12 + 16 + 8);
        b.putInt(user == null ? 1 : 0).putInt(0);
        b.put(Arrays.copyOf(account.getBytes(StandardCharsets.UTF_8), 32));
        if (user != null) {
            Integer old = sessions.put(from, user.id);
            int session = old == null ? nextSession++ : nextSession - 1;
            b.putInt(user.id).putInt(session).putInt((int) (System.currentTimeMillis() / 1000));
            b.put(MessageDigest.getInstance("MD5").digest((account + ":" + session).getBytes(StandardCharsets.UTF_8)));
        }
        send(from, b);
        if (user != null) pushMemberStatus(user.id);
    }

    private void groupList(SocketAddress from, int userId, int index) throws Exception {
        List<Group> mine = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(userId)) mine.add(g);
        }
        int end = Math.max(index, Math.min(mine.size(), index + pageSize));
        List<Group> page = mine.subList(Math.min(index, end), end);
        ByteBuffer b = header(GROUP_LIST_ACK, HEADER + 8 + 16 + page.size() * 76);
        b.putInt(0).putInt(0);
        b.putInt(end).put((byte) (end >= mine.size() ? 1 : 0)).put(new byte[7]).putInt(page.size());
        for (Group g : page) {
            b.putInt(g.id).put(name(g.name)).putInt(g.creator).putInt(2).putInt(0).putInt(g.members.size())
                    .putInt(0).putInt(talking(g)).putInt(talking(g)).putInt(g.members.size())
                    .putInt(online(g)).putInt(0);
        }
        send(from, b);
    }

    private void memberList(SocketAddress from, int userId, int groupId, int offset) throws Exception {
        Group g = groups.get(groupId);
        List<Integer> ids = groupId == 0 ? new ArrayList<>(users.keySet()) : g == null ? null : g.members;
        if (ids == null || (g != null && !g.members.contains(userId))) {
            ByteBuffer b = header(MEMBER_LIST_ACK, HEADER + 8 + 20);
            b.putInt(1).putInt(0).putInt(groupId).putInt(0).put((byte) 1);
            send(from, b);
            return;
        }
        int end = Math.max(offset, Math.min(ids.size(), offset + pageSize));
        List<Integer> page = ids.subList(Math.min(offset, end), end);
        ByteBuffer b = header(MEMBER_LIST_ACK, HEADER + 8 + 20 + page.size() * 84);
        b.putInt(0).putInt(0);
        b.putInt(groupId).putInt(end).put((byte) (end >= ids.size() ? 1 : 0)).put(new byte[7]).putInt(page.size());
        for (int id : page) {
            boolean on = sessions.containsValue(id);
            int talk = talkers.containsValue(id) ? 1 : 0;
            b.putInt(id).put(name(users.get(id).name)).putInt(1).putInt(on ? 1 : 0).putInt(on ? 1 : 0)
                    .putInt(0).putInt(0).putInt(talk).putInt(0).putInt(0).putInt(0).putInt(talk).putInt(0).putInt(0);
        }
        send(from, b);
    }

    private void startTalk(SocketAddress from, int userId, Group g) throws Exception {
        if (g == null || !g.members.contains(userId)) {
            send(from, status(START_TALK_ACK, 2, g));
            return;
        }
        Integer talker = talkers.get(g.id);
        if (talker != null && talker != userId) {
            send(from, status(START_TALK_ACK, 1, g)); // someone else holds the floor
            return;
        }
        talkers.put(g.id, userId);
        send(from, status(START_TALK_ACK, 0, g));
        pushGroupStatus(g);
        pushMemberStatus(userId);
        ByteBuffer grab = header(GRAB_TALK_NOTIFY, HEADER + 8 + 32 + 12 + 16 + 8);
        grab.putInt(0).putInt(0).put(name(users.get(userId).name)).putInt(userId).putInt(g.id).putInt(1);
        for (Map.Entry<SocketAddress, Integer> s : sessions.entrySet()) {
            if (s.getValue() != userId && g.members.contains(s.getValue())) send(s.getKey(), grab);
        }
    }

    private void pushGroupStatus(Group g) throws Exception {
        ByteBuffer b = header(GROUP_STATUS_NOTIFY, HEADER + 28 + 8);
        b.putInt(g.id).putInt(talking(g)).putInt(talkerOf(g)).putInt(talking(g)).putInt(g.members.size())
                .putInt(0).putInt(online(g));
        toMembers(b, g.members);
    }

    private void pushMemberStatus(int userId) throws Exception {
        boolean on = sessions.containsValue(userId);
        int talk = talkers.containsValue(userId) ? 1 : 0;
        ByteBuffer b = header(MEMBER_STATUS_NOTIFY, HEADER + 48 + 8);
        b.putInt(userId).putInt(talk).putInt(talk).putInt(on ? 1 : 0).putInt(0).putInt(on ? 1 : 0);
        List<Integer> peers = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(userId)) peers.addAll(g.members);
        }
        peers.remove(Integer.valueOf(userId));
        toMembers(b, peers);
    }

    private void toMembers(ByteBuffer b, List<Integer> members) throws Exception {
        for (Map.Entry<SocketAddress, Integer> s : sessions.entrySet()) {
            if (members.contains(s.getValue())) send(s.getKey(), b);
        }
    }

    private ByteBuffer status(int type, int code, Group g) {
        ByteBuffer b = header(type, HEADER + 8 + 28 + 8);
        b.putInt(code).putInt(0);
        if (g != null) {
            b.putInt(g.id).putInt(talking(g)).putInt(talkerOf(g)).putInt(talking(g)).putInt(g.members.size())
                    .putInt(0).putInt(online(g));
        }
        return b;
    }

    private ByteBuffer result(int type, int code, int detail) {
        return header(type, HEADER + 8).putInt(code).putInt(detail);
    }

    private int talking(Group g) {
        return talkers.containsKey(g.id) ? 1 : 0;
    }

    private int talkerOf(Group g) {
        Integer t = talkers.get(g.id);
        return t == null ? 0 : t;
    }

    private int online(Group g) {
        int n = 0;
        for (int id : g.members) {
            if (sessions.containsValue(id)) n++;
        }
        return n;
    }

    private static ByteBuffer header(int type, int size) {
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        b.put(Arrays.copyOf("mcs".getBytes(StandardCharsets.US_ASCII), 7)).put((byte) 2).put(new byte[8]);
        for (int i = 0; i < 14; i++) b.putInt(i == 10 ? type : 0);
        return b;
    }

    private static byte[] name(String s) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 32);
    }

    private static String text(ByteBuffer in, int at, int len) {
        byte[] raw = new byte[Math.max(0, Math.min(len, in.limit() - at))];
        in.position(at);
        in.get(raw);
        return new String(raw, StandardCharsets.UTF_8).trim();
    }

    private void send(SocketAddress to, ByteBuffer b) throws Exception {
        socket.send(new DatagramPacket(b.array(), b.capacity(), to));
    }
}
