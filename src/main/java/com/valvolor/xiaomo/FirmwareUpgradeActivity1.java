/*
 * Reads a firmware file from the Uri passed in the intent, counts its bytes and shows the current
 * and new versions. A button click sends an update request carrying that size through BManager,
 * and the button stays disabled while the request is open. When BManager answers through
 * onFirmwareUpResponse, the handler opens a progress dialog and starts FirmwareUploadTask, which
 * streams the file in 1024-byte blocks through Reflection.sendFirmwareData. onFirmwareUpFinish
 * closes the dialog and re-enables the button. The handler, the dialog, the upload task and the
 * cancelled flag are shared across the UI thread, the BManager callbacks and the task's worker
 * thread.
 */
package com.valvolor.xiaomo;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.callback.INetWorkSendCallback;
import com.valvolor.mhbase.callback.IVehicleFirmwareCallback;
import com.valvolor.mhbase.data.TokenBlock;
import com.valvolor.mhbase.reflection.Reflection;
import com.valvolor.mhmsc.MscManager;
import com.valvolor.xiaomo.databinding.ActivityFirmware1Binding;
import com.valvolor.xiaomo.view.CommonProgressDialog;


import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * 升级界面要做的事：
 *  1. 通过intent传来的Uri，做文件读取，获得文件流
 *  2. 显示文件基本信息：版本、大小
 *  3. 设置升级按钮，然后按键的监听事件分发
 *  4. 点击按钮之后发送升级请求，等结果响应
 *  5. 响应之后，在后台任务中发固件数据
 *  6. 升级完成之后，回调响应，然后提示传输完成
 */
public class FirmwareUpgradeActivity1 extends AppCompatActivity implements IVehicleFirmwareCallback, CommonProgressDialog.CancelListener {
    private static final String TAG = "FirmwareUpgradeActivity";
    public ActivityFirmware1Binding binding;

    /**
     * handler消息定义：
     *  0 升级响应已经收到，可以传固件数据
     *  1 传固件数据完成，关闭进度框
     *  2 消息发送失败
     *  3 固件数据发送失败
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            // The handler takes the looper of the thread that builds the activity, so messages
            // posted from BManager callbacks and from the task's worker thread have their view and
            // dialog work done back on that thread.
            switch (msg.what) {
                // The dialog is created before the task starts, so the task's progress updates
                // find it. Its maximum is fileSize, so progress counted in bytes fills it exactly.
                case 0:
                    // 启动传输任务
                    showProgressDialog("正在传输固件数据", fileSize);
                    // A new task is made each time because an AsyncTask can execute only once. The
                    // field keeps it so that onDestroy and the toolbar back button can cancel it.
                    uploadTask = new FirmwareUploadTask();
                    uploadTask.execute(firmwareUri);

                    break;

                case 1:
                    // The dialog can already be null here if the toolbar back button cleared it
                    // first.
                    if(getProgressDialog(FirmwareUpgradeActivity1.this) != null) {
                        getProgressDialog(FirmwareUpgradeActivity1.this).dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "传输完成", Toast.LENGTH_SHORT).show();

                    break;

                case 2:
                    // 只用处理按键恢复就行了
                    Log.e(TAG, "doInBackground: 固件更新通知发送失败...");
                    Toast.makeText(getApplicationContext(), "仪表连接失败, 请检查仪表连接", Toast.LENGTH_SHORT).show();

                    // No dialog was opened for a failed request, so only the button has to be
                    // restored for a retry.
                    binding.btnUpgrade.setFocusable(true);
                    binding.btnUpgrade.setClickable(true);

                    break;

                case 3:
                    Toast.makeText(getApplicationContext(), "数据传输失败, 请检查网络后重试", Toast.LENGTH_SHORT).show();
                    // Case 0 opened the dialog before any block could fail, so it is dismissed
                    // here. Clearing cancelled lets the send loop of a later run start.
                    getProgressDialog(FirmwareUpgradeActivity1.this).dismiss();
                    setCancelled(FirmwareUpgradeActivity1.this, false);

                    binding.btnUpgrade.setFocusable(true);
                    binding.btnUpgrade.setClickable(true);

                    break;

            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing more here.
            return false;
        }
    });

    /**
     * ****************************************************
     * 操作辅助变量
     * *****************************************************
     */
    public FirmwareUploadTask uploadTask;
    /**
     * Replaced by each showProgressDialog call and set to null by the toolbar back button.
     */
    private CommonProgressDialog progressDialog;


