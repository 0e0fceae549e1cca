package com.valvolor.xiaomo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import app.filetransfer.manager.LoginController;
import app.im.base.proto.MessageProto;
import app.imlogin.LoginManager;
import app.prefs.LoginPrefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.leo.mhlogin.activity.IMTabActivity;
import com.leo.mhlogin.imservice.service.IMService;
import com.mogujie.tt.Security;
import com.valvolor.xiaomo.stubs.file.FileServer;
import com.valvolor.xiaomo.stubs.im.ImPeer;
import com.valvolor.xiaomo.stubs.im.ImServer;
import com.valvolor.xiaomo.stubs.ptt.PttServer;

import im.client.app.service.event.BusEvent;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start's IM side (AppStart's "im" command). The IM module's caller is not in the app, so the
 * start plays it as for a library: it runs the stand-in IM, push-to-talk and file servers on free
 * loopback ports, calls LoginManager as MainActivity1 and the tests do, prints the login state as
 * it changes and opens IMTabActivity on LOGIN_OK. A second user (ImPeer) talks to the app.
 *   im login NAME PWD | im peer NAME PWD | im say NAME TEXT | im log
 */
final class ImSide {
    private static final String DATA = "stubs/im-data.json";
    private static ImServer server;
    private static PttServer ptt;
    private static FileServer files;
    private static ImPeer peer;
    private static int peerId;
    private static final List<ImPeer.Packet> inbox = new ArrayList<>();
    private static final Map<String, Integer> users = new HashMap<>();
    private static final Map<String, Integer> groups = new HashMap<>();
    private static final Map<Integer, String> names = new HashMap<>();
    private static final Printer printer = new Printer();

    private ImSide() {
    }

    /** One "im" command; args is what follows "im". */
    static void command(Application app, String args) throws Exception {
        try {
            run(app, args);
        } catch (java.io.IOException e) {
            System.out.println("error: " + e);
        }
    }

    private static void run(Application app, String args) throws Exception {
        String[] w = args.split("\\s+", 3);
        if (w.length < 2 && !"log".equals(w[0])) {
            System.out.println("usage: im login NAME PWD | im peer NAME PWD | im say NAME TEXT | im log");
            return;
        }
        switch (w[0]) {
            case "login":
                login(app, w[1], w.length > 2 ? w[2] : "");
                break;
            case "peer":
                if (server == null) throw new IllegalStateException("no IM server yet: im login first");
                if (peer != null) peer.close();
                inbox.clear();
                peer = new ImPeer(server.getMsgPort());
                MessageProto.IMLoginRes res = peer.login(w[1], w.length > 2 ? w[2] : "", MessageProto.ClientType.CLIENT_TYPE_ANDROID);
                peerId = res.getUserInfo().getUserId();
                System.out.println("second user " + w[1] + ": " + (res.getResultCode() == MessageProto.ResultType.REFUSE_REASON_NONE
                        ? "logged in (id " + peerId + ")" : "refused, " + res.getResultString()));
                break;
            case "say":
                say(w[1], w.length > 2 ? w[2] : "");
                settle(500, null);
                break;
            case "log":
                log();
                break;
            default:
                System.out.println("unknown: im " + w[0] + " (im login NAME PWD | im peer NAME PWD | im say NAME TEXT | im log)");
        }
    }

