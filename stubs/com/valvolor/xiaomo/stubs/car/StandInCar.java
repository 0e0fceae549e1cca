package com.valvolor.xiaomo.stubs.car;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvolor.mhbase.data.FixedBlock;
import com.valvolor.mhbase.data.KeyBundle;
import com.valvolor.mhbase.data.Protocol;
import com.valvolor.mhbase.data.TokenBlock;
import com.valvolor.xiaomo.stubs.camera.ShadowProcessCameraProvider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the car head unit (a device, not available here). It talks to the phone's car link
 * (com.valvolor.mhbase.DiscoverSocket) over UDP on loopback, runs in-process (tests, the start
 * class) or on its own (main), and keeps what it receives so a run can show it.
 *
 * Settings (system properties): mh.discover.port - the phone's port (default 7777, the same setting
 * the phone binds); mh.car.phone.host - the phone's address (default 127.0.0.1); mh.car.port -
 * the car's own port (default 0, any free one); mh.car.heartbeat.ms - announce/heartbeat period
 * (default 1000); mh.car.verify.ms - how long it checks a received image before 0x94 (default
 * 1000); mh.car.data - its data file (default stubs/data/car.properties: ids, names, versions,
 * hotspot, largest transfer).
 *
 * Wire format (codes as in com.valvolor.mhbase.data.Protocol; the ones that lived only in the native
 * library were chosen there once for both sides): 12-byte header 0x56 0x78, device id (LE int,
 * bytes 2-5), type (byte 6), 0x11 (byte 7), LE int parameter (bytes 8-11), then the payload. Data
 * messages have type 0xFF and their kind in byte 7: 0x21 video fragment (bytes 12-15 marker
 * 0E0F0E0F last / 01020102 more, byte 16 frame id, data from 17), 0x31 guidance (5 LE ints, then
 * icon at 32, road at 96, next road at 160, 64 bytes each), 0x32 position (text at 12), 0x41
 * notification (name at 12, title at 76, both 63 bytes at most, message at 140, 1023 at most).
 *
 * Car to phone: 0x10 online (device type, 8 bytes at 12; repeated until the phone echoes it), then
 * 0x11 heartbeat, with a new 0x10 after 5 periods without an echo (a restarted phone link); 0xA1 voice request (parameter 0 start mirroring, 1 stop mirroring, 2 navigate
 * with the text as payload, 3 exit navigation); 0x94 transfer complete (parameter 0 firmware,
 * 1 picture) once the announced size has arrived and been checked (mh.car.verify.ms).
 * Answers: 0x20/0x21 mirror start/stop, 0x30 orientation, 0x40 time sync, 0x60/0x61 picture
 * update: acked with the same type. 0x70/0x72 business request (parameter = type, FixedBlock
 * "DeviceID"/"Version"): answered with type + 1 and a FixedBlock. 0x80 vehicle info: KeyBundle of
 * name, hardware, MOUI, MOOS, boot version, resolution. 0x81 change: the car takes part1 as its
 * new name, state in payload byte 0 (0 taken, 1 refused: empty name). 0x90/0x92 firmware/picture
 * request (TokenBlock: size, version): parameter = state (0 go ahead, 1 refused: size 0 or over
 * transfer.max). 0x91/0x93 chunks: acked with their number, payload byte 0 = state (0 taken,
 * 1 refused: nothing announced or more than announced).
 * Kept without answer: 0x31 screen on/off, 0x50-0x53 navigation notices, 0x62-0x65 picture
 * notices, 0xA0 voice response, 0x12 transfer mode, all data messages.
 */
public class StandInCar {

    public static final String DEFAULT_DATA = "stubs/data/car.properties";

