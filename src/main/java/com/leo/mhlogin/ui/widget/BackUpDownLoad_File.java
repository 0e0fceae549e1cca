/*
 * Shows one downloadable file row: its name, formatted size, a clip-drawable progress bar, a
 * status icon, and a size text that also serves as the start and retry button. The owner calls
 * onInit first, then onProgress repeatedly, then onFinish, and may push a state at any time
 * through setStatus. Taps on the open, cancel and size views are forwarded to the OnControlOutSide
 * listener. The filestat field, set by setStatus or by a failed onFinish, decides whether a tap on
 * the size text means download or re-download.
 */
package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolor.xiaomo.R;

import java.io.File;

public class BackUpDownLoad_File extends LinearLayout {

    public static int DOING = 1;
    public static int FAILTURE = 2;
    private int STATUS;
    private View child;
    private ImageView file_type;
    private ImageView backup_status;
    private ImageView progress;
    private TextView fileName;
    private TextView fileSize;
    private TextView backup_size;
    private TextView open;
    private TextView cancell_or_tryAgain;
    private LayerDrawable layerDrawable;
    private ClipDrawable clipDrawable;
    private int filelen;
    private String length;
    private OnControlOutSide mOutSide;
    public static final int init_stat = 0;
    public static final int Success_stat = 1;
    public static final int Fail_stat = 2;
    public static final int Pause_stat = 4;
    public static final int Downning_stat = 5;
    /**
     * Starts in init_stat, so a tap on the size text before any setStatus call asks the listener
     * to start the download.
     */
    private int filestat = init_stat;

    /**
     * Only the AttributeSet constructor inflates the layout and looks up the child views. When the
     * view is built through this one, every view field stays null and the other methods cannot be
     * used.
     */
    public BackUpDownLoad_File(Context context) {
        super(context);
    }

    public BackUpDownLoad_File(Context context, AttributeSet attrs) {
        super(context, attrs);
        child = LayoutInflater.from(context).inflate(R.layout.hs_backup_file, this, true);

        file_type = (ImageView) child.findViewById(R.id.file_type);

        backup_status = (ImageView) child.findViewById(R.id.upload_status);

        progress = (ImageView) child.findViewById(R.id.progressbar);

        // The progress image's background must be a LayerDrawable that holds a ClipDrawable layer
        // with id clipDrawble. Level 0 shows an empty bar and level 10000 a full one.
        layerDrawable = (LayerDrawable) progress.getBackground();
        clipDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(R.id.clipDrawble);
        clipDrawable.setLevel(0);

        fileName = (TextView) child.findViewById(R.id.file_name);
        fileSize = (TextView) child.findViewById(R.id.file_size);
        backup_size = (TextView) child.findViewById(R.id.upLoad_size);
        backup_size.setOnClickListener(onClickListener);
        open = (TextView) child.findViewById(R.id.open);
        open.setOnClickListener(onClickListener);
        cancell_or_tryAgain = (TextView) child.findViewById(R.id.cancell_or_try);
        cancell_or_tryAgain.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.open:
                    if (mOutSide != null) {
                        mOutSide.onOpen();
                    }
                    break;

                case R.id.cancell_or_try:
                    // Cancel is forwarded whatever the current state. The cancel view itself is
                    // hidden by onInit and onFinish and shown by onProgress.
                    if (mOutSide != null) {
                        mOutSide.onCancellDown();
                    }
                    break;

                case R.id.upLoad_size:
                    // Taps act only in Fail_stat (retry) or init_stat (start); every other state
                    // is ignored. filestat changes through setStatus and a failed onFinish.
                    if (filestat == Fail_stat) {
                        if (mOutSide != null) {
                            mOutSide.onReDown();
                        }

                    } else if (filestat == init_stat) {
                        if (mOutSide != null) {
                            mOutSide.onDown();
                        }

                    }
                    break;
            }
        }
    };

    public void onFinish(boolean success) {
        // Shows a check icon on success or a cross on failure, resets the bar to empty and hides
        // the cancel view. The size text reads as downloaded or as a re-download prompt.
        backup_status.setVisibility(View.VISIBLE);
        backup_status.setImageResource(
                success ? R.drawable.ic_check_circle_red_900_18dp : R.drawable.ic_highlight_off_red_900_18dp);
        backup_size.setText(success ? "已下载" : "重新下载");
        clipDrawable.setLevel(0);
        // A failure also moves filestat to Fail_stat so the tap handling above offers a retry.
        STATUS = success ? init_stat : FAILTURE;
        if (!success) {
            filestat = Fail_stat;
        }
        cancell_or_tryAgain.setVisibility(View.INVISIBLE);

    }

    /**
     * 初始化值得方法
     *
     * @param name    文件名
     * @param filelen 总长度
     */
    public void onInit(String name, int filelen) {
        fileName.setText(name);
        this.filelen = filelen;
        // A zero length is stored as 1 so the division in onProgress cannot divide by zero. The
        // shown size still formats the original 0.
        if (filelen == 0) {
            this.filelen = 1;
        }
        length = Formatter.formatShortFileSize(getContext(), filelen);
        fileSize.setText(length);
        clipDrawable.setLevel(0);
        cancell_or_tryAgain.setVisibility(View.INVISIBLE);
        backup_status.setVisibility(View.INVISIBLE);
    }

    public void onProgress(long hasbackUp_size) {
        // The text reads the formatted bytes done, then File.separator, then the total string
        // saved by onInit.
        backup_size.setText(Formatter.formatShortFileSize(getContext(), hasbackUp_size) + File.separator + length);
        cancell_or_tryAgain.setVisibility(View.VISIBLE);
        STATUS = DOING;
        cancell_or_tryAgain.setText("取消");
        // Maps bytes done onto the 0 to 10000 ClipDrawable level in long arithmetic. For example,
        // 512 of 2048 bytes gives 10000 * 512 / 2048 = 2500, a quarter-full bar. onInit must run
        // first, because until then filelen is 0 and the division throws.
        clipDrawable.setLevel((int) (10000 * hasbackUp_size / filelen));
        backup_status.setVisibility(View.INVISIBLE);
    }

    public void setOutSide(OnControlOutSide outSide) {
        this.mOutSide = outSide;
    }

    public interface OnControlOutSide {
        void onOpen();

        void onCancellDown();

        void onReDown();


        void onDown();

    }

    /**
     * Stores the state used by the size-text tap handling and sets a matching label. Downning_stat
     * and any unknown value leave the label unchanged.
     */
    public void setStatus(int filestat) {
        this.filestat = filestat;
        switch (filestat) {

            case Downning_stat:
                break;
            case init_stat:
                backup_size.setText("点击下载");
                break;
            case Fail_stat:
                backup_size.setText("下载失败");
                break;
            case Success_stat:
                backup_size.setText("已下载");
                break;
            case Pause_stat:
                backup_size.setText("暂停");
                break;

        }
    }
}
