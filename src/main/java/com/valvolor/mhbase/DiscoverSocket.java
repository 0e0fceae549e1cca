package com.valvolor.mhbase;

import android.util.Log;

import app.util.bytes.ByteUtil;

import com.valvolor.mhbase.callback.ISocketEventCallback;
import com.valvolor.mhbase.data.NaviInfo;
import com.valvolor.mhbase.data.ConnectionState;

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

public class DiscoverSocket implements Runnable {
    private static final String TAG = "DiscoverSocket-cxm";
    private boolean startFlag = false;

    private DatagramSocket mSocket;
    private DatagramPacket packet;
    private long lastHeartbeatTime = 0;

    private InetAddress mRemoteHost;
    private int mRemotePort;
    private int mDevID;

    private byte[] mDevType = new byte[8];

    public ISocketEventCallback callback;
    private byte[] mSendBuffer = new byte[1317];

    public DiscoverSocket(ISocketEventCallback callback) {
        this.callback = callback;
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
        startFlag = true;
        byte[] receiveBuffer = new byte[1200];

        try {
            mSocket = new DatagramSocket(7777);
            packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
            mSocket.setSoTimeout(15000); //15S超时
        } catch (SocketException e) {
            e.printStackTrace();
        }
        lastHeartbeatTime = System.currentTimeMillis();

        while (startFlag) {
            if((System.currentTimeMillis() - lastHeartbeatTime) > 12000 ) { //超时，断开连接
                if(callback != null)
                    callback.onOffLineNotice();
                ConnectionState.state = 1;
            }

            try {
                if(mSocket != null) {
                    mSocket.receive(packet);
                    if (packet.getLength() == 0)
                        continue;
                    byte[] receivedBuffer = packet.getData();
                    if (receivedBuffer[0] == (byte) 0x56 && receivedBuffer[1] == (byte) 0x78) {
                        lastHeartbeatTime = System.currentTimeMillis();
                        mDevID = ByteUtil.readInt(receivedBuffer, 2);
                        switch (receivedBuffer[6]) {
                            case (byte) 0x10:
                                if(callback != null && (ConnectionState.state != 2))
                                    callback.onLineNotice();
                                ConnectionState.state = 2;
                                System.arraycopy(receivedBuffer, 12, mDevType, 0, 8);
                                mRemoteHost = packet.getAddress();
                                mRemotePort = packet.getPort();
                                mSocket.send(packet);
                                break;
                            case (byte) 0x11:
                                break;
                            case (byte) 0x20:
                                Log.e(TAG, "run: 开始投屏通知响应");
                                if(callback != null)
                                    callback.onStartProjectionResponce();
                                break;
                            case (byte) 0x21:
                                Log.e(TAG, "run: 停止投屏通知响应");
                                if(callback != null)
                                    callback.onStopProjectionResponce();
                                break;
                            case (byte) 0x30:
                                Log.e(TAG, "run: 横竖屏切换响应");
                                break;
                            case (byte) 0x40://校时通知响应
                                Log.e(TAG, "run: 校时通知响应");
                                if(callback != null)
                                    callback.onTimingResponce((int) 0);
                                break;
                            case (byte) 0x60:
                                Log.e(TAG, "run: 更换图片开始响应");
                                break;
                            case (byte) 0x61:
                                Log.e(TAG, "run: 更换图片停止响应");
                                break;

                            default:
                                Log.e(TAG, "run: 未知消息类型： " + receivedBuffer[6]);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void stop() {
        startFlag = false;
    }

    public void send(byte[] frame) {
        int sendLength = frame.length;
        if(mSocket == null)
            return;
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
            if (sendLength <= 1300)
            {
                mSendBuffer[12] = (byte)0x0E;
                mSendBuffer[13] = (byte)0x0F;
                mSendBuffer[14] = (byte)0x0E;
                mSendBuffer[15] = (byte)0x0F;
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
                System.arraycopy(frame, frame.length - sendLength, mSendBuffer, 17, 1300);
                try {
                    if(mRemoteHost != null)
                        mSocket.send(new DatagramPacket(mSendBuffer, 0, 12 + 4 + 1 + 1300, mRemoteHost, mRemotePort));
                    Thread.sleep(1, 0);
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }

            }

            sendLength -= 1300;
        }
    }

    public void sendNaviStart(){
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == 0)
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
        if(BManager.getInstance().getProjectionStatus() == 0)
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

    public void sendNaviDataInfo(NaviInfo info, String IconBuffer){
        byte[] IndicatorPacket = new byte[224];
        Arrays.fill(IndicatorPacket, (byte)0);
        ByteBuffer buffer = ByteBuffer.allocate(IndicatorPacket.length - 12);
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == 0)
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
        System.arraycopy(bytes, 0, IndicatorPacket, 32, bytes.length);
        bytes = info.getCurrentRoadName().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, IndicatorPacket, 96, bytes.length);
        bytes = info.getNextRoadName().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, IndicatorPacket, 160, bytes.length);

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, IndicatorPacket.length, mRemoteHost, mRemotePort));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void  sendNaviLocal(String coordinate){
        byte[] IndicatorPacket = new byte[76];
        Arrays.fill(IndicatorPacket, (byte)0);
        ByteBuffer buffer = ByteBuffer.allocate(IndicatorPacket.length - 12);
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == 0)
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
        if(ConnectionState.state != 2)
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
        String str = "~~~~~~~~~~~~~ sendReqTimerstamp [" + timestamp + "]";
    }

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
            System.arraycopy(bytes, 0, IndicatorPacket, 12, bytes.length);
        }

        try {
            if(mRemoteHost != null)
                mSocket.send(new DatagramPacket(IndicatorPacket, 0, 140, mRemoteHost, mRemotePort));//12 + 128 = 140
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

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

    public void sendReqNaviStart() {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == 0)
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
        if(BManager.getInstance().getProjectionStatus() == 0)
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

        if(name != null)
        {
            bytes = name.getBytes(StandardCharsets.UTF_8);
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

    public void sendScreenOrientation(int orind) {
        byte[] IndicatorPacket = new byte[64];
        if(mSocket == null)
            return;
        if(BManager.getInstance().getProjectionStatus() == 0)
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

        if (orind == 1) {
            IndicatorPacket[11] = (byte) 0x01;
            IndicatorPacket[12] = (byte) 0x01;
        } else if (orind == 2) {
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
        if(BManager.getInstance().getProjectionStatus() == 0)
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
}
