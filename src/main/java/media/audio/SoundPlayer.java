/*
 * Plays one audio file at a time on a background thread and reports stops to a single listener.
 * play stops any current playback, builds an AudioFilePlayer for the path and starts a thread that
 * runs PlayerThread. When playback ends, that thread clears playerThread, and isPlaying only tests
 * that field. The instance registers itself on the default EventBus when it is created. An
 * AUDIO_STOP_PLAY event then clears the path and stops playback. release unregisters the instance
 * and drops it, so the next getInstance creates and registers a new one.
 */
package media.audio;

import android.content.Context;
import android.media.AudioManager;

import app.event.AudioEvent;
import app.file.Logger;

import media.player.AudioFilePlayer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundPlayer {

    private AudioFilePlayer player;
    private Thread playerThread;
    private OnStopListener listener;
    private static SoundPlayer instance = null;
    private String filePath = null;
    private Logger logger;

    public interface OnStopListener {
        public void onStop();
    }

    private SoundPlayer() {
        player = null;
        playerThread = null;
        logger = Logger.forClass(SoundPlayer.class);
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                instance = new SoundPlayer();
                EventBus.getDefault().register(instance);
            }
        }
        return instance;
    }

    private void notifyStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    public void release() {
        if (isPlaying()) {
            stopPlaying();
        }
        EventBus.getDefault().unregister(instance);
        instance = null;
    }

    /**
     * Returns the current AudioManager mode, such as MODE_NORMAL or MODE_IN_CALL.
     */
    public int getAudioMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getMode();
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isPlaying() {
        return playerThread != null;
    }


    public void setListener(OnStopListener listener) {
        this.listener = listener;
    }

    public void setAudioMode(int mode, Context context) {
        // Any mode other than these two is ignored and causes no change.
        if (mode == AudioManager.MODE_NORMAL || mode == AudioManager.MODE_IN_CALL) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(mode);
        }
    }

    public void play(String path) {
        if (isPlaying()) {
            stopPlaying();
        }
        this.filePath = path;
        try {
            player = new AudioFilePlayer(new File(filePath));
            // PlayerThread is used only as a Runnable inside a new Thread, so
            // Thread.currentThread() in run is this outer thread, which is the one stored in
            // playerThread.
            Runnable runnable = new PlayerThread();
            if (playerThread == null) {
                playerThread = new Thread(runnable);
            }
            playerThread.start();
        } catch (Exception e) {
            logger.error(e.getMessage());
            // A failure to build or start the player is logged and reported to the listener as a
            // stop.
            notifyStop();
        }
    }

    public void stopPlaying() {
        try {
            if (playerThread != null) {
                // playerThread is cleared right away, so isPlaying reports false at once. When the
                // interrupted thread later reaches its own check, it finds a different value and
                // leaves the field alone.
                playerThread.interrupt();
                playerThread = null;
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            // The listener is notified even when nothing was playing.
            notifyStop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioEvent event) {
        switch (event) {
            case AUDIO_STOP_PLAY:
                filePath = null;
                stopPlaying();
                break;
            default:
                break;
        }
    }

    public class PlayerThread extends Thread {
        public void run() {
            try {
                if (player != null) {
                    player.play();
                }
                // played to the end: the next play() starts a new thread
                if (playerThread == Thread.currentThread()) {
                    playerThread = null;
                }
            } catch (Exception e) {
                logger.error(e.getMessage());
                if (playerThread == Thread.currentThread()) {
                    playerThread = null;
                }
                notifyStop();
            }
        }
    }
}