    /**
     * Set by the dialog's cancel button and read by the send loop on the worker thread. The loop's
     * normal end and send failure (case 3) clear it.
     */
    private boolean cancelled;
    /**
     * Returns the value it was given, so callers can set the flag and use it in one expression.
     */
    public static boolean setCancelled(FirmwareUpgradeActivity1 activity, boolean c) {
        activity.cancelled = c;
        return c;
    }
    /**
     * ****************************************************
     * 显示信息的变量
     * ******************************************************
     */


    public Uri firmwareUri;
    public String fileName;
    /**
     * Stays 0 when there is no Uri or the first read fails, and the click check then refuses the
     * upgrade.
     */
    public int fileSize;

    /**
     * Both come from intent extras and can be null.
     */
    public String newVersion, currentVersion;

    // 获取文件基本信息： 文件名、大小
    public void loadFileInfo() {
        if(firmwareUri != null) {

            fileName = DocumentFile.fromSingleUri(getApplicationContext(), firmwareUri).getName();

            // 通过available()获取文件大小
            InputStream ins;

            try {
                ins = getContentResolver().openInputStream(firmwareUri);
                // The stream is read through to count the whole file. The same value becomes the
                // progress maximum and the size in the update request, so an empty file blocks the
                // upgrade at the click check.
                byte[] buffer = new byte[1024];
                int readLength, size = 0;
                // read returns -1 at the end of the stream, which ends the loop. For example, a
                // 3000-byte file adds 1024, 1024 and 952.
                while ((readLength = ins.read(buffer)) > 0)
                    size += readLength;
                fileSize = size;
                ins.close();
            } catch (IOException e) {
                e.printStackTrace();

            }


        }
    }

    public void showVersionInfo() {
        binding.tvCurrentVersion.setText(String.format(getResources().getString(R.string.app_dev_current_version), currentVersion));
        binding.tvNewVersion.setText(String.format(getResources().getString(R.string.app_new_version_detected), newVersion));

        // Called from onCreate before the click listener is set, so fileSize is ready before any
        // click.
        loadFileInfo();
    }

    /**
     * ****************************************************
     * 生命周期函数
     * *****************************************************
     */

    @Override
    public void onCancel(View v) {
        // The running task sees the flag before its next block, leaves its loop and then resets
        // the flag itself.
        progressDialog.dismiss();
        cancelled = true;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned inside the call, so every later use of binding sees the inflated
        // views.
        setContentView((binding = ActivityFirmware1Binding.inflate(getLayoutInflater())).getRoot());

        setSupportActionBar(binding.toolbar);// 同步和appbar关联, 使得其可以显示菜单

        // 设置actionBar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // 获取intent传来的URI, 并处理显示固件信息
        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra leaves the field null. A null Uri skips loadFileInfo and leaves
            // fileSize at 0.
            firmwareUri = intent.getParcelableExtra("URI");
            currentVersion = intent.getStringExtra("oldVersion");
            newVersion = intent.getStringExtra("newVersion");

            Log.e(TAG, "onCreate: " + firmwareUri);
        }

        // 布局延伸到状态栏, 状态栏使用浅色模式
        if(android.os.Build.VERSION.SDK_INT >= 23){
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Registers this activity so onFirmwareUpResponse and onFirmwareUpFinish reach it.
        // onDestroy unregisters it.
        BManager.getInstance().setmVehicleFirmwareCallback(this);

        showVersionInfo();
        setUpgradeClickListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BManager.getInstance().setmVehicleFirmwareCallback(null);

        // cancel(true) makes isCancelled() true, which the send loop checks before reading each
        // block.
        if(uploadTask != null)
            uploadTask.cancel(true);


    }

    @Override
    public void onFirmwareUpFinish(int i) {
        // BManager reports on its worker thread.
        runOnUiThread(() -> {
            binding.btnUpgrade.setFocusable(true);
            binding.btnUpgrade.setClickable(true);
        });

        // Clearing the task means a later back press or onDestroy does not cancel a finished task.
        // Message 1 then closes the dialog on the handler's thread.
        uploadTask = null;
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessage(msg);

    }