    private static void login(Application app, String name, String pwd) throws Exception {
        if (server == null) {
            startServers();
            EventBus.getDefault().register(printer);
            LoginManager.setApplication(app);
            LoginManager.getInstance().initialize(app);
            settle(2000, () -> LoginManager.getInstance().fetchImService() != null);
        }
        // the app refuses a login in the first 5 s after a logout or start-up: the phone has been on longer
        long up = SystemClock.elapsedRealtime() - LoginPrefs.getInstance().getLastExitTime();
        if (up <= 5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001 - up));
        }
        printer.last = null;
        LoginManager.getInstance().login(name, pwd, "127.0.0.1", server.getHttpPort(), true);
        settle(10000, () -> printer.last == BusEvent.LOGIN_OK || printer.last == BusEvent.LOGIN_AUTH_FAILED
                || printer.last == BusEvent.LOGIN_INNER_FAILED);
        if (printer.last == BusEvent.LOGIN_OK) {
            IMService im = LoginManager.getInstance().fetchImService();
            settle(10000, () -> im.getContactManager().isUserDataReady() && im.getGroupManager().isGroupReady()
                    && im.getSessionManager().isSessionListReady() && im.getMessageManager().isMessageReady());
            app.startActivity(new Intent(app, IMTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (printer.last == null || printer.last == BusEvent.LOGINING) {
            System.out.println("IM login: no answer yet (state " + LoginController.getInstance().getState() + ")");
        }
    }

    private static void startServers() throws Exception {
        server = new ImServer(DATA);
        ptt = new PttServer(DATA, 0);
        files = new FileServer(0, Files.createTempDirectory("im-files").toFile());
        server.setPttServer("127.0.0.1", ptt.getPort());
        server.setFileServer("127.0.0.1", files.getPort());
        server.start(0, 0);
        try (Reader r = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(r).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                users.put(u.get("login").getAsString(), u.get("id").getAsInt());
                names.put(u.get("id").getAsInt(), u.get("login").getAsString());
            }
            for (JsonElement e : data.getAsJsonArray("groups")) {
                groups.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("id").getAsInt());
            }
        }
        System.out.println("IM stand-ins: address endpoint and message server 127.0.0.1:" + server.getHttpPort() + "/"
                + server.getMsgPort() + ", push-to-talk udp " + ptt.getPort() + ", file server " + files.getPort());
    }

    /** The second user sends a text to a user (login name) or a group (its name). */
    private static void say(String to, String text) throws Exception {
        if (peer == null) throw new IllegalStateException("no second user: im peer NAME PWD first");
        boolean group = groups.containsKey(to);
        Integer id = group ? groups.get(to) : users.get(to);
        if (id == null) throw new IllegalArgumentException("no user or group " + to);
        peer.send(3, MessageProto.MessageCmdID.CID_MSG_DATA_VALUE, MessageProto.IMMsgData.newBuilder()
                .setFromUserId(peerId).setToSessionId(id).setMsgId(1)
                .setCreateTime((int) (System.currentTimeMillis() / 1000))
                .setMsgType(group ? MessageProto.MsgType.MSG_TYPE_GROUP_TEXT : MessageProto.MsgType.MSG_TYPE_SINGLE_TEXT)
                .setMsgData(ByteString.copyFrom(Security.getInstance().EncryptMsg(text))).build());
        // the server's acknowledgement; what else arrives meanwhile stays for "im log"
        boolean acked = false;
        for (long end = System.currentTimeMillis() + 5000; !acked && System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (ImPeer.Packet p : peer.drain()) {
                if (p.commandId == MessageProto.MessageCmdID.CID_MSG_DATA_ACK_VALUE) acked = true;
                else inbox.add(p);
            }
        }
        System.out.println(acked ? names.get(peerId) + " sent to " + to + ": " + text : "no acknowledgement from the server");
    }

    /** What the second user received since the last "im log". */
    private static void log() throws Exception {
        if (peer == null) throw new IllegalStateException("no second user: im peer NAME PWD first");
        int n = 0;
        inbox.addAll(peer.drain());
        for (ImPeer.Packet p : inbox) {
            if (p.commandId != MessageProto.MessageCmdID.CID_MSG_DATA_VALUE) continue;
            MessageProto.IMMsgData m = MessageProto.IMMsgData.parseFrom(p.body);
            int type = m.getMsgTypeValue();
            String data = type == MessageProto.MsgType.MSG_TYPE_SINGLE_TEXT_VALUE || type == MessageProto.MsgType.MSG_TYPE_GROUP_TEXT_VALUE
                    ? new String(Security.getInstance().DecryptMsg(m.getMsgData().toStringUtf8()), StandardCharsets.UTF_8)
                    : m.getMsgData().toStringUtf8();
            String to = names.containsKey(m.getToSessionId()) ? names.get(m.getToSessionId()) : "group " + m.getToSessionId();
            System.out.println(names.get(peerId) + " got from " + names.get(m.getFromUserId()) + " to " + to
                    + " (" + m.getMsgType() + "): " + data);
            n++;
        }
        inbox.clear();
        System.out.println(n + " message(s) received by " + names.get(peerId));
    }

    /** Lets real time pass, running the main looper, until the condition holds or ms run out. */
    private static void settle(long ms, Callable<Boolean> until) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (until != null && until.call()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** At the start's end: log out, stop the service and the servers. */
    static void stop() throws Exception {
        if (server == null) return;
        EventBus.getDefault().unregister(printer);
        LoginController.getInstance().logout();
        if (peer != null) peer.close();
        server.stop();
        ptt.stop();
        files.stop();
        server = null;
    }

    /** Prints the IM login state each time it changes. */
    public static final class Printer {
        volatile BusEvent last;

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(BusEvent event) {
            if (event == last || event.name().startsWith("USERS_LOGIN_STATUS")) return;
            last = event;
            String reason = event == BusEvent.LOGIN_AUTH_FAILED || event == BusEvent.LOGIN_INNER_FAILED
                    ? ", refused: " + LoginController.getInstance().getLoginErrorMsg() : "";
            System.out.println("IM login state: " + event + reason);
        }
    }
}
