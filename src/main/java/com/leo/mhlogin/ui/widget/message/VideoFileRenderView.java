/*
 * Renders a video-file chat message as an upload panel for the user's own messages or a download
 * panel for others, and drives the transfer from the message's numeric file status. inflater
 * records the side in a static flag before inflating, so onFinishInflate can choose which panel to
 * show, then stores the side and the parent. render fills the chosen panel, starts a send or
 * download through MessageManager when the status calls for it, and shows progress or the final
 * result. A registered ClickListener hears when a tapped video has finished, or, for uploads,
 * failed.
 */
package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.file.Logger;
import app.filetransfer.manager.MessageManager;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.entity.FileMessage;
import com.leo.mhlogin.ui.widget.BackUpVideo_layout;
import com.leo.mhlogin.ui.widget.DownLoadVideo_layout;
import com.valvolor.xiaomo.R;

import java.io.File;

public class VideoFileRenderView extends BaseMsgRenderView  {
    public Logger logger = Logger.getLogger(VideoFileRenderView.class);

    public File file;
    /**
     * Static, so it is shared by every instance; inflater must set it before inflate because
     * onFinishInflate runs during inflation, before setMine reaches the new view.
     */
    private static boolean bIsMine = false;

    public CountDownTimer timer;
    public int size;
    private ClickListener clickListener;
    private BackUpVideo_layout uploadView;
    private DownLoadVideo_layout download_video_file;

    public interface ClickListener {
        void onLoadComplete(String url);

        void onLoadFailed();
    }

    public VideoFileRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static VideoFileRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        LayoutInflater inflator = LayoutInflater.from(context);
        bIsMine = isMine;
        int resource = isMine ? R.layout.tt_mine_videofile_message_item : R.layout.tt_other_videofile_message_item;
        VideoFileRenderView msgRenderView = (VideoFileRenderView) inflator.inflate(resource, viewGroup, false);
        msgRenderView.setMine(isMine);
        msgRenderView.setParentView(viewGroup);
        return msgRenderView;
    }

    public boolean isMine() {
        return isMine;
    }

    @Override
    public void msgFailure(MessageEntity messageEntity) {
        // Hides both the spinner and the failure marker; here a failed transfer is shown through
        // the panel instead, by onFinish(false) for status 13 or 23 in render.
        loadingProgressBar.setVisibility(View.GONE);
        messageFailed.setVisibility(View.GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        uploadView = (BackUpVideo_layout) findViewById(R.id.videoup);
        download_video_file = (DownLoadVideo_layout) findViewById(R.id.videodown);
        // Uses the static bIsMine, not isMine, because setMine has not run yet when inflation
        // finishes.
        if (bIsMine) {
            uploadView.setVisibility(View.VISIBLE);
            download_video_file.setVisibility(View.GONE);
        } else {
            uploadView.setVisibility(View.GONE);
            download_video_file.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void render(final MessageEntity messageEntity, UserEntity userEntity, Context context) {
        // The cast requires every message passed here to be a FileMessage, or it throws
        // ClassCastException.
        final FileMessage fileMessage = (FileMessage) messageEntity;
        super.render(messageEntity, userEntity, context);
        if (isMine) {
            uploadView.onstart(fileMessage.getLocalvideoimgpath(), fileMessage.getFileUrl(), fileMessage.getFilelength(), fileMessage.getVideoTimeString(), fileMessage.getFileName());
            uploadView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // A tap reacts only after the upload finished (14) or failed (13), and the
                        // listener receives null rather than the file URL.
                        if (fileMessage.getFileStatus() == 14 || fileMessage.getFileStatus() == 13) {
                            clickListener.onLoadComplete(null);
                        }
                    }
                }
            });
            // Upload states: 11 not yet sent, 12 sending, 13 failed, 14 finished
            switch (fileMessage.getFileStatus()) {
                case 11:
                    // Status moves from 11 to 12 before sending, so a later render during the send
                    // takes case 12 and does not start a second send.
                    fileMessage.setFileStatus(12);
                    MessageManager.getInstance().sendFileMessage(fileMessage, true);
                    uploadView.onProgress(fileMessage.getFileSendlength());
                    break;
                case 12:
                    uploadView.onProgress(fileMessage.getFileSendlength());
                    break;
                case 13:
                    uploadView.onFinish(false);
                    break;
                case 14:
                    uploadView.onProgress(fileMessage.getFileSendlength());
                    uploadView.onFinish(true);
                    break;
            }
        } else {
            download_video_file.setVideoInformation(fileMessage.getFileUrl(), fileMessage.getFileName(), fileMessage.getFilelength(), fileMessage.getVideoTimeString());
            download_video_file.setPlayImgClickListener(new DownLoadVideo_layout.playImgClickListener() {
                @Override
                public void onInit(String path) {
                    // Starts a download only from 21 or from 23 (a retry after failure). Setting
                    // 22 first means further calls during the download do nothing, and progress
                    // restarts at 0.
                    if (fileMessage.getFileStatus() == 21 || fileMessage.getFileStatus() == 23) {
                        fileMessage.setFileStatus(22);
                        MessageManager.getInstance().sendFileMessage(fileMessage, false);
                        download_video_file.onProgress(0l);
                    }
                }

                @Override
                public void onLoadComplete(String url) {
                    if (clickListener != null) {
                        // Only a finished download (24) notifies the listener.
                        if (fileMessage.getFileStatus() == 24) {
                            clickListener.onLoadComplete(null);
                        }
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            });
            // Download states: 22 downloading, 23 failed, 24 finished
            switch (fileMessage.getFileStatus()) {
                case 22:
                    download_video_file.onProgress(fileMessage.getFileSendlength());
                    break;
                case 23:
                    // A failed download still shows the length received before the failure.
                    download_video_file.onProgress(fileMessage.getFileSendlength());
                    download_video_file.onFinish(false);
                    break;
                case 24:
                    download_video_file.onProgress(fileMessage.getFileSendlength());
                    download_video_file.onFinish(true);
                    break;
            }
        }
    }

    /**
     * The listener is read when a tap happens, not during render, so it can be set before or after
     * render.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setParentView(ViewGroup viewGroup) {
        this.parentView = viewGroup;
    }

}
