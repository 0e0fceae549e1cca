/*
 * Renders a file-message chat bubble: an upload control for the user's own messages and a download
 * control for received ones. The inflater factory sets a static flag and inflates the layout, so
 * onFinishInflate can show one control and hide the other. Then render drives the visible control
 * from the message's numeric file status. It starts a send through MessageManager when the status
 * is 11, and wires button callbacks that start, cancel or retry downloads or hand an openable path
 * to the ClickListener. Views must come from inflater so that the flag is set before inflation.
 */
package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.filetransfer.manager.MessageManager;
import app.file.Logger;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.entity.FileMessage;
import com.leo.mhlogin.ui.widget.BackUpDownLoad_File;
import com.leo.mhlogin.ui.widget.BackUp_File;
import com.valvolor.xiaomo.R;

import java.io.File;

public class FileRenderView extends BaseMsgRenderView {

    /**
     * Receives the file path when the user opens a finished file; it may be null, and each
     * callback checks it before use.
     */
    private ClickListener clickListener;

    /**
     * Static, so one value is shared by every instance; the value logged in render is whatever the
     * most recent inflater call set, not necessarily this view's side.
     */
    private static boolean bIsMine;

    public Logger logger = Logger.getLogger(FileRenderView.class);

    private BackUp_File backUp_file;

    private BackUpDownLoad_File backUpDownLoad_file;

    public File file;

    public int size;

    public CountDownTimer timer;

    public FileRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates without attaching to viewGroup (attachToRoot false), then copies mine into the
     * per-view flag and records the parent for the base class.
     */
    public static FileRenderView inflater(Context context, ViewGroup viewGroup, boolean mine) {

        // Set before inflating because onFinishInflate runs inside the inflate call, before
        // setMine, and reads this static field. render uses the per-view isMine set by setMine
        // instead.
        bIsMine = mine;

        int resource;

        if (mine) {

            resource = R.layout.tt_mine_file_message_item;
        } else {

            resource = R.layout.tt_other_file_message_item;
        }

        FileRenderView view = (FileRenderView) LayoutInflater.from(context).inflate(
                resource, viewGroup, false);
        view.setMine(mine);
        view.setParentView(viewGroup);
        return view;
    }

    @Override
    public void msgSending(MessageEntity messageEntity) {

    }

    @Override
    public void msgSuccess(final MessageEntity messageEntity) {
        super.msgSuccess(messageEntity);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Both ids are looked up and both views get a visibility, so each layout must contain both
        // controls or setVisibility throws NullPointerException.
        backUp_file = (BackUp_File) findViewById(R.id.back_up);

        backUpDownLoad_file = (BackUpDownLoad_File) findViewById(R.id.back_up_down);

        if (bIsMine) {

            backUp_file.setVisibility(VISIBLE);

            backUpDownLoad_file.setVisibility(GONE);
        } else {

            logger.info("backUpDownLoad_file 初始化");
            backUp_file.setVisibility(GONE);

            backUpDownLoad_file.setVisibility(VISIBLE);

        }
    }

