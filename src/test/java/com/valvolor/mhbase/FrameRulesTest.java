package com.valvolor.mhbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.util.DeviceUtils;
import app.util.bytes.ByteUtil;

import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.mhbase.data.ScanResultInfo;
import com.valvolor.mhbase.data.TokenBlock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Frame rules of the car link, read byte by byte from a probe socket standing where the car is.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    private final BManager bm = BManager.getInstance();
    private DatagramSocket probe;

    @Before
    public void setUp() throws Exception {
        CarLinkTest.resetBManager();
        CarLinkTest.pickPort();
        bm.starUp(RuntimeEnvironment.getApplication());
        probe = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        probe.setSoTimeout(3000);
        // online notice: device id 0x01020304 (little-endian), device type "CARTYPE1"
        byte[] online = new byte[20];
        online[0] = 0x56;
        online[1] = 0x78;
        online[2] = 4;
        online[3] = 3;
        online[4] = 2;
        online[5] = 1;
        online[6] = 0x10;
        online[7] = 0x11;
        System.arraycopy("CARTYPE1".getBytes(StandardCharsets.US_ASCII), 0, online, 12, 8);
        int port = Integer.getInteger("mh.discover.port");
        byte[] echo;
        do {
            probe.send(new DatagramPacket(online, online.length, InetAddress.getLoopbackAddress(), port));
            probe.setSoTimeout(200);
            echo = receiveOrNull();
        } while (echo == null);
        probe.setSoTimeout(3000);
        assertArrayEquals(online, echo);
    }

    @After
    public void tearDown() throws Exception {
        probe.close();
        CarLinkTest.resetBManager();
    }

    private byte[] receiveOrNull() throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
        try {
            probe.receive(p);
        } catch (java.net.SocketTimeoutException e) {
            return null;
        }
        return Arrays.copyOf(p.getData(), p.getLength());
    }

    private static String text(byte[] f, int off, int len) {
        return new String(f, off, len, StandardCharsets.UTF_8);
    }

    @Test
    public void onlineNoticeGivesDeviceIdAndType() {
        assertEquals(0x01020304, bm.getmSocket().getmDevID());
        assertEquals("CARTYPE1", new String(bm.getmSocket().getmDevType(), StandardCharsets.US_ASCII));
        assertEquals(2, ConnectionState.connectStatus);
    }

    @Test
    public void notificationFieldsSitAtTheirOffsetsAndAreCut() throws Exception {
        String title = new String(new char[100]).replace('\0', 't');
        String message = new String(new char[2000]).replace('\0', 'm');
        bm.syncSendNotification("pkg", title, message);
        byte[] f = receiveOrNull();
        assertEquals(1164, f.length);
        assertEquals((byte) 0xFF, f[6]);
        assertEquals(0x41, f[7]);
        assertEquals("pkg", text(f, 12, 3));
        assertEquals(0, f[15]);
        assertEquals(title.substring(0, 63), text(f, 76, 63));
        assertEquals(0, f[139]);
        assertEquals(message.substring(0, 1023), text(f, 140, 1023));
        assertEquals(0, f[1163]);
    }

    @Test
    public void videoFramesAreCutIntoMarkedFragments() throws Exception {
        byte[] data = new byte[2700];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) i;
        bm.sendVideoData(data, data.length);
        byte[][] parts = {receiveOrNull(), receiveOrNull(), receiveOrNull()};
        assertEquals(17 + 1300, parts[0].length);
        assertEquals(17 + 1300, parts[1].length);
        assertEquals(17 + 100, parts[2].length);
        byte[] more = {1, 2, 1, 2};
        byte[] last = {0x0E, 0x0F, 0x0E, 0x0F};
        assertArrayEquals(more, Arrays.copyOfRange(parts[0], 12, 16));
        assertArrayEquals(more, Arrays.copyOfRange(parts[1], 12, 16));
        assertArrayEquals(last, Arrays.copyOfRange(parts[2], 12, 16));
        assertEquals(parts[0][16], parts[2][16]);
        assertArrayEquals(Arrays.copyOfRange(data, 2600, 2700), Arrays.copyOfRange(parts[2], 17, 117));
        bm.sendVideoData(data, 10);
        assertEquals(parts[0][16] + 1, receiveOrNull()[16]);
    }

    @Test
    public void businessRequestsCarryTypeAndCutTargetAndBody() throws Exception {
        String target = "DeviceID-with-a-name-longer-than-32-bytes";
        String body = new String(new char[300]).replace('\0', 'b');
        bm.sendCommReq(0xF0, target, body);
        byte[] f = receiveOrNull();
        assertEquals(12 + 32 + 256, f.length);
        assertEquals(0x70, f[6]);
        assertEquals(0xF0, ByteUtil.readInt(f, 8));
        assertEquals(target.substring(0, 32), text(f, 12, 32));
        assertEquals(body.substring(0, 256), text(f, 44, 256));
    }

    @Test
    public void tokenBlockKeepsSizeAndVersion() {
        TokenBlock t = new TokenBlock();
        t.setFileSize(70000);
        t.setVersion("1.2.3".getBytes());
        byte[] b = t.toBytes();
        assertEquals(70000, ByteUtil.readInt(b, 0));
        TokenBlock back = new TokenBlock().fromBytes(b);
        assertEquals(70000, back.getId());
        assertEquals("1.2.3", new String(back.getToken(), 0, 5));
    }

    @Test
    public void qrTextGivesNameHotspotAndPassword() {
        ScanResultInfo info = DeviceUtils.parseScanResult("Car,DIRECT-ab,pa,ss,word");
        assertEquals("Car", info.getDeviceName());
        assertEquals("DIRECT-ab", info.getSsid());
        assertEquals("pa,ss,word", info.getPassword());
        assertNull(DeviceUtils.parseScanResult("Car").getSsid());
    }
}
