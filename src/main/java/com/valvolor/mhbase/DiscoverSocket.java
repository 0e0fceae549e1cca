/*
 * Runs a UDP link with a car unit. run() binds the discover port and loops on receive: it checks
 * the two header bytes, then branches on the type in byte 6. The online notice stores the car's
 * address and port, and every send method needs them, so until that notice arrives each send is
 * dropped without error. Car requests go straight to BManager's reflection bridge, while chunk
 * acknowledgements and vehicle-info change replies are queued for sendAndWait, which runs on the
 * caller's thread. Connection status and the video frame id live in the static ConnectionState, so
 * other code shares them.
 */
package com.valvolor.mhbase;

import android.util.Log;

import app.util.bytes.ByteUtil;

import com.valvolor.mhbase.callback.ISocketEventCallback;
import com.valvolor.mhbase.data.NaviInfo;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.mhbase.data.FixedBlock;
import com.valvolor.mhbase.data.KeyBundle;
import com.valvolor.mhbase.data.Protocol;
import com.valvolor.mhbase.data.SharedPreference;
import com.valvolor.mhbase.data.TokenBlock;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DiscoverSocket implements Runnable {
    private static final String TAG = "DiscoverSocket-cxm";
    // false once closed, also when close() comes before run() has started
    private volatile boolean startFlag = true;

    /**
     * Created inside run(), so it is null before the thread starts and stays null if binding
     * fails; every send method returns early while it is null.
     */
    private DatagramSocket mSocket;
    /**
     * Reused for every receive, so getData() always returns the same 1200-byte array and bytes
     * past getLength() can still hold an earlier datagram; payloadOf and the queued copies trim to
     * getLength() for this reason.
     */
    private DatagramPacket packet;
    /**
     * Refreshed by any datagram with a valid header, whatever its type, so any traffic from the
     * car counts as a heartbeat.
     */
    private long lastHeartbeatTime = 0;

    /**
     * Taken from the sender of the online notice; while it is null, every send path skips the
     * actual send.
     */
    private InetAddress mRemoteHost;
    private int mRemotePort;
    /**
     * Overwritten from bytes 2..5 of each valid datagram, so it always holds the ID from the most
     * recent one.
     */
    private int mDevID;

    /**
     * Filled from bytes 12..19 of each online notice; getmDevType() hands out this same array, not
     * a copy.
     */
    private byte[] mDevType = new byte[8];

    public ISocketEventCallback callback;
    /**
     * Shared by all fragments of send(): bytes 0..16 hold the fragment header and the payload
     * starts at 17, so a fragment must fit in 1317 bytes.
     */
    private byte[] mSendBuffer = new byte[1317];

    private SharedPreference mSharedPref;
    /**
     * Only stored by setTransMode; the car is told through the notice sent there.
     */
    private int mTransMode = 0;
    // 分包序号, restarts at 0 with each transfer request
    private int mChunkNo = 0;
    // 等待应答的车机消息 (chunk acks, vehicle info change state)
    private final LinkedBlockingQueue<byte[]> mReplies = new LinkedBlockingQueue<>();
    /**
     * Milliseconds sendAndWait waits for each reply, so a transfer of n chunks can block its
     * caller for up to n times three seconds.
     */
    private static final long REPLY_TIMEOUT = 3000;

    public DiscoverSocket(ISocketEventCallback callback) {
        this.callback = callback;
    }

    public DiscoverSocket(SharedPreference sharedPref, ISocketEventCallback callback) {
        this.mSharedPref = sharedPref;
        this.callback = callback;
    }

    public void setSocketEventCallback(ISocketEventCallback callback) {
        this.callback = callback;
    }

    /**
     * The names the native bridge (Reflection) calls: a is the callback, e and f report the link
     * as up or down.
     */
    public ISocketEventCallback a() {
        return callback;
    }

    public void e() {
        onDevOnLine();
    }

    public void f() {
        onDevOffline();
    }

    /**
     * True from construction until close(), stop() or a failed bind clears it, so it reads true
     * even before run() has bound the port.
     */
    public boolean isRunning() {
        return startFlag;
    }

    /**
     * Ends the receive loop and frees the port.
     */
    public void close() {
        // Clearing the flag first matters: closing the socket makes a blocked receive throw, the
        // loop catches the exception, and then the while test sees false and exits.
        startFlag = false;
        if (mSocket != null) {
            mSocket.close();
        }
    }

    public boolean isStartFlag() {
        return startFlag;
    }

    public int getmDevID() {
        return mDevID;
    }

    public byte[] getmDevType() {
        return mDevType;
    }

    public InetAddress getmRemoteHost() {
        return mRemoteHost;
    }

    public ISocketEventCallback getCallback() {
        return callback;
    }

    public DatagramSocket getmSocket() {
        return mSocket;
    }

    /**
     * Does nothing when no callback is set; onDevOnLine works the same way.
     */
    public void onDevOffline() {
        if(callback != null)
            callback.onOffLineNotice();
    }

    public void onDevOnLine() {
        if(callback != null)
            callback.onLineNotice();
    }

    @Override
    public void run() {
        // A close() or stop() that came before the thread started leaves the flag false, so the
        // port is never bound.
        if (!startFlag)
            return;
        // A datagram longer than this buffer is cut to 1200 bytes by DatagramSocket.receive.
        byte[] receiveBuffer = new byte[1200];

        try {
            // 本机发现端口, "mh.discover.port" overrides 7777
            mSocket = new DatagramSocket(Integer.getInteger("mh.discover.port", Protocol.DISCOVER_LISTEN_PORT));
            packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
            // A receive that waits 15 s without data throws SocketTimeoutException, an IOException
            // caught below, so the timeout check and startFlag are still tested when the car goes
            // silent.
            mSocket.setSoTimeout(15000); //15S超时
        } catch (SocketException e) {
            e.printStackTrace();
            // 端口被占用: without a socket the loop below would only spin
            startFlag = false;
        }
        // Starting the clock here means the offline timeout counts from binding, even if the car
        // has never been seen.
        lastHeartbeatTime = System.currentTimeMillis();

        while (startFlag) {
            // This fires on every pass while the timeout is exceeded, so onOffLineNotice repeats
            // about every 15 s until a valid datagram arrives. It fires even if the car was never
            // online.
            if((System.currentTimeMillis() - lastHeartbeatTime) > Protocol.TIMEOUT ) { //超时，断开连接
                if(callback != null)
                    callback.onOffLineNotice();
                ConnectionState.connectStatus = Protocol.DEV_NOT_CONNECT;
            }

            try {
                if(mSocket != null) {
                    mSocket.receive(packet);
                    // An empty datagram is skipped so that stale bytes left in the reused buffer
                    // are not dispatched.
                    if (packet.getLength() == 0)
                        continue;
                    byte[] receivedBuffer = packet.getData();
                    // Datagrams without the header are dropped and do not refresh
                    // lastHeartbeatTime.
                    if (receivedBuffer[0] == Protocol.Header_0 && receivedBuffer[1] == Protocol.Header_1) {
                        lastHeartbeatTime = System.currentTimeMillis();
                        mDevID = ByteUtil.readInt(receivedBuffer, 2);
                        switch (receivedBuffer[6]) {
                            case (byte) Protocol.ONLINE_NOTICE:
                                // Computed before the status is overwritten, so only the change
                                // from not connected to connected calls onLineNotice; repeated
                                // online notices only refresh the address and device type.
                                boolean cameOnline = ConnectionState.connectStatus != Protocol.DEV_IS_CONNECT;
                                ConnectionState.connectStatus = Protocol.DEV_IS_CONNECT;
                                System.arraycopy(receivedBuffer, 12, mDevType, 0, 8);
                                mRemoteHost = packet.getAddress();
                                mRemotePort = packet.getPort();
                                // The received packet still carries the sender's address and the
                                // received length, so this echoes the notice back unchanged.
                                mSocket.send(packet);
                                // Told only now, so what the listener sends at once (the DeviceID
                                // request) has the car's address.
                                if(callback != null && cameOnline)
                                    callback.onLineNotice();
                                break;
                            case (byte) Protocol.HEARTBEAT_NOTICE:
                                // Nothing else is done here; the timestamp refresh above is the
                                // whole effect of a heartbeat.
                                break;
                            case (byte) Protocol.START_SCREEN_PROJECTION_NOTICE:
                                Log.e(TAG, "run: 开始投屏通知响应");
                                if(callback != null)
                                    callback.onStartProjectionResponce();
                                break;
                            case (byte) Protocol.STOP_SCREEN_PROJECTION_NOTICE:
                                Log.e(TAG, "run: 停止投屏通知响应");
                                if(callback != null)
                                    callback.onStopProjectionResponce();
                                break;
                            case (byte) Protocol.HORIZONTAL_AND_VERTICAL_SWITCH_NOTICE:
                                Log.e(TAG, "run: 横竖屏切换响应");
                                break;
                            case (byte) Protocol.TIMING_NOTICE://校时通知响应
                                Log.e(TAG, "run: 校时通知响应");
                                if(callback != null)
                                    callback.onTimingResponce(0);
                                break;
                            case (byte) Protocol.START_REPLACE_IMAGE_NOTICE:
                                Log.e(TAG, "run: 更换图片开始响应");
                                break;
                            case (byte) Protocol.STOP_REPLACE_IMAGE_NOTICE:
                                Log.e(TAG, "run: 更换图片停止响应");
                                break;
                            // Both request types reach the same bridge callback with the parameter
                            // from bytes 8..11 and the payload from byte 12 on.
                            case (byte) Protocol.COMM_REQUEST:
                            case (byte) Protocol.TCP_COMM_REQUEST:
                                BManager.getInstance().reflection.onSearchReqCallback(ByteUtil.readInt(receivedBuffer, 8), payloadOf(packet));
                                break;
                            case (byte) Protocol.VEHICLE_INFO_REQUEST:
                                BManager.getInstance().reflection.onVehicleInfoCallback(payloadOf(packet));
                                break;
                            case (byte) Protocol.FIRMWARE_UPDATE_REQUEST:
                                BManager.getInstance().reflection.onVehicleFirmwareCallback(ByteUtil.readInt(receivedBuffer, 8));
                                break;
                            case (byte) Protocol.PHOTO_REQUEST:
                                BManager.getInstance().reflection.onVehicleFirmwarePhotoCallback(ByteUtil.readInt(receivedBuffer, 8));
                                break;
                            case (byte) Protocol.TRANSFER_COMPLETE:
                                BManager.getInstance().reflection.onVehicleFirmwareUpComplete(ByteUtil.readInt(receivedBuffer, 8));
                                break;
                            case (byte) Protocol.VOICE_SCREEN_REQUEST:
                                byte[] text = payloadOf(packet);
                                // An empty payload is passed on as null rather than as a
                                // zero-length array.
                                BManager.getInstance().reflection.onVoiceScreenReqCallback(ByteUtil.readInt(receivedBuffer, 8), text.length > 0 ? text : null);
                                break;
                            case (byte) Protocol.VEHICLE_INFO_MOD_REQUEST:
                            case (byte) Protocol.FIRMWARE_DATA:
                            case (byte) Protocol.PHOTO_DATA:
                                // These are replies to sendAndWait on another thread; the copy is
                                // trimmed to the datagram length because the next receive
                                // overwrites the shared buffer.
                                mReplies.offer(Arrays.copyOf(receivedBuffer, packet.getLength()));
                                break;

                            default:
                                // Unknown types are only logged, but they have already refreshed
                                // the heartbeat above.
                                Log.e(TAG, "run: 未知消息类型： " + receivedBuffer[6]);
                        }
                    }
                }
            } catch (IOException e) {
                // Timeouts and the exception caused by close() both end here; the loop then tests
                // startFlag again.
                e.printStackTrace();
            }
        }
        // a close() that came while the port was being bound found no socket to close
        if (mSocket != null)
            mSocket.close();
    }

    /**
     * Unlike close(), this leaves the socket open, so the loop ends only after the current receive
     * returns, up to 15 s later, and run() closes the socket then.
     */
    public void stop() {
        startFlag = false;
    }

    public void send(byte[] frame) {
        // sendLength is the number of bytes still to send, so each fragment starts at frame.length
        // - sendLength.
        int sendLength = frame.length;
        // When mRemoteHost is null the loop below still runs and sleeps, but no fragment goes out.
        if(mSocket == null)
            return;
        // Header bytes 0..11 are written once and shared by every fragment of this frame.
        mSendBuffer[0] = 0x56;
        mSendBuffer[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        mSendBuffer[6] = (byte) 0xFF;
        mSendBuffer[7] = 0x21;
        mSendBuffer[8] = 0x00;
        mSendBuffer[9] = 0x00;
        mSendBuffer[10] = 0x00;
        mSendBuffer[11] = 0x00;

        while (sendLength > 0)
        {
            // The last piece, or the only piece of a short frame, carries different marker bytes
            // at 12..15 than the pieces before it. With MTU M and a frame of 2.5M bytes, the
            // passes send M bytes from offset 0, then M from offset M, then 0.5M from offset 2M as
            // the last piece. A frame of exactly M bytes is a single last piece, and an empty
            // frame sends nothing.
            if (sendLength <= Protocol.MTU)
            {
                mSendBuffer[12] = (byte)0x0E;
                mSendBuffer[13] = (byte)0x0F;
                mSendBuffer[14] = (byte)0x0E;
                mSendBuffer[15] = (byte)0x0F;
                // Every fragment of one frame carries the same id, which sendVideoData advances
                // before each frame.
                mSendBuffer[16] = ConnectionState.frameId;
                System.arraycopy(frame, frame.length - sendLength, mSendBuffer, 17, sendLength);
                try {
                    if(mRemoteHost != null)
                        mSocket.send(new DatagramPacket(mSendBuffer, 0, 12 + 4 + 1 + sendLength, mRemoteHost, mRemotePort));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            else
            {
                mSendBuffer[12] = (byte)0x01;
                mSendBuffer[13] = (byte)0x02;
                mSendBuffer[14] = (byte)0x01;
                mSendBuffer[15] = (byte)0x02;
                mSendBuffer[16] = ConnectionState.frameId;
                System.arraycopy(frame, frame.length - sendLength, mSendBuffer, 17, Protocol.MTU);
                try {
                    if(mRemoteHost != null)
                        mSocket.send(new DatagramPacket(mSendBuffer, 0, 12 + 4 + 1 + Protocol.MTU, mRemoteHost, mRemotePort));
                    // A 1 ms pause after each full-size piece; the last piece is sent without a
                    // pause.
                    Thread.sleep(1, 0);
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // After the last piece this goes to zero or below, which ends the loop.
            sendLength -= Protocol.MTU;
        }
    }

    /**
     * Sends only the 12 header bytes (64 - 52) with a zero parameter. It is skipped while
     * projection status is closed.
     */
    public void sendNaviStart(){
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0x52;
        IndicatorPacket[7] = (byte)0x11;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;
        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length - 52, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendNaviStop(){
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0x53;
        IndicatorPacket[7] = (byte)0x11;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;
        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length - 52, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a 224-byte frame: five little-endian ints at 12..31, then the icon string at 32..95,
     * the current road at 96..159 and the next road at 160..223. Each string is UTF-8 cut to 64
     * bytes, and a string that fills its slot has no zero byte after it.
     */
    public void sendNaviDataInfo(NaviInfo info, String IconBuffer){
        byte[] IndicatorPacket = new byte[224];
        Arrays.fill(IndicatorPacket, (byte)0);
        // Holds 212 bytes, but only the first 20 (five ints) are copied into the frame.
        ByteBuffer buffer = ByteBuffer.allocate(IndicatorPacket.length - 12);
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0xFF;
        IndicatorPacket[7] = (byte)0x31;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(info.getCurrentSpeed());
        buffer.putInt(info.getPathRetainDistance());
        buffer.putInt(info.getPathRetainTime());
        buffer.putInt(info.getCurStepRetainDistance());
        buffer.putInt(info.getIconType());
        System.arraycopy(buffer.array(), 0, IndicatorPacket, 12, 20);
        byte[] bytes = IconBuffer.getBytes(StandardCharsets.UTF_8);
        // Bytes of a short string that are not written stay zero from the fill above.
        System.arraycopy(bytes, 0, IndicatorPacket, 32, Math.min(bytes.length, 64));
        bytes = info.getCurrentRoadName().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, IndicatorPacket, 96, Math.min(bytes.length, 64));
        bytes = info.getNextRoadName().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, IndicatorPacket, 160, Math.min(bytes.length, 64));

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The coordinate's UTF-8 bytes go in whole at offset 12, so they must fit the 64 bytes left in
     * the 76-byte frame or arraycopy throws IndexOutOfBoundsException. The frame always goes out
     * at its full 76 bytes.
     */
    public void  sendNaviLocal(String coordinate){
        byte[] IndicatorPacket = new byte[76];
        Arrays.fill(IndicatorPacket, (byte)0);
        ByteBuffer buffer = ByteBuffer.allocate(IndicatorPacket.length - 12);
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0xFF;
        IndicatorPacket[7] = (byte)0x32;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        buffer.order(ByteOrder.LITTLE_ENDIAN);
        byte[] bytes = coordinate.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, IndicatorPacket, 12, bytes.length);

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendReqTimerstamp() {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        // Unlike the navigation senders, this is gated on the connection status rather than on
        // projection.
        if(ConnectionState.connectStatus != Protocol.DEV_IS_CONNECT)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = 0x40;
        IndicatorPacket[7] = 0x11;

        // seconds since epoch, little-endian in bytes 8..11
        int timestamp = (int) (System.currentTimeMillis()/1000);
        ByteUtil.setTimestamp(timestamp);
        IndicatorPacket[8] = (byte)(timestamp&0xFF);
        IndicatorPacket[9] = (byte)((timestamp>>8)&0xFF);
        IndicatorPacket[10] = (byte)((timestamp>>16)&0xFF);
        IndicatorPacket[11] = (byte)((timestamp>>24)&0xFF);

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length - 52, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not gated on projection status. The path, cut to 128 UTF-8 bytes, sits at 12..139 and the
     * frame is sent as 140 bytes; a null path sends 128 zero bytes.
     */
    public void sendReqUpdateImageStart(String path) {
        byte[] IndicatorPacket = new byte[164];
        byte[] bytes = new byte[128];
        if(mSocket == null)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0x60;
        IndicatorPacket[7] = (byte)0x11;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        if (path != null) {
            try {
                bytes = path.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            System.arraycopy(bytes, 0, IndicatorPacket, 12, Math.min(bytes.length, 128));
        }

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, 140, mRemoteHost, mRemotePort));//12 + 128 = 140
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Header-only frame of 12 bytes; like both mirror requests below, it is sent whatever the
     * projection status.
     */
    public void sendReqUpdateImageStop() {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0x61;
        IndicatorPacket[7] = (byte)0x11;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length - 52, mRemoteHost, mRemotePort));// 12
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Header-only frame of 12 bytes, not gated on projection status.
     */
    public void sendReqMirrorStart() {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0x20;
        IndicatorPacket[7] = (byte)0x11;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length - 52, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendReqMirrorStop() {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0x21;
        IndicatorPacket[7] = (byte)0x11;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length - 52, mRemoteHost, mRemotePort));// 12
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Header-only frame of 12 bytes, skipped while projection status is closed, as is
     * sendReqNaviStop.
     */
    public void sendReqNaviStart() {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE)
            return;

        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0x50;
        IndicatorPacket[7] = (byte)0x11;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length - 52, mRemoteHost, mRemotePort));// 12
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendReqNaviStop() {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0x51;
        IndicatorPacket[7] = (byte)0x11;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length - 52, mRemoteHost, mRemotePort));// 12
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always sends 1164 bytes: the name in a 64-byte slot at 12, the title in a 64-byte slot at 76
     * and the message in a 1024-byte slot at 140 (140 + 1024 = 1164). Not gated on projection
     * status.
     */
    public void sendNotificationInfo(String name, String title, String message) {
        Log.e(TAG, "sendNotificationInfo: " +
                "name = " + name + "  " +
                "title: " + title + " " +
                "message: " + message);
        byte[] IndicatorPacket = new byte[1164];
        Arrays.fill(IndicatorPacket, (byte)0);
        ByteBuffer buffer = ByteBuffer.allocate(IndicatorPacket.length - 12);
        if(mSocket == null)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = (byte)0xFF;
        IndicatorPacket[7] = (byte)0x41;
        IndicatorPacket[8] = (byte)0x00;
        IndicatorPacket[9] = (byte)0x00;
        IndicatorPacket[10] = (byte)0x00;
        IndicatorPacket[11] = (byte)0x00;

        buffer.order(ByteOrder.LITTLE_ENDIAN);
        byte[] bytes;

        // A null field leaves its whole slot zero.
        if(name != null)
        {
            bytes = name.getBytes(StandardCharsets.UTF_8);
            // Capping at 63 of the 64 slot bytes keeps the last byte zero, so the field always
            // ends with a zero byte; title and message follow the same rule with their own slot
            // sizes.
            if(bytes.length > 63)//最大63
                System.arraycopy(bytes, 0, IndicatorPacket, 12, 63);
            else
                System.arraycopy(bytes, 0, IndicatorPacket, 12, bytes.length);
        }
        if(title != null)
        {
            bytes = title.getBytes(StandardCharsets.UTF_8);
            if(bytes.length > 63)//最大63
                System.arraycopy(bytes, 0, IndicatorPacket, 76, 63);
            else
                System.arraycopy(bytes, 0, IndicatorPacket, 76, bytes.length);
        }

        if(message != null)
        {
            bytes = message.getBytes(StandardCharsets.UTF_8);
            if(bytes.length > 1023)//最大1023
                System.arraycopy(bytes, 0, IndicatorPacket, 140, 1023);
            else
                System.arraycopy(bytes, 0, IndicatorPacket, 140, bytes.length);
        }

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendScreenOrientation(int orientation) {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = 0x30;
        IndicatorPacket[7] = 0x11;
        IndicatorPacket[8] = 0x00;
        IndicatorPacket[9] = 0x00;
        IndicatorPacket[10] = 0x00;
        IndicatorPacket[11] = 0x00;

        // The value goes into both byte 11 (the top parameter byte) and byte 12. Any value other
        // than 1 or 2 leaves both zero. The frame is 16 bytes.
        if (orientation == 1) {
            IndicatorPacket[11] = (byte) 0x01;
            IndicatorPacket[12] = (byte) 0x01;
        } else if (orientation == 2) {
            IndicatorPacket[11] = (byte) 0x02;
            IndicatorPacket[12] = (byte) 0x02;
        }
        IndicatorPacket[13] = (byte)0x00;
        IndicatorPacket[14] = (byte)0x00;
        IndicatorPacket[15] = (byte)0x00;

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, 16, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendScreenOnOff(int status) {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == Protocol.PROJECTION_STATUS_CLOSE)
            return;
        IndicatorPacket[0] = 0x56;
        IndicatorPacket[1] = 0x78;
        mSendBuffer[2] = 0x00;
        mSendBuffer[3] = 0x00;
        mSendBuffer[4] = 0x00;
        mSendBuffer[5] = 0x00;
        IndicatorPacket[6] = 0x31;
        IndicatorPacket[7] = 0x11;
        IndicatorPacket[8] = 0x00;
        IndicatorPacket[9] = 0x00;
        IndicatorPacket[10] = 0x00;
        IndicatorPacket[11] = 0x00;

        // Status 0, 1 or 2 is written to bytes 11 and 12; any other value leaves them zero, the
        // same bytes as status 0.
        if (status == 0) {
            IndicatorPacket[11] = 0;
            IndicatorPacket[12] = (byte) 0x00;
        } else if (status == 1) {
            IndicatorPacket[11] = 1;
            IndicatorPacket[12] = (byte) 0x01;
        } else if (status == 2) {
            IndicatorPacket[11] = 2;
            IndicatorPacket[12] = (byte) 0x02;
        }
        IndicatorPacket[13] = (byte)0x00;
        IndicatorPacket[14] = (byte)0x00;
        IndicatorPacket[15] = (byte)0x00;

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, 16, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the bytes from 12 up to the datagram length: a 40-byte datagram gives 28 bytes.
     * Math.max turns a datagram shorter than 12 bytes into an empty array, where copyOfRange would
     * otherwise throw.
     */
    private static byte[] payloadOf(DatagramPacket p) {
        return Arrays.copyOfRange(p.getData(), 12, Math.max(12, p.getLength()));
    }

    /**
     * Header (type, 0x11, little-endian parameter) and len bytes of data from off.
     */
    private static byte[] frame(int type, int param, byte[] data, int off, int len) {
        // Bytes 2..5 stay zero from allocation. With len 0, data may be null because the copy is
        // skipped.
        byte[] f = new byte[12 + len];
        f[0] = Protocol.Header_0;
        f[1] = Protocol.Header_1;
        f[6] = (byte) type;
        f[7] = (byte) Protocol.REQUEST_RESPONSE_DATA_TYPE;
        // Little-endian: a param of 0x0102 gives f[8] = 0x02 and f[9] = 0x01.
        f[8] = (byte) (param & 0xFF);
        f[9] = (byte) ((param >> 8) & 0xFF);
        f[10] = (byte) ((param >> 16) & 0xFF);
        f[11] = (byte) ((param >> 24) & 0xFF);
        if (len > 0) {
            System.arraycopy(data, off, f, 12, len);
        }
        return f;
    }

    /**
     * 0 when sent, -1 before the car was found or when the send failed.
     */
    private int sendFrame(byte[] f) {
        // Sends on the caller's thread; nothing is queued or retried.
        if (mSocket == null || mRemoteHost == null)
            return -1;
        try {
            mSocket.send(new DatagramPacket(f, 0, f.length, mRemoteHost, mRemotePort));
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Sends f and waits for the car's answer of the same type and parameter; null without one.
     */
    private byte[] sendAndWait(byte[] f, int type, int param) {
        // Clearing first drops replies left from an earlier request, so they cannot be taken as
        // the answer to this one.
        mReplies.clear();
        if (sendFrame(f) != 0)
            return null;
        long end = System.currentTimeMillis() + REPLY_TIMEOUT;
        try {
            byte[] r;
            // Each poll waits only for the time left. Replies of another type or parameter are
            // taken off the queue and discarded, and once the deadline passes an empty queue ends
            // the loop with null.
            while ((r = mReplies.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
                // Requiring more than 12 bytes guarantees that callers can read the state byte
                // r[12].
                if (r[6] == (byte) type && ByteUtil.readInt(r, 8) == param && r.length > 12)
                    return r;
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and gives up, so the caller sees the same null as for a
            // timeout.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    /**
     * Sends data in MTU pieces, each answered by the car: 0 when all were taken, the car's
     * state when it refused one, -1 without an answer.
     */
    private int sendChunks(int type, byte[] data, int length) {
        // With MTU M and length 2.5M this sends pieces of M, M and 0.5M bytes, each waiting for
        // its own acknowledgement; a length of 0 sends nothing and returns 0.
        for (int off = 0; off < length; off += Protocol.MTU) {
            int n = Math.min(Protocol.MTU, length - off);
            // The chunk number is the frame parameter the car must echo. It keeps counting across
            // calls and is reset only by sendReqUpdateFirmware and sendReqPhoto, so data split
            // over several calls stays numbered in one sequence.
            int no = mChunkNo++;
            byte[] r = sendAndWait(frame(type, no, data, off, n), type, no);
            if (r == null)
                return -1;
            // The first refused chunk ends the transfer; the chunks after it are not sent.
            if (r[12] != 0)
                return r[12];
        }
        return 0;
    }

    /**
     * FixedBlock of the target name (32 bytes at most) and the body (256 bytes at most).
     */
    private static byte[] commBlock(String msgTo, byte[] body) {
        FixedBlock block = new FixedBlock();
        // A null target leaves the head zero-filled. Longer names and bodies are cut to the
        // block's field sizes, not rejected.
        byte[] head = msgTo == null ? new byte[0] : msgTo.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, block.head, 0, Math.min(head.length, block.head.length));
        if (body != null)
            System.arraycopy(body, 0, block.body, 0, Math.min(body.length, block.body.length));
        return block.toBytes();
    }

    public int sendCommReq(int msgType, String msgTo, String comm) {
        // A null comm leaves the body zero-filled; msgType travels as the frame parameter.
        byte[] block = commBlock(msgTo, comm == null ? null : comm.getBytes(StandardCharsets.UTF_8));
        return sendFrame(frame(Protocol.COMM_REQUEST, msgType, block, 0, block.length));
    }

    public int sendTcpCommReq(int msgType, String msgTo, byte[] comm) {
        byte[] block = commBlock(msgTo, comm);
        return sendFrame(frame(Protocol.TCP_COMM_REQUEST, msgType, block, 0, block.length));
    }

    /**
     * One encoded frame: a new frame id, then send() cuts it into fragments.
     */
    public void sendVideoData(byte[] data, int size) {
        // Advanced before sending, so all fragments of this frame share the new id. Since send()
        // stores it as a byte, it wraps after 255 steps.
        ConnectionState.frameId++;
        // copyOf trims data to size; a size larger than the array pads the frame with zeros.
        send(Arrays.copyOf(data, size));
    }

    public int sendReqUpdateFirmware(TokenBlock token) {
        // Must come before sendFirmwareData, which numbers its chunks from the counter reset here.
        mChunkNo = 0;
        return sendFrame(frame(Protocol.FIRMWARE_UPDATE_REQUEST, 0, token.toBytes(), 0, TokenBlock.totalSize));
    }

    public int sendFirmwareData(byte[] data, int length) {
        return sendChunks(Protocol.FIRMWARE_DATA, data, length);
    }

    public int sendReqPhoto(TokenBlock token) {
        // Resets chunk numbering for the sendPhotoData calls that follow.
        mChunkNo = 0;
        return sendFrame(frame(Protocol.PHOTO_REQUEST, 0, token.toBytes(), 0, TokenBlock.totalSize));
    }

    public int sendPhotoData(byte[] data, int length) {
        return sendChunks(Protocol.PHOTO_DATA, data, length);
    }

    /**
     * The return value only says whether the request was sent; the car's answer comes back through
     * run() as a vehicle info callback on the bridge.
     */
    public int sendReqVehicleInfo() {
        return sendFrame(frame(Protocol.VEHICLE_INFO_REQUEST, 0, null, 0, 0));
    }

    /**
     * The car's state for the change: 0 taken, non-zero refused, -1 without an answer.
     */
    public int sendReqVehicleInfoMod(KeyBundle bundle) {
        byte[] b = bundle.toBytes();
        // Blocks the caller for up to REPLY_TIMEOUT while the receive thread queues the reply;
        // r[12] is the car's state byte.
        byte[] r = sendAndWait(frame(Protocol.VEHICLE_INFO_MOD_REQUEST, 0, b, 0, b.length), Protocol.VEHICLE_INFO_MOD_REQUEST, 0);
        return r == null ? -1 : r[12];
    }

    public int sendScreenResponse(int msgType, int reqType) {
        // Two little-endian ints fill the 8 data bytes, with msgType first; the frame parameter is
        // 0.
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(msgType).putInt(reqType);
        return sendFrame(frame(Protocol.VOICE_SCREEN_RESPONSE, 0, b.array(), 0, 8));
    }

    /**
     * Path notices: the path as UTF-8, 128 bytes at most; stop notices carry none.
     */
    private int sendPathNotice(int type, String path) {
        byte[] p = new byte[128];
        if (path != null) {
            byte[] bytes = path.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(bytes, 0, p, 0, Math.min(bytes.length, p.length));
        }
        // A start notice always sends all 128 bytes, padded with zeros: "a/b" gives 3 bytes and
        // 125 zeros, for a 140-byte frame. A stop notice passes null and sends only the 12-byte
        // header.
        return sendFrame(frame(type, 0, p, 0, path == null ? 0 : p.length));
    }

    public int sendReqUpdateCustomerStart(String path) {
        return sendPathNotice(Protocol.START_REPLACE_CUSTOMER_NOTICE, path);
    }

    public int sendReqUpdateCustomerStop() {
        return sendPathNotice(Protocol.STOP_REPLACE_CUSTOMER_NOTICE, null);
    }

    public int sendReqUpdateDeviceTypeStart(String path) {
        return sendPathNotice(Protocol.START_REPLACE_DEVICE_TYPE_NOTICE, path);
    }

    public int sendReqUpdateDeviceTypeStop() {
        return sendPathNotice(Protocol.STOP_REPLACE_DEVICE_TYPE_NOTICE, null);
    }

    /**
     * Keeps the transfer mode (system model setting) and tells the car.
     */
    public void setTransMode(int mode) {
        // The mode is kept even if the notice cannot be sent, because the result of sendFrame is
        // ignored.
        mTransMode = mode;
        // The mode travels as the frame parameter with no data bytes.
        sendFrame(frame(Protocol.TRANS_MODE_NOTICE, mode, null, 0, 0));
    }
}
