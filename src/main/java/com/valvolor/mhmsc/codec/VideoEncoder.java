/*
 * Encodes frames drawn onto a MediaCodec input surface into a compressed video stream and hands
 * each encoded buffer to the MscManager callback. prepare must run first: it configures the
 * encoder, creates the input surface, and wraps that surface in a SurfaceRenderer whose update
 * listener drains the encoder. run then starts the codec, reports mirror start, runs the renderer
 * loop, and releases the codec and surface once that loop returns. Key frames are sent with the
 * cached sps/pps in front, so each key frame carries the stream parameters with it.
 */
package com.valvolor.mhmsc.codec;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;

import common.media.render.gl.SurfaceRenderer;

import com.valvolor.mhmsc.MscManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoEncoder implements Runnable{

    private static final String encoderTag = "VideoEncoder";
//    input surface
    private Surface inputSurface;
    /**
     * Set in prepare and set back to null by release; run checks it to refuse to start before
     * prepare or after an earlier run.
     */
    private MediaCodec codec;
    /**
     * Draws into inputSurface, and its update callback is what drives drainOutput.
     */
    private SurfaceRenderer renderer;
    private MediaFormat format;//metadata
    /**
     * Reused for every dequeue; drainOutput reads offset, size and flags from it right after
     * dequeueOutputBuffer fills it.
     */
    private MediaCodec.BufferInfo bufferInfo = null;
    private boolean running = false;
    /**
     * Filled on the latest output format change and prepended to every key frame, so both stay
     * null until the first format-changed event.
     */
    private byte[] sps = null, pps = null;

    //填充 0~1023 后做一次排列变换
    private int[] shuffledIndexes = new int[1024];

    /**
     * Opens data.h264 at the external storage root in append mode on every call, so successive
     * calls build one growing raw stream; write or close failures are only printed.
     */
    private void appendToFile(byte[] data) {
        File sdCardFile = Environment.getExternalStorageDirectory();
        File h264File = new File(sdCardFile,"data.h264");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(h264File,true);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if(fos != null)
                    fos.close(); // 关闭文件输出流
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static entry point used by the renderer's update listener set up in prepare.
     */
    public static void drainEncoder(VideoEncoder encoder) {
        encoder.drainOutput();
    }

    /**
     * Takes each buffer's backing array as is; ByteBuffer.array() throws if a buffer has none.
     */
    private void cacheCodecConfig(MediaFormat fmt) {
        //csd-0 为 sps，csd-1 为 pps
        sps = fmt.getByteBuffer("csd-0").array();
        pps = fmt.getByteBuffer("csd-1").array();
    }

    /**
     * Asks the running encoder for a sync frame as soon as possible; any exception from
     * setParameters is swallowed, so callers never see a failure.
     */
    private void requestKeyFrame() {
        try {
            Bundle b = new Bundle();
            b.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            codec.setParameters(b);
        } catch (Exception e) {}
    }

    private void cacheOutputFormat() {
        MediaFormat fmt = codec.getOutputFormat();
        cacheCodecConfig(fmt);
    }

    //读数据，
    private void drainOutput() {

        // Timeout 0 makes this a poll: when nothing is ready it returns INFO_TRY_AGAIN_LATER at
        // once and the method does nothing, so each call handles at most one buffer or event.
        int idx = codec.dequeueOutputBuffer(bufferInfo, 0);
        if (idx != MediaCodec.INFO_TRY_AGAIN_LATER) {
            //  输出格式改变，缓存 sps/pps
            if (idx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                cacheOutputFormat();
            } else if (idx >= 0) {
                ByteBuffer data = codec.getOutputBuffer(idx);
                if (data != null) {
                    // Position and limit bound the get calls below to exactly the encoded bytes,
                    // from offset to offset plus size.
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);

                    byte[] bytes;
                    // Any buffer with the key frame bit set goes out with sps/pps prepended.
                    // sps and pps must already be cached by the format-changed event, or this
                    // throws.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                        // 关键帧前拼接 sps/pps
                        bytes = new byte[bufferInfo.size + sps.length + pps.length];
                        System.arraycopy(sps, 0, bytes, 0, sps.length);
                        System.arraycopy(pps, 0, bytes, sps.length, pps.length);
                        data.get(bytes, sps.length+pps.length, bufferInfo.size);
                        MscManager.getInstance().setKeyFrame(true);
                        Log.e(encoderTag,"startEncode: MediaCodec.BUFFER_FLAG_KEY_FRAME");
                    } else {
                        bytes = new byte[bufferInfo.size];
                        data.get(bytes,0, bufferInfo.size);
                        MscManager.getInstance().setKeyFrame(false);
                        Log.e(encoderTag,"startEncode: MediaCodec. P PPPPPPP");
                    }

                    // Buffers flagged as codec config carry codec-specific data, which goes out
                    // only as the sps/pps prefix on key frames; such buffers are still released
                    // below.
                    if (MscManager.getInstance().getCallback() != null
                            && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        MscManager.getInstance().getCallback().onVideoSend(bytes, bytes.length);
                    }
                }
                // Returns the buffer to the encoder even when data was null; render is false
                // because encoder output is not displayed.
                codec.releaseOutputBuffer(idx, false);
            }
        }
    }

    //统计 frameRate 可拆成连续正整数之和的方式数，超过 60 时返回 frameRate
    public int countConsecutiveSums(int frameRate) {

        // sum holds 1+2+…+len, and a run of len consecutive integers exists exactly when frameRate
        // minus that sum divides by len. For 15, len 2 (sum 3), len 3 (sum 6) and len 5 (sum 15)
        // each add a run, len 4 does not, and len 6 stops the loop; count starts at 1 for 15
        // alone, so the result is 4. Below 2 the loop never runs and 1 is returned.
        int sum = 1, count = 1;
        for (int len = 2; len <= frameRate; len++) {
            sum += len;
            if (sum > frameRate) {
                break;
            }
            if ((frameRate - sum) % len == 0) {
                count++;
            }
        }
        return count > 60 ? frameRate : count;
    }

    /**
     * Rearranges perms in place into the next ordering in lexicographic order, wrapping a fully
     * descending array around to ascending; empty and single-element arrays stay unchanged.
     */
    public void nextPermutation(int[] perms) {
        int len = perms.length;
        if (len == 1) {
            return;
        }
        // 1. 从右向左找到第一个其后存在更大元素的位置 i，
        //    j 为 i 之后最后一个比 a[i] 大的元素的位置。
        int i = -1, j = -1;
        // Everything right of the pivot is non-increasing, so the last larger element is also the
        // smallest value above perms[i]; a value equal to Integer.MAX_VALUE is never taken as j.
        for (int k = len - 1; k >= 0; k--) {
            for (int l = k + 1; l <= len - 1; l++) {
                if (perms[k] < perms[l] && perms[l] < Integer.MAX_VALUE) {
                    i = k;
                    j = l;
                }
            }
            if (i != -1) {
                break;
            }
        }
        if (i != -1) {
            // 2. 交换 a[i] 与 a[j]
            int tmp = perms[i];
            perms[i] = perms[j];
            perms[j] = tmp;
        }
        // 3. 反转 i 之后的部分，找不到 i 时反转整个数组
        int beginIndex = i == -1 ? 0 : i + 1;
        int endIndex = len - 1;
        // Example: [1,3,2] gives pivot 0 and j 2; the swap yields [2,3,1], and reversing from
        // index 1 yields [2,1,3].
        while (beginIndex < endIndex) {
            int tmp = perms[beginIndex];
            perms[beginIndex++] = perms[endIndex];
            perms[endIndex--] = tmp;
        }
    }

    public SurfaceRenderer getRenderer() {
        return renderer;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Must be called before run; an IOException from createEncoderByType propagates, and otherwise
     * the result is true. width and height size the encoded stream only.
     */
    public boolean prepare(int width, int height, int bitRate, int frameRate, int iFrameInterval,
                           String mime, Context context) throws IOException {
        bufferInfo = new MediaCodec.BufferInfo();
        codec = MediaCodec.createEncoderByType(mime);
        format = MediaFormat.createVideoFormat(mime, width, height);
        // The surface color format means frames arrive through the input surface created below,
        // not through queued input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        //帧率超过 60 时限制为 60
        frameRate = frameRate >60? 60:frameRate;
        // After the clamp above, rates over 60 become 60. frameRate must be nonzero because the
        // repeat delay is 1000000/frameRate, e.g. 30 gives 33333 µs.
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);

        format.setInteger(MediaFormat.KEY_CAPTURE_RATE, frameRate);
        //KEY_I_FRAME_INTERVAL单位是秒
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        //没有新帧时，间隔该时长（微秒）后重复上一帧
        format.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER  , 1000000/frameRate);

        format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        //编码复杂度
        format.setInteger(MediaFormat.KEY_COMPLEXITY, 2);
        // configure has to come before createInputSurface, and that before start in run, because
        // MediaCodec rejects any other order.
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        // Fills 0..1023 and advances one step, so the array ends with 1023 followed by 1022.
        for (int i = 0; i <shuffledIndexes.length ; i++) {
            shuffledIndexes[i] = i;
        }
        nextPermutation(shuffledIndexes);
        inputSurface = codec.createInputSurface();
        // Sized to the display metrics, not to width and height.
        renderer = new SurfaceRenderer(
                inputSurface, context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels,
                frameRate);

        // Each renderer update drains at most one encoder output, so encoded data leaves at the
        // pace at which the renderer draws.
        renderer.setOnUpdateListener(new SurfaceRenderer.OnUpdateListener() {
            @Override
            public void onUpdate() {
                VideoEncoder.drainEncoder(VideoEncoder.this);
            }
        });


        return true;
    }
    /**
     * Nulls each reference after freeing it, so a second call does nothing; the renderer is not
     * touched here.
     */
    public void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    public void stopRendering() {
        if (renderer != null) {
            renderer.stopLoop();
        }
    }

    @Override
    public void run() {
        if (!running) running = true;

        // codec is null before prepare or after an earlier run released it; status 0 is reported
        // and nothing starts.
        if (codec == null) {
            if (MscManager.getInstance().getCallback() != null) {
                MscManager.getInstance().getCallback().onSetProjectionStatus(0);
            }
            return;
        }
        codec.start();
        if (MscManager.getInstance().getCallback() != null){
            MscManager.getInstance().getCallback().onaSyncSendReqMirrorStart();
        }
        // release follows as soon as startLoop returns, so each prepared encoder can be run only
        // once.
        renderer.startLoop();
        release();
    }
}