    @Override
    public void render(MessageEntity messageEntity, UserEntity fromUser, Context ctx) {

        // The cast assumes every message routed here is a FileMessage; any other type throws
        // ClassCastException.
        final FileMessage fileMessage = (FileMessage) messageEntity;

        logger.info("打印文件类型" + fileMessage.getFileStatus() + "file len = "
                + fileMessage.getFilelength() + " bIsMine=" + bIsMine);

        super.render(messageEntity, fromUser, ctx);

        // Branches on the per-view isMine from setMine rather than the shared static flag.
        if (isMine) {

            //初始化

            backUp_file.onInit(fileMessage.getFileName(), fileMessage.getFilelength());

            logger.info("打印文件类型" + fileMessage.getFileStatus());

            // A new listener is set on each render, replacing the old one, so its callbacks
            // capture the message currently bound to this view.
            backUp_file.setOutSide(new BackUp_File.OnControlOutSide() {
                @Override
                public void onReSend() {

                }

                @Override
                public void oncancell() {

                }

                @Override
                public void onOpen() {//文件打开

                    // The sender can open the file only at status 14 or 13, the two statuses this
                    // render marks finished via onFinish(true) and onFinish(false).
                    if (fileMessage.getFileStatus() == 14 || fileMessage.getFileStatus() == 13) {
                        if (clickListener != null)
                            clickListener.onLoadComplete(fileMessage.getFilePathName());
                    }
                }
            });


            switch (fileMessage.getFileStatus()) {


                // Status 11 is the only case that starts work. The message moves to 12 before
                // transfer(…, true), so a re-render of the same message falls into case 12 and
                // only updates progress instead of sending again.
                case 11: {

                    fileMessage.setFileStatus(12);

                    MessageManager.getInstance().transfer(fileMessage, true);

                    backUp_file.onProgress(fileMessage.getFileSendlength());
                }


                break;

                case 12: {

                    backUp_file.onProgress(fileMessage.getFileSendlength());
                }

                break;

                case 14: {

                    backUp_file.onProgress(fileMessage.getFileSendlength());

                    backUp_file.onFinish(true);


                }


                break;

                case 13: {

                    backUp_file.onFinish(false);

                }

                break;

                default:
                    break;

            }


        } else {


            backUpDownLoad_file.onInit(fileMessage.getFileName(), fileMessage.getFilelength());

            logger.info("打印文件类型backUpDownLoad_file" + fileMessage.getFileStatus());

            backUpDownLoad_file.setOutSide(new BackUpDownLoad_File.OnControlOutSide() {

                @Override
                public void onDown() {

                    // Setting 22 before transfer means a second tap finds 22 and does nothing, so
                    // one message starts at most one download through this path.
                    if (fileMessage.getFileStatus() == 21) {//未下载

                        fileMessage.setFileStatus(22);

                        //开始下载

                        MessageManager.getInstance().transfer(fileMessage, false);

                        backUpDownLoad_file.onProgress(fileMessage.getFileSendlength());

                    }

                }

                @Override
                public void onCancellDown() {

                    // Cancels by the message's task id whatever its current status.
                    MessageManager.getInstance().cancelTask(fileMessage.getTaskid());


                }

                @Override
                public void onReDown() {

                    // Retry is allowed only at status 23, and redownload receives the whole
                    // message rather than a path.
                    if (fileMessage.getFileStatus() == 23) {//下载失败

                        //再次下载

                        MessageManager.getInstance().redownload(fileMessage);


                    }


                }

                @Override
                public void onOpen() { //文件打开

                    if (fileMessage.getFileStatus() == 24) {//下载完成

                        if (clickListener != null)
                            clickListener.onLoadComplete(fileMessage.getFilePathName());


                    }


                }
            });


            // Maps statuses 21 to 24 to the control's init, downloading, failed and success
            // states; any other value leaves the control as onInit set it.
            switch (fileMessage.getFileStatus()) {


                case 21: {


                    backUpDownLoad_file.setStatus(BackUpDownLoad_File.init_stat);


                }


                break;


                case 22:

                    backUpDownLoad_file.setStatus(BackUpDownLoad_File.Downning_stat);

                    backUpDownLoad_file.onProgress(fileMessage.getFileSendlength());

                    break;

                case 23:


                    backUpDownLoad_file.setStatus(BackUpDownLoad_File.Fail_stat);


                    backUpDownLoad_file.onFinish(false);


                    break;

                case 24:

                    backUpDownLoad_file.setStatus(BackUpDownLoad_File.Success_stat);

                    backUpDownLoad_file.onFinish(true);

                    break;

                default:
                    break;

            }


        }

    }

    /**
     * Host callback; in this view only onLoadComplete is invoked, with getFilePathName.
     */
    public interface ClickListener {

        void onLoadFailed();

        void onLoadComplete(String path);


    }

    /**
     * Sets the inherited per-view flag that render branches on.
     */
    @Override
    public void setMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }
}