    private final Properties data = new Properties();
    private final int deviceId;
    private volatile String name;
    private DatagramSocket socket;
    private InetSocketAddress phone;
    private Thread receiver;
    private Thread announcer;
    private volatile boolean running;
    private volatile boolean silent;
    // 手机最近一次回显上线通知的时间; the link counts as up for 5 periods after it
    private volatile long lastEcho;
    private final long period = Long.getLong("mh.car.heartbeat.ms", 1000);
    private final long verifyMs = Long.getLong("mh.car.verify.ms", 1000);

    /** One line per message received, e.g. "0x41 notification name=.. title=.. message=..". */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** Whole video frames, reassembled from their fragments. */
    public final List<byte[]> videoFrames = new CopyOnWriteArrayList<>();
    /** Firmware and pictures received completely. */
    public final List<byte[]> firmwares = new CopyOnWriteArrayList<>();
    public final List<byte[]> pictures = new CopyOnWriteArrayList<>();

    // 传输状态: 0 firmware, 1 picture, -1 none
    private int transfer = -1;
    private int expected;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final ByteArrayOutputStream fragments = new ByteArrayOutputStream();
    private int fragmentFrameId = -1;

    public StandInCar() throws IOException {
        try (InputStream in = new FileInputStream(System.getProperty("mh.car.data", DEFAULT_DATA))) {
            data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        deviceId = Integer.parseInt(data.getProperty("device.id"));
        name = data.getProperty("name");
    }

    public String getName() {
        return name;
    }

    public boolean isLinked() {
        return System.currentTimeMillis() - lastEcho < 5 * period;
    }

    /** The text of the QR code the car shows: "MH:name,ssid,password". */
    public String qrText() {
        return "MH:" + name + "," + data.getProperty("hotspot.ssid") + "," + data.getProperty("hotspot.password");
    }

    /** The QR code as a size x size grey picture (one luminance byte per pixel, row by row). */
    public byte[] qrPicture(int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(qrText(), BarcodeFormat.QR_CODE, size, size);
            byte[] y = new byte[size * size];
            for (int r = 0; r < size; r++)
                for (int c = 0; c < size; c++)
                    y[r * size + c] = m.get(c, r) ? 0 : (byte) 255;
            return y;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void start() throws SocketException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("mh.car.port", 0)));
        phone = new InetSocketAddress(System.getProperty("mh.car.phone.host", "127.0.0.1"),
                Integer.getInteger("mh.discover.port", Protocol.DISCOVER_LISTEN_PORT));
        running = true;
        receiver = new Thread(this::receiveLoop, "stand-in-car-rx");
        announcer = new Thread(this::announceLoop, "stand-in-car-tx");
        receiver.setDaemon(true);
        announcer.setDaemon(true);
        receiver.start();
        announcer.start();
    }

    public synchronized void stop() {
        running = false;
        if (socket != null)
            socket.close();
        for (Thread t : new Thread[]{receiver, announcer}) {
            if (t != null) {
                t.interrupt();
                try {
                    t.join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** A silent car neither announces, beats nor answers; when it speaks again it announces anew. */
    public void setSilent(boolean silent) {
        this.silent = silent;
        if (silent)
            lastEcho = 0;
    }

    /** The driver asks by voice: 0 start mirroring, 1 stop, 2 navigate to text, 3 exit navigation. */
    public void sendVoiceRequest(int type, String text) {
        send(frame(Protocol.VOICE_SCREEN_REQUEST, type, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Waits until a log line starting with prefix arrives; returns it, or null after timeoutMs. */
    public String await(String prefix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            for (String line : log)
                if (line.startsWith(prefix))
                    return line;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private void announceLoop() {
        byte[] type = Arrays.copyOf(data.getProperty("device.type").getBytes(StandardCharsets.US_ASCII), 8);
        while (running) {
            if (!silent)
                send(isLinked() ? frame(Protocol.HEARTBEAT_NOTICE, 0, new byte[0]) : frame(Protocol.ONLINE_NOTICE, 0, type));
            try {
                Thread.sleep(period);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void receiveLoop() {
        byte[] buf = new byte[2048];
        while (running) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                continue;
            }
            if (silent || p.getLength() < 12 || buf[0] != Protocol.Header_0 || buf[1] != Protocol.Header_1)
                continue;
            try {
                handle(Arrays.copyOf(buf, p.getLength()));
            } catch (RuntimeException e) {
                log.add("error " + e);
            }
        }
    }

    static int param(byte[] f) {
        return ByteBuffer.wrap(f, 8, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    static byte[] payload(byte[] f) {
        return Arrays.copyOfRange(f, 12, f.length);
    }

    /** NUL-padded text of at most len bytes at off. */
    static String text(byte[] f, int off, int len) {
        if (off >= f.length)
            return "";
        int end = off;
        while (end < Math.min(f.length, off + len) && f[end] != 0)
            end++;
        return new String(f, off, end - off, StandardCharsets.UTF_8);
    }

    private void handle(byte[] f) {
        int type = f[6] & 0xFF;
        if (type == Protocol.DATA_MESSAGE) {
            handleData(f);
            return;
        }
        switch (type) {
            case Protocol.ONLINE_NOTICE:
                if (lastEcho == 0)
                    log.add("0x10 linked");
                lastEcho = System.currentTimeMillis();
                break;
            case Protocol.START_SCREEN_PROJECTION_NOTICE:
            case Protocol.STOP_SCREEN_PROJECTION_NOTICE:
                log.add(String.format("0x%02x mirror %s", type, type == Protocol.START_SCREEN_PROJECTION_NOTICE ? "start" : "stop"));
                send(frame(type, 0, new byte[0]));
                break;
            case Protocol.HORIZONTAL_AND_VERTICAL_SWITCH_NOTICE:
                log.add("0x30 orientation " + f[12]);
                send(frame(type, 0, new byte[0]));
                break;
            case Protocol.SWITCH_SCREEN_NOTICE:
                log.add("0x31 screen " + f[12]);
                break;
            case Protocol.TIMING_NOTICE:
                log.add("0x40 time " + param(f));
                send(frame(type, param(f), new byte[0]));
                break;
            case Protocol.START_NAV_SCREEN_PROJECTION_NOTICE:
            case Protocol.STOP_NAV_SCREEN_PROJECTION_NOTICE:
            case Protocol.START_NAVIGATION_NOTICE:
            case Protocol.STOP_NAVIGATION_NOTICE:
                log.add(String.format("0x%02x navigation notice", type));
                break;
            case Protocol.START_REPLACE_IMAGE_NOTICE:
            case Protocol.STOP_REPLACE_IMAGE_NOTICE:
                log.add(String.format("0x%02x picture update %s", type, text(f, 12, 128)));
                send(frame(type, 0, new byte[0]));
                break;
            case Protocol.START_REPLACE_CUSTOMER_NOTICE:
            case Protocol.STOP_REPLACE_CUSTOMER_NOTICE:
            case Protocol.START_REPLACE_DEVICE_TYPE_NOTICE:
            case Protocol.STOP_REPLACE_DEVICE_TYPE_NOTICE:
                log.add(String.format("0x%02x picture update %s", type, text(f, 12, 128)));
                break;
            case Protocol.COMM_REQUEST:
            case Protocol.TCP_COMM_REQUEST:
                comm(type, param(f), new FixedBlock().fromBytes(payload(f)));
                break;
            case Protocol.VEHICLE_INFO_REQUEST:
                log.add("0x80 vehicle info");
                send(frame(type, 0, info().toBytes()));
                break;
            case Protocol.VEHICLE_INFO_MOD_REQUEST: {
                String newName = text(new KeyBundle().fromBytes(payload(f)).getPart1(), 0, 32).trim();
                int state = newName.isEmpty() ? 1 : 0;
                if (state == 0)
                    name = newName;
                log.add("0x81 rename " + newName + " state " + state);
                send(frame(type, 0, new byte[]{(byte) state}));
                break;
            }
            case Protocol.FIRMWARE_UPDATE_REQUEST:
            case Protocol.PHOTO_REQUEST:
                announce(type == Protocol.FIRMWARE_UPDATE_REQUEST ? 0 : 1, new TokenBlock().fromBytes(payload(f)));
                break;
            case Protocol.FIRMWARE_DATA:
            case Protocol.PHOTO_DATA:
                chunk(type == Protocol.FIRMWARE_DATA ? 0 : 1, f);
                break;
            case Protocol.VOICE_SCREEN_RESPONSE: {
                ByteBuffer b = ByteBuffer.wrap(f, 12, 8).order(ByteOrder.LITTLE_ENDIAN);
                log.add("0xa0 voice response " + b.getInt() + " " + b.getInt());
                break;
            }
            case Protocol.TRANS_MODE_NOTICE:
                log.add("0x12 mode " + param(f));
                break;
            default:
                log.add(String.format("0x%02x unknown", type));
        }
    }

    private KeyBundle info() {
        KeyBundle kb = new KeyBundle();
        String[] parts = {name, data.getProperty("hardware.version"), data.getProperty("moui.version"),
                data.getProperty("moos.version"), data.getProperty("boot.version"), data.getProperty("screen.resolution")};
        List<byte[]> dst = Arrays.asList(kb.part1, kb.part2, kb.part3, kb.part4, kb.part5, kb.part6);
        for (int i = 0; i < parts.length; i++) {
            byte[] b = parts[i].getBytes(StandardCharsets.UTF_8);
            System.arraycopy(b, 0, dst.get(i), 0, Math.min(b.length, 32));
        }
        return kb;
    }

    private void comm(int type, int reqType, FixedBlock req) {
        String head = text(req.getHead(), 0, 32);
        log.add(String.format("0x%02x comm 0x%x %s %s", type, reqType, head, text(req.getBody(), 0, 256)));
        String body;
        if (head.equals("DeviceID"))
            body = data.getProperty("device.serial");
        else if (head.equals("Version"))
            body = data.getProperty("version");
        else
            return;
        FixedBlock reply = new FixedBlock();
        System.arraycopy(req.getHead(), 0, reply.head, 0, 32);
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, reply.body, 0, Math.min(b.length, 256));
        send(frame(type, reqType + 1, reply.toBytes()));
    }

    private synchronized void announce(int kind, TokenBlock token) {
        int size = token.getId();
        int max = Integer.parseInt(data.getProperty("transfer.max"));
        int state = size <= 0 || size > max ? 1 : 0;
        log.add(String.format("0x%02x %s request size %d version %s state %d", kind == 0 ? 0x90 : 0x92,
                kind == 0 ? "firmware" : "picture", size, text(token.getToken(), 0, 32), state));
        if (state == 0) {
            transfer = kind;
            expected = size;
            received.reset();
        }
        send(frame(kind == 0 ? Protocol.FIRMWARE_UPDATE_REQUEST : Protocol.PHOTO_REQUEST, state, new byte[0]));
    }

    private synchronized void chunk(int kind, byte[] f) {
        int n = f.length - 12;
        boolean ok = transfer == kind && received.size() + n <= expected;
        if (ok)
            received.write(f, 12, n);
        send(frame(f[6] & 0xFF, param(f), new byte[]{(byte) (ok ? 0 : 1)}));
        if (ok && received.size() == expected) {
            byte[] whole = received.toByteArray();
            (kind == 0 ? firmwares : pictures).add(whole);
            log.add(String.format("0x94 %s complete %d", kind == 0 ? "firmware" : "picture", whole.length));
            transfer = -1;
            // the car checks what it received before it reports, as a head unit does
            Thread verify = new Thread(() -> {
                try {
                    Thread.sleep(verifyMs);
                } catch (InterruptedException e) {
                    return;
                }
                send(frame(Protocol.TRANSFER_COMPLETE, kind, new byte[0]));
            }, "stand-in-car-verify");
            verify.setDaemon(true);
            verify.start();
        }
    }

    private void handleData(byte[] f) {
        int kind = f[7] & 0xFF;
        if (kind == Protocol.VIDEO_DATA_TYPE) {
            int marker = ByteBuffer.wrap(f, 12, 4).getInt();
            int frameId = f[16] & 0xFF;
            synchronized (fragments) {
                if (frameId != fragmentFrameId) {
                    fragments.reset();
                    fragmentFrameId = frameId;
                }
                fragments.write(f, 17, f.length - 17);
                if (marker == 0x0E0F0E0F) {
                    videoFrames.add(fragments.toByteArray());
                    log.add("0x21 video frame " + frameId + " " + fragments.size());
                    fragments.reset();
                    fragmentFrameId = -1;
                }
            }
        } else if (kind == Protocol.NAV_DATA_TYPE) {
            ByteBuffer b = ByteBuffer.wrap(f, 12, 20).order(ByteOrder.LITTLE_ENDIAN);
            log.add(String.format("0x31 guidance speed=%d remain=%d time=%d step=%d icon=%d iconName=%s road=%s next=%s",
                    b.getInt(), b.getInt(), b.getInt(), b.getInt(), b.getInt(), text(f, 32, 64), text(f, 96, 64), text(f, 160, 64)));
        } else if (kind == Protocol.NAV_SCREEN_PROJECTION_DATA_TYPE) {
            log.add("0x32 position " + text(f, 12, 64));
        } else if (kind == Protocol.MESSAGE_NOTIFICATION_DATA_TYPE) {
            log.add("0x41 notification name=" + text(f, 12, 63) + " title=" + text(f, 76, 63) + " message=" + text(f, 140, 1023));
        } else {
            log.add(String.format("0xff/0x%02x unknown data", kind));
        }
    }

    private byte[] frame(int type, int param, byte[] payload) {
        ByteBuffer b = ByteBuffer.allocate(12 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put(Protocol.Header_0).put(Protocol.Header_1).putInt(deviceId).put((byte) type)
                .put((byte) Protocol.REQUEST_RESPONSE_DATA_TYPE).putInt(param).put(payload);
        return b.array();
    }

    private void send(byte[] f) {
        if (silent || !running)
            return;
        try {
            socket.send(new DatagramPacket(f, f.length, phone));
        } catch (IOException e) {
            // 手机未监听时丢弃
        }
    }

    private static StandInCar forApp;

    /**
     * For the start class: the car on loopback, its QR code in front of the stand-in camera so the
     * app's scanner reads it. It starts silent: the start lets it speak once the phone's hotspot is open.
     */
    public static void startForApp() throws IOException {
        forApp = new StandInCar();
        forApp.setSilent(true);
        forApp.start();
        ShadowProcessCameraProvider.show(forApp.qrPicture(240), 240, 240);
        System.out.println("stand-in car shows " + forApp.qrText() + ", phone port " + forApp.phone.getPort());
    }

    public static StandInCar forApp() {
        return forApp;
    }

    public static void stopForApp() {
        if (forApp != null)
            forApp.stop();
        forApp = null;
    }

    /** Runs the car on its own; stdin: "voice TYPE [TEXT]", "silent", "resume", "log", "quit". */
    public static void main(String[] args) throws Exception {
        StandInCar car = new StandInCar();
        car.start();
        System.out.println("stand-in car " + car.qrText() + " -> phone port " + car.phone.getPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int shown = 0;
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].equals("quit"))
                break;
            else if (w[0].equals("voice"))
                car.sendVoiceRequest(Integer.parseInt(w[1]), w.length > 2 ? w[2] : null);
            else if (w[0].equals("silent") || w[0].equals("resume"))
                car.setSilent(w[0].equals("silent"));
            List<String> now = new ArrayList<>(car.log);
            for (; shown < now.size(); shown++)
                System.out.println(now.get(shown));
        }
        car.stop();
    }
}
