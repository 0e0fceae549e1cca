/*
 * Runs a full-screen capture screen: a RecordVideoFragment shows the camera, and the RecordButton
 * listener starts recording on long press, takes a photo on capture, and on a finished recording
 * swaps in a video preview. The RecordVideoCallback methods store photoPath and videoPath and
 * switch to a photo preview. The SendView's select action returns the stored path to the caller
 * through setResult, while back and exit finish without a result. onCreate must call findViews
 * before initFragments and bindListeners, because the listeners and the first fragment commit use
 * the views and fragments those calls set.
 */
package com;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.media.AppConfig;
import app.media.PhotoFragment;
import app.media.VideoFragment;

import com.valvolor.xiaomo.R;

/**
 * 多媒体消息界面
 *
 * 包含的Fragment：
 *  录相片界面
 *  录视频界面
 *  预览界面
 */
public class RecordVideoActivity extends AppCompatActivity implements View.OnClickListener
        , RecordVideoFragment.RecordVideoCallback {
    private static final String TAG = "RecordVideoActivity";

    private RelativeLayout recordLayout;
    private RecordButton recordButton;
    private SendView sendView;

    private RecordVideoFragment recordFragment;
    private VideoFragment previewFragment;
    private PhotoFragment photoFragment;

    private ImageView switchCameraButton, exitButton;
    private TextView tipText;

    //照片路径
    private String photoPath;
    //视频路径
    private String videoPath;

    /**
     * Public so it can be read from outside; bindListeners attaches it to recordButton.
     */
    public RecordButton.RecordButtonListener recordListener =new RecordButton.RecordButtonListener() {
        @Override
        public void onCapture() {
            //保存并显示照片
            recordFragment.capture() ;

        }

        @Override
        public void onRecordFinished(int result) {
            // Code 0 shows the video preview. Code 1 stops the too-short recording, shows a message
            // and keeps the recording screen. Other codes do nothing.
            switch (result) {
                case 0:
                    Toast.makeText(RecordVideoActivity.this, "录制结束", Toast.LENGTH_SHORT).show();
                    recordFragment.stopRecording();

                    //设置模式为视频回看模式
                    sendView.setFileType(SendView.TYPE_VIDEO);
                    sendView.show();

                    //更新视图
                    recordLayout.setVisibility(View.GONE);
                    tipText.setVisibility(View.GONE);
                    switchCameraButton.setVisibility(View.GONE);

                    //加载视频Fragment
                    previewFragment = VideoFragment.newInstance(recordFragment.getVideoPath());
                    // addToBackStack(null) puts the preview above the record fragment on the back
                    // stack instead of discarding it.
                    getFragmentManager().beginTransaction().replace(R.id.fragment_content, previewFragment).addToBackStack(null).commit();

                    break;
                 case 1:
                    recordFragment.stopRecording();
                    Toast.makeText(RecordVideoActivity.this, "录制时间过短", Toast.LENGTH_LONG).show();
                    break;
            }
            }

        @Override
        public void onLongPressStart() {
            // Hidden for the whole recording; no code in this class makes it visible again.
            switchCameraButton.setVisibility(View.GONE);
            recordFragment.startRecording();

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recordvideo);

        findViews();
        // These write static AppConfig fields, so the values stay set for any other code that
        // reads AppConfig after this screen opens.
        AppConfig.retryLimit = 17;
        AppConfig.spanCount = 1;
        AppConfig.primaryColor = R.color.colorAccent;
        AppConfig.delayMillis = 1300;
        AppConfig.autoPlay = true;
        AppConfig.activityClass=PhotoViewActivity.class;
        recordButton.setTouchDelay(300L);
        recordButton.setRecordTime(16000L);
        recordButton.setMinRecordTime(1000L);

        // Both calls must come before the commit below, which uses recordFragment, and after
        // findViews, since bindListeners sets listeners on the found views.
        initFragments();
        bindListeners();

        //默认进入录制界面
        getFragmentManager().beginTransaction().replace(R.id.fragment_content, recordFragment).commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void findViews(){
        recordLayout=findViewById(R.id.record_layout);
        recordButton=findViewById(R.id.record_video_btn_record);
        sendView=findViewById(R.id.record_SendView);
        switchCameraButton=findViewById(R.id.switch_camera);
        exitButton=findViewById(R.id.exit);
        tipText=findViewById(R.id.tishi);
    }

    private void initFragments() {
        recordFragment=RecordVideoFragment.newInstance();

       // Gives previewFragment a non-null value before any recording, so the select action can
       // call stopAndRelease even when no video preview was shown.
       previewFragment=new VideoFragment();
    }


    private void bindListeners(){

        sendView.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回退
                Log.e(TAG, "onClick: 选择了返回" );
                // onBackPressed ends with finish(), so this button closes the screen, not only the
                // preview.
                onBackPressed();


            }
        });

        sendView.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send view's file type picks the result. A photo returns photoPath and a
                // video returns videoPath, under the extras "type" and "path". Any other type
                // finishes without setting a result, and so does a video that was not recorded.
                if (sendView.getFileType() == SendView.TYPE_PHOTO) {
                    //传递照片地址
                    Intent intent=new Intent();
                    intent.putExtra("type", SendView.TYPE_PHOTO);
                    intent.putExtra("path",photoPath);
                    setResult(RESULT_OK, intent);
                } else if (sendView.getFileType() == SendView.TYPE_VIDEO && videoPath != null) {
                    //传递视频地址
                    previewFragment.stopAndRelease();
                    Intent intent=new Intent();
                    intent.putExtra("type", SendView.TYPE_VIDEO);
                    intent.putExtra("path",videoPath);
                    setResult(RESULT_OK, intent);
                }
                // Runs on every branch, so a photo, a video or neither all close the screen.
                finish();
            }
        });

        recordButton.setRecordButtonListener(recordListener);
       switchCameraButton.setOnClickListener(this);
       exitButton.setOnClickListener(this);
    }

    //接口回调
    @Override
    public void onRetry() {
    }

    @Override
    public void onVideoRecorded(String path) {
        //保存视频地址
        videoPath=path;


    }

    @Override
    public void onPhotoCaptured(String path) {
        Toast.makeText(this, "拍照完成", Toast.LENGTH_SHORT).show();

        //加载图片Fragment
        photoFragment = PhotoFragment.newInstance(path);


        //显示图片
        sendView.setFileType(SendView.TYPE_PHOTO);
        sendView.show();

        //更新视图
        recordLayout.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        switchCameraButton.setVisibility(View.GONE);
        // Saved for the select action, which returns it with type TYPE_PHOTO.
        photoPath = path;

        // The photo preview also goes on the back stack, replacing the record fragment in the same
        // container.
        getFragmentManager().beginTransaction().replace(R.id.fragment_content, photoFragment).addToBackStack(null).commit();

    }

    @Override
    public void onPreviewClosed() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super unconditionally, so back always closes the activity even when a
        // preview sits on the back stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the switch camera and exit views have this activity as their click listener; other
        // ids fall through with no action.
        switch (v.getId()) {
            case R.id.switch_camera:
                recordFragment.switchCamera();
                break;
            case R.id.exit:
                finish();
                break;
        }
    }

}
