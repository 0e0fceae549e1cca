package media.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.AudioTrack;
import android.media.AudioFormat;

import app.event.AudioEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

/** SoundPlayer plays a WAV voice file through the audio track; stop event and bad file stop it. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    private final AtomicInteger written = new AtomicInteger();
    private final ShadowAudioTrack.OnAudioDataWrittenListener counter =
            (AudioTrack track, byte[] data, AudioFormat format) -> written.addAndGet(data.length);

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(counter);
        SoundPlayer.getInstance().release();
    }

    private static File wav(int pcmBytes) throws Exception {
        ByteArrayOutputStream h = new ByteArrayOutputStream();
        h.write("RIFF".getBytes());
        h.write(new byte[] {0, 0, 0, 0});
        h.write("WAVEfmt ".getBytes());
        // 16-byte fmt chunk: PCM, mono, 8000 Hz, 16000 B/s, align 2, 16 bits
        h.write(new byte[] {16, 0, 0, 0, 1, 0, 1, 0, 0x40, 0x1f, 0, 0, (byte) 0x80, 0x3e, 0, 0, 2, 0, 16, 0});
        h.write("data".getBytes());
        h.write(new byte[] {(byte) pcmBytes, (byte) (pcmBytes >> 8), 0, 0});
        h.write(new byte[pcmBytes]);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.wav");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(h.toByteArray());
        }
        return f;
    }

    @Test
    public void playsWholeFileThenStopEventStops() throws Exception {
        ShadowAudioTrack.addAudioDataListener(counter);
        SoundPlayer player = SoundPlayer.getInstance();
        AtomicInteger stops = new AtomicInteger();
        player.setListener(stops::incrementAndGet);
        File voice = wav(6000);
        for (int round = 1; round <= 2; round++) { // a voice that ended can be played again
            player.play(voice.getPath());
            for (int i = 0; i < 500 && (written.get() < 6000 * round || player.isPlaying()); i++) {
                Thread.sleep(10);
            }
            assertEquals(6000 * round, written.get());
        }
        player.play(voice.getPath());

        EventBus.getDefault().post(AudioEvent.AUDIO_STOP_PLAY);
        assertEquals(1, stops.get());
        assertNull(player.getFilePath());
    }

    @Test
    public void voiceAfterAFailedOneStillPlays() throws Exception {
        ShadowAudioTrack.addAudioDataListener(counter);
        SoundPlayer player = SoundPlayer.getInstance();
        AtomicInteger stops = new AtomicInteger();
        player.setListener(stops::incrementAndGet);
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.wav");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write(new byte[100]);
        }
        player.play(bad.getPath());
        for (int i = 0; i < 500 && stops.get() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, stops.get());
        player.play(wav(6000).getPath());
        for (int i = 0; i < 500 && (written.get() < 6000 || player.isPlaying()); i++) {
            Thread.sleep(10);
        }
        assertEquals(6000, written.get());
    }

    @Test
    public void missingFileReportsStop() {
        AtomicInteger stops = new AtomicInteger();
        SoundPlayer.getInstance().setListener(stops::incrementAndGet);
        SoundPlayer.getInstance().play("/no/such/voice.wav");
        assertEquals(1, stops.get());
    }
}
