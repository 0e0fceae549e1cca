package media.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays a 16-bit PCM WAV file through an AudioTrack. play() blocks until the file ends or the
 * playing thread is interrupted.
 */
public class AudioFilePlayer {
    private final File file;

    public AudioFilePlayer(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no audio file " + file);
        }
        this.file = file;
    }

    public void play() throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        AudioTrack track = null;
        try {
            byte[] header = new byte[44];
            in.readFully(header);
            if (header[0] != 'R' || header[1] != 'I' || header[2] != 'F' || header[3] != 'F') {
                throw new IOException("not a WAV file " + file);
            }
            int channels = (header[22] & 0xff) | (header[23] & 0xff) << 8;
            int sampleRate = (header[24] & 0xff) | (header[25] & 0xff) << 8
                    | (header[26] & 0xff) << 16 | (header[27] & 0xff) << 24;
            int channelConfig = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
            int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT), 1024);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            track.play();
            byte[] buffer = new byte[bufferSize];
            int n;
            while (!Thread.currentThread().isInterrupted() && (n = in.read(buffer)) > 0) {
                track.write(buffer, 0, n);
            }
            track.stop();
        } finally {
            if (track != null) {
                track.release();
            }
            in.close();
        }
    }
}
