/*
 * Plays a video file, whose path arrives in the videomessage bundle, on a SurfaceView with play,
 * pause/resume and stop buttons. Every full start goes through play(), which resets, configures
 * and synchronously prepares the one MediaPlayer made in onCreate. The prepared flag tells whether
 * the player can resume with start() or needs play() again. onPause saves the position and stops,
 * and when the surface is created again the callback replays and seeks back. The player is
 * released in onDestroy.
 */
package com.leo.mhlogin.ui.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import app.file.FileUtil2;

import com.valvolor.xiaomo.R;

/**
 * 视频播放界面
 */

public class MediaPlayerActivity extends Activity implements View.OnClickListener {

    private SurfaceView surfaceView;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private ImageButton stopButton;

    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds from getCurrentPosition; it starts at 0, which passes the >= 0 check, so the
     * first surface creation also starts playback from the beginning.
     */
    private int playPosition;//暂停时的播放位置
    /**
     * Stays empty if the intent lacks the bundle, because the exception in onCreate is swallowed;
     * FileUtil2.isFileMissing then checks it.
     */
    private String videoPath = "";

    /**
     * 文件是否不存在（true：不存在）
     */
    private boolean fileMissing = false;

    /**
     * 播放器是否已准备好（stop() 之后需要重新准备）
     */
    private boolean prepared = false;

    /**
     * 播放视频
     */
    private void play(){
        try {
            // Cleared first so that, if any step below throws, the pause button calls play()
            // rather than start() on an unprepared player.
            prepared = false;
            mediaPlayer.reset(); //重置MediaPlayer
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            /**
             * 设置要播放的视频
             */
            mediaPlayer.setDataSource(videoPath);

            /**
             * 通过SurfaceView显示视频
             */
            mediaPlayer.setDisplay(surfaceView.getHolder());//4.通过SurfaceView显示视频
            /**
             * 准备开始播放
             */
            mediaPlayer.prepare();//MediaPlayer开始缓冲数据
            prepared = true;
            // prepare() above is synchronous, so playback starts right away. If any step fails,
            // the exception is caught below and a failure toast is shown.
            mediaPlayer.start();
            Toast.makeText(getApplicationContext(),"开始播放！",Toast.LENGTH_LONG).show();//Toast提示消息
        } catch (Exception e) {
            e.printStackTrace();
            if (!fileMissing) {
                Toast.makeText(getApplicationContext(),"播放失败！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        /**
         * 文件不存在
         */
        if (fileMissing){
            // The click still goes on to the button handling below; play() then leaves out its own
            // failure toast.
            Toast.makeText(getApplicationContext(),"文件不存在，路径",Toast.LENGTH_SHORT).show();
        }
        int id = v.getId();
        if (id == R.id.btnplay) {
            play();
        } else if (id == R.id.btnpause) {
            // 若视频播放进行中，则暂停播放；否则继续播放
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else if (prepared) {
                mediaPlayer.start(); // 开始播放
            } else {
                play();
            }
        } else if (id == R.id.btnstop) {
            // 若视频播放进行中，则停止播放
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                // After stop() the player must be prepared again, so the next pause-button press
                // restarts through play().
                prepared = false;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediaplayer);

        playButton = (ImageButton) findViewById(R.id.btnplay);
        stopButton = (ImageButton) findViewById(R.id.btnstop);
        pauseButton=(ImageButton)findViewById(R.id.btnpause);
        stopButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);

        mediaPlayer = new MediaPlayer();// 1.创建MediaPlayer
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        try {
            Bundle bundleVideo = getIntent().getBundleExtra("videomessage");//获取传输过来的Bundle对象
            videoPath = bundleVideo.getString("videopath");//获取传输过来的视频URI路径

        } catch (Exception e){
            e.printStackTrace();
        }

        // 检查视频文件
        if (FileUtil2.isFileMissing(videoPath)){
            fileMissing = true;
        }

        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//2.设置缓冲类型
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            /**
             * surfaceCreated刚被调用时，当视频播放进行中，消失随后又出现，则继续播放
             * @param holder
             */
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (playPosition >= 0) {
                    try {
                        play();
                        // The seek must come after play(), because play() resets the player; with
                        // playPosition 0 it seeks to the start.
                        mediaPlayer.seekTo(playPosition);
                        playPosition = 0;
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

    }

    /**
     * 界面暂停时，记录播放位置并停止播放
     */
    @Override
    public void onPause() {
        if (mediaPlayer.isPlaying()) {
            // The position is read before stop(), which ends playback; surfaceCreated seeks back
            // to it when the surface returns.
            playPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop(); //停止播放
            prepared = false;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
