/*
 * Shows one file being sent: its name, formatted size and a circular progress view, with open and
 * cancel-or-retry buttons forwarded to an OnControlOutSide listener. The owner calls onInit, then
 * onProgress as bytes go out, then onFinish. STATUS records the last phase: DOING after progress,
 * FAILTURE after a failed finish, and 0 after success. That value decides what a tap on the
 * cancel-or-retry view does.
 */
package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.file.LogUtil;

import com.valvolor.xiaomo.R;

public class BackUp_File extends LinearLayout {

    private  static final String TAG = "BackUp_File";

    public static int DOING = 1;
    public static int FAILTURE = 2;
    private int STATUS;
    private View child;
    private TextView fileName;
    private TextView fileSize;
    private CircleProgressView circle_progress_fill_in_arc;
    private int filelen;
    private String length;
    private OnControlOutSide mOutSide;

    /**
     * Only the AttributeSet constructor inflates the layout. When the view is built through this
     * one, the view fields stay null.
     */
    public BackUp_File(Context context) {
        super(context);
    }

    public BackUp_File(Context context, AttributeSet attrs) {
        super(context, attrs);
        child = LayoutInflater.from(context).inflate(R.layout.layout_send_file, this, true);
        fileName = (TextView) child.findViewById(R.id.file_name);
        fileSize = (TextView) child.findViewById(R.id.file_size);
        circle_progress_fill_in_arc = (CircleProgressView) child.findViewById(R.id.circle_progress_fill_in_arc);
        child.findViewById(R.id.open).setOnClickListener(onClickListener);
        child.findViewById(R.id.cancell_or_try).setOnClickListener(onClickListener);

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
                    // Cancel is forwarded only while a send is in progress.
                    if (STATUS == DOING) {
                        if (mOutSide != null) {
                            mOutSide.oncancell();
                        }
                    } else if (STATUS == FAILTURE) {
                        if (mOutSide != null) {
                            mOutSide.onReSend();
                        }
                    }
                    break;

            }
        }
    };

    public void onFinish(boolean success) {
        // A success hides the progress circle and a failure shows it again.
        if (success) {
            circle_progress_fill_in_arc.setVisibility(GONE);
            LogUtil.log(TAG, "onFinish: 消失");
        } else {
            circle_progress_fill_in_arc.setVisibility(VISIBLE);

        }
        STATUS = success ? 0 : FAILTURE;
    }

    /**
     * @param name    文件名
     * @param filelen 总长度
     */
    public void onInit(String name, int filelen) {
        fileName.setText(name);
        this.filelen = filelen;
        // Zero is stored as 1 so onProgress never divides by zero. The size text still shows the
        // original 0.
        if (filelen == 0) {
            this.filelen = 1;
        }
        length = Formatter.formatShortFileSize(getContext(), filelen);
        fileSize.setText(length);
    }

    public void onProgress(long hasBackUpSize) {
        LogUtil.print("logger", "--------------------------------- sendedsize = " + hasBackUpSize);

        STATUS = DOING;
        Log.e(TAG, "onProgress: hasBackupSize    = " + hasBackUpSize);
        if (hasBackUpSize < filelen) {

        } else if (hasBackUpSize == filelen) {

        } else {

        }

        LogUtil.log(TAG, "onProgress: 文件大小为： %d" + filelen);
        LogUtil.log(TAG, "onProgress: hasBackupSize * 100 /filelen =   " + hasBackUpSize * 100 / filelen);
        LogUtil.log(TAG, "onProgress: 当前进度 为：   " + hasBackUpSize * 10000 / filelen);
        // Gives the percent done in long arithmetic. For example, 300 of 1200 bytes gives 300 *
        // 100 / 1200 = 25, and sizes past filelen yield more than 100. onInit must be called
        // first, or filelen is 0 and the division throws.
        circle_progress_fill_in_arc.setProgress((int) (hasBackUpSize * 100 / filelen));

    }

    public void setOutSide(OnControlOutSide outSide) {
        this.mOutSide = outSide;
    }

    public interface OnControlOutSide {
        void onOpen();

        void oncancell();

        void onReSend();
    }
}
