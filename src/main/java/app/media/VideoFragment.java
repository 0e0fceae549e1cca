/*
 * Plays one video file in a loop on a TextureView, tying the player to both the fragment lifecycle
 * and the texture's surface. The path arrives through the arguments set by newInstance. A player
 * is built when the surface texture becomes available, or on resume if the texture already is. It
 * is stopped and released on pause or when the texture is destroyed. Callers can also stop and
 * release it directly, and releaseAndDelete additionally removes the file from disk.
 */
package app.media;

import android.app.Fragment;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valvolor.xiaomo.R;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link VideoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoFragment extends Fragment {

    private static final String VIDEO_URL_ARG = "video_url";

    private String videoUrl;
    private Surface surface;

    private TextureView textureView;
    private MediaPlayer mediaPlayer;

    /**
     * The player is bound to the current surface field, so that field must be set first. prepare
     * blocks until ready. Any failure in setting the source or preparing is only printed, leaving
     * a created but unstarted player.
     */
    private void preparePlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setLooping(true);
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepare();
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * videoUrl is treated as a local file path, and the file is deleted only if it exists.
     */
    private void deleteVideoFile() {
        File file = new File(videoUrl);
        if (file.exists()) {
            file.delete();
        }
    }

    public static VideoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(VIDEO_URL_ARG, url);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public VideoFragment() {
    }

    /**
     * The Surface wrapper is released only when a player existed. The SurfaceTexture itself stays
     * owned by the TextureView.
     */
    private void releasePlayer() {
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        mediaPlayer = null;
        if (surface != null) surface.release();
        surface = null;
    }

    private void startPlayback() {
        if (mediaPlayer == null) return;
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * stop is called only while playing, so a player that is not playing goes straight to release.
     */
    private void stopPlayback() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }


    /**
     * The player is stopped and released before the file it reads is deleted.
     */
    public void releaseAndDelete() {
        stopPlayback();
        releasePlayer();
        deleteVideoFile();
    }

    public void stopAndRelease() {
        stopPlayback();
        releasePlayer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // As in the photo screen, this depends on newInstance having set the arguments.
        videoUrl = args.getString(VIDEO_URL_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_video, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is torn down on every pause. onResume rebuilds it if the texture is still
        // available; otherwise a new one comes from onSurfaceTextureAvailable.
        stopPlayback();
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps a second player from being built when onSurfaceTextureAvailable
        // already made one.
        if (mediaPlayer == null && textureView != null && textureView.isAvailable()) {
            // A fresh wrapper is needed because the pause path released the previous one.
            surface = new Surface(textureView.getSurfaceTexture());
            preparePlayer();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textureView = view.findViewById(R.id.play_video_TextureView);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
                // The surface must be stored before preparePlayer, which hands that field to the
                // new player.
                setSurface(VideoFragment.this, new Surface(surface));
                prepareForSurface(VideoFragment.this);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                stopForSurface(VideoFragment.this);
                releaseForSurface(VideoFragment.this);
                // Returning true lets the TextureView release the SurfaceTexture itself after this
                // callback.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(final SurfaceTexture surface) {

            }
        });
    }

    /**
     * Stores the surface on the given fragment and returns it. The listener uses this helper and
     * the three below to reach the fragment's private state.
     */
    public static Surface setSurface(VideoFragment videoFragment, Surface surface) {
        return videoFragment.surface = surface;
    }


    public static void prepareForSurface(VideoFragment videoFragment) {
        videoFragment.preparePlayer();
    }

    public static void stopForSurface(VideoFragment videoFragment) {
        videoFragment.stopPlayback();
    }


    public static void releaseForSurface(VideoFragment videoFragment) {
        videoFragment.releasePlayer();
    }

}
