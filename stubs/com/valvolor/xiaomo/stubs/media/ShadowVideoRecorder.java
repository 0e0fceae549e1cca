/*
 * Stand-in for the video recorder (test only). Robolectric's MediaRecorder keeps its settings but
 * writes nothing; this shadow writes a small MP4 header to the output file when recording stops,
 * as a recorder leaves a file behind.
 */
package com.valvolor.xiaomo.stubs.media;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class ShadowVideoRecorder extends ShadowMediaRecorder {
    private static final byte[] MP4_HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
            0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(MP4_HEADER);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
