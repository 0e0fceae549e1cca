// Stand-in for the host: the phone's H.264 hardware encoder fed by the screen compositor.
// Robolectric's ShadowMediaCodec only runs buffer input; this adds surface input for
// MediaCodec.createInputSurface(): each time the app polls for output, the "compositor" queues one
// frame of the mirrored screen as an encoded access unit (Annex-B NAL, IDR every KEY_INTERVAL
// frames, FRAME_SIZE bytes, content derived from the frame number) and the output format carries
// SPS (csd-0) and PPS (csd-1). Buffers bigger than Robolectric's default hold a whole frame.
package com.valvolor.xiaomo.stubs.host;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;

@Implements(MediaCodec.class)
public class ShadowScreenEncoder extends ShadowMediaCodec {
    public static final byte[] SPS = {0, 0, 0, 1, 0x67, 0x42, (byte) 0xc0, 0x1f, (byte) 0x8c, 0x68};
    public static final byte[] PPS = {0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};
    public static final int FRAME_SIZE = 3000;
    public static final int KEY_INTERVAL = 10;
    private static final int BUFFER_SIZE = 16384;

    private Surface inputSurface;
    private int frameNo;

    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new CodecConfig(BUFFER_SIZE, BUFFER_SIZE, (in, out) -> out.put(in)));
        super.__constructor__(name, nameIsType, encoder);
    }

    @Implementation
    protected Surface createInputSurface() {
        inputSurface = new Surface(new SurfaceTexture(0));
        return inputSurface;
    }

    /** The format the app configured the screen encoder with (size, rates), for the start to show. */
    public static volatile String configured;

    @Implementation
    @Override
    protected MediaFormat getOutputFormat() {
        MediaFormat format = super.getOutputFormat();
        if (inputSurface != null && format != null && !format.containsKey("csd-0")) {
            configured = format.toString();
            format.setByteBuffer("csd-0", ByteBuffer.wrap(SPS.clone()));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(PPS.clone()));
        }
        return format;
    }

    @Implementation
    @Override
    protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
        if (inputSurface != null) {
            int idx = native_dequeueInputBuffer(0);
            if (idx >= 0) {
                byte[] frame = frame(frameNo);
                ByteBuffer in = getBuffer(true, idx);
                in.clear();
                in.put(frame);
                boolean key = frameNo % KEY_INTERVAL == 0;
                native_queueInputBuffer(idx, 0, frame.length, frameNo * 33333L,
                        key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                frameNo++;
            }
        }
        return super.native_dequeueOutputBuffer(info, timeoutUs);
    }

    public static byte[] frame(int n) {
        byte[] b = new byte[FRAME_SIZE];
        b[3] = 1;
        b[4] = (byte) (n % KEY_INTERVAL == 0 ? 0x65 : 0x41);
        for (int i = 5; i < b.length; i++) {
            b[i] = (byte) (n * 31 + i);
        }
        return b;
    }
}