    @Override
    public void onFirmwareUpResponse(int i) {
        // Each response posts message 0, and each message 0 builds and starts a new upload task.
        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up button enabled in onCreate.
        if(item.getItemId() == android.R.id.home) {
            // 如果导航栏返回键被按下: 取消上传任务、销毁对象、结束本activity
            if(uploadTask != null)
                uploadTask.cancel(true);

            if(progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // With the field null, handler case 1 and onProgressUpdate skip the dialog.
                progressDialog = null;
            }


            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ****************************************************
     * 固件更新相关
     * *****************************************************
     */

    public void setUpgradeClickListener() {
        binding.btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按键后禁用按键, 阻塞
                binding.btnUpgrade.setFocusable(false);
                binding.btnUpgrade.setClickable(false);
                Log.e(TAG, "onClick: 点击了升级按钮");
                // 发出升级请求, TokenBlock必须有文件大小和版本

                if(fileSize > 0 && newVersion != null) {
                    TokenBlock block = new TokenBlock();
                    block.setFileSize(fileSize);

                    // A missing, empty or "未知" current version sends "1.0" as the version;
                    // otherwise the new version's bytes are sent.
                    if(currentVersion == null || currentVersion.isEmpty() || currentVersion.equals("未知"))
                        block.setVersion("1.0".getBytes());
                    else
                        block.setVersion(newVersion.getBytes());

                    // The request is asynchronous. onFailed posts message 2 to restore the button.
                    // onSuccess does not start the upload, which waits for onFirmwareUpResponse.
                    BManager.getInstance().aSyncSendReqUpdateFirmware(block, new INetWorkSendCallback() {
                        @Override
                        public void onFailed() {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e(TAG, "onSuccess: 消息发送成功");
                            MscManager.getInstance().stopProjection(FirmwareUpgradeActivity1.this);
                        }
                    });
                } else{
                    Log.e(TAG, "onClick: 文件信息异常");
                    binding.btnUpgrade.setFocusable(true);
                    binding.btnUpgrade.setClickable(true);
                    Toast.makeText(getApplicationContext(), "文件信息异常", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Uses a Uri as input, the running byte count as progress and no result. doInBackground runs
     * on a worker thread and onProgressUpdate runs on the UI thread.
     */
    public class FirmwareUploadTask extends AsyncTask<Uri, Integer, Void> {

        @Override
        public Void doInBackground(Uri... uris) {
            // 在这里按包发送数据
            InputStream ins = null;
            try {
                byte[] buffer = new byte[1024];
                int readLength;

                // Opens a fresh stream, because the stream read in loadFileInfo was already
                // closed.
                ins = BManager.getInstance().getmApplication().getApplicationContext().getContentResolver().openInputStream(uris[0]);
                int totalLength = 0;

                // Only the first readLength bytes of the buffer are valid. A 2500-byte file goes
                // out as 1024, 1024 and 452 bytes, with progress 1024, 2048 and 2500.
                // A cancel from the dialog or the toolbar stops sending before the next block.
                while (!isCancelled() && !cancelled && (readLength=ins.read(buffer)) > 0) {
                    // 将缓冲区及其有效长度传给底层
                    if(Reflection.sendFirmwareData(buffer, readLength) != 0) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        handler.sendMessage(msg);
                        return null;
                    }

                    // Publishes the running total rather than the block size, so the dialog's
                    // value can be compared directly with its maximum, fileSize.
                    publishProgress(totalLength += readLength);

                }

                // The toolbar's back drops the dialog before the task ends.
                if (getProgressDialog(FirmwareUpgradeActivity1.this) != null)
                    getProgressDialog(FirmwareUpgradeActivity1.this).dismiss();
                // Clears the flag so the next upload is not stopped at once by a cancel left over
                // from this run.
                setCancelled(FirmwareUpgradeActivity1.this, false);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }



        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // The dialog can be null after the toolbar back button, so progress is then dropped.
            if (getProgressDialog(FirmwareUpgradeActivity1.this) != null)
                getProgressDialog(FirmwareUpgradeActivity1.this).setProgress(values[0]);

        }
    }

    /**
     * Each call replaces the field with a new dialog. Because it is not cancelable, it closes
     * through the cancel listener (onCancel) or through the handler and task code.
     */
    public void showProgressDialog(String message, int max) {
        progressDialog= new CommonProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setMax(max);
        progressDialog.setIndeterminate(true);

        progressDialog.setCancelListener(this);
        progressDialog.setCancelable(false);

        progressDialog.show();
    }

    /**
     * A static accessor to the dialog, used from the handler callback and the inner task.
     */
    public static CommonProgressDialog getProgressDialog(FirmwareUpgradeActivity1 activity) {
        return activity.progressDialog;
    }

}
