/*
 * Runs a firmware upgrade for a connected vehicle device from a single upgrade button. On a click
 * it looks for a local package whose MD5 appears in the expected checksum from the launching
 * intent. If none is found, it downloads one on the shared pool through DownloanDeviceFile and
 * waits for a download event. With a good file it sends an upgrade request carrying the file size.
 * When the device answers through onFirmwareUpResponse, a background task streams the file in 50
 * KB blocks through Reflection.sendFirmwareData. Worker threads never touch views; they post
 * numbered messages to the handler or use runOnUiThread, and the handler shows progress, errors
 * and the result and re-enables the button.
 */
package com.valvolor.xiaomo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import base.ui.widget.dialog.ConfirmDialog;
import base.ui.widget.loading.LoadingDialog;
import lib.upgrade.core.firmware.event.DownloadFailEvent;
import lib.upgrade.core.firmware.event.SendUpgradeFirmwareEvent;
import app.file.FileUtil2;
import lib.util.common.hash.MD5;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.callback.INetWorkSendCallback;
import com.valvolor.mhbase.callback.IVehicleFirmwareCallback;
import com.valvolor.mhbase.data.TokenBlock;
import com.valvolor.mhbase.reflection.Reflection;
import com.valvolor.mhmsc.MscManager;
import com.valvolor.xiaomo.databinding.ActivityFirmware2Binding;
import com.valvolor.xiaomo.update.DownloanDeviceFile;
import com.valvolor.xiaomo.view.CommonProgressDialog;

import vendor.app.core.model.event.ProjectionCloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the progress dialog's cancel listener; onCancel only hides the dialog and leaves
 * the upload task as it is.
 */
public class FirmwareUpgradeActivity2 extends AppCompatActivity implements IVehicleFirmwareCallback, CommonProgressDialog.CancelListener {

    private static final String TAG = "FirmwareUpgradeActivity";
    /**
     * Shown while a package downloads; both EventBus handlers act only while it is showing, so its
     * visibility decides whether a download event is handled or ignored.
     */
    private LoadingDialog loadingDialog;

    /**
     * Holds the most recent confirm dialog; every error or result path builds a new one and stores
     * it here.
     */
    private ConfirmDialog alertDialog;
    /**
     * Null when no upload is running; set in message case 0 and cleared again in cases 3 and 4.
     */
    private FirmwareUploadTask uploadTask;
    /**
     * Filled from the launching intent; md5Sum is tested with contains, so the computed file hash
     * only has to appear somewhere inside it.
     */
    private String deviceCustomer, deviceType, webSvnVersion, curSvnVersion, md5Sum;
    public ActivityFirmware2Binding binding;
    /**
     * Created with the activity on the main thread, so handleMessage runs on the UI thread even
     * when messages come from the pool or the upload task; returning false leaves the Handler's
     * default handling, which does nothing extra here.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Codes: 0 means the device accepted the upgrade request, 1 shows a short success
            // toast, 2 means the request failed or was refused, 3 means sending a block failed,
            // and 4 means every block was sent.
            switch (msg.what) {
                case 0:

                    // Because this case already runs on the UI thread, runOnUiThread inside
                    // showProgressDialog builds the dialog at once, before the task starts, so
                    // onProgressUpdate always finds progressDialog set; the maximum is the byte
                    // count found when the request was sent.
                    showProgressDialog(getResources().getString(R.string.update_transfer_data), mFirmwareLength);

                    // Same fixed download-folder path that the button handler checks before
                    // sending the request.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ITEPKG03.PKG");

                    // mUploading keeps a second stream from starting while one is still writing
                    // blocks to the device.
                    if (FileUtil2.isFileExist(file.getPath()) && !mUploading) {

                        Log.e(TAG, "run: 文件存在");

                        // The task reads through ContentResolver, so the file is turned into a
                        // content URI; the authority string has to match a FileProvider declared
                        // for the app.
                        Uri uri = FileProvider.getUriForFile(FirmwareUpgradeActivity2.this,
                                "com.valvolor.xiaomo.fileProvider",
                                file);

                        // Any earlier task is cancelled before it is replaced; it stops at its
                        // next isCancelled check, so two tasks do not keep sending blocks
                        // together.
                        if (uploadTask != null) {
                            uploadTask.cancel(true);
                            uploadTask = null;
                        }
                        uploadTask = new FirmwareUploadTask();
                        uploadTask.execute(uri);

                    } else {
                        Log.e(TAG, "run: 文件不存在");

                        // The empty click listener makes this dialog informational; OK only closes
                        // it.
                        alertDialog = new ConfirmDialog(FirmwareUpgradeActivity2.this).builder()
                                .setTitle(getResources().getString(R.string.navi_reminder))
                                .setMessage(getResources().getString(R.string.update_file_not_found))
                                .setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        alertDialog.show();

                    }
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.update_transfer_data_success),
                            Toast.LENGTH_SHORT).show();

                    break;
                // Posted both when the request could not be sent and when the device answered with
                // a non-zero code; re-enabling the button lets the user try again.
                case 2:

                    Log.e(TAG, "doInBackground: 固件更新通知发送失败...");

                    alertDialog = new ConfirmDialog(FirmwareUpgradeActivity2.this).builder()
                            .setTitle(getResources().getString(R.string.navi_reminder))
                            .setMessage(getResources().getString(R.string.update_transfer_data_fail))
                            .setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                }
                            });
                    alertDialog.show();
                    binding.upgradeButton.setFocusable(true);
                    binding.upgradeButton.setClickable(true);
                    break;
                // Block transfer failed or threw; clearing uploadTask lets the next case 0 start a
                // fresh task.
                case 3:

                    dismissProgressDialog();
                    uploadTask = null;

                    alertDialog = new ConfirmDialog(FirmwareUpgradeActivity2.this).builder()
                            .setTitle(getResources().getString(R.string.navi_reminder))
                            .setMessage(getResources().getString(R.string.update_transfer_data_fail_2))
                            .setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.show();
                    progressDialog.dismiss();
                    binding.upgradeButton.setFocusable(true);
                    binding.upgradeButton.setClickable(true);
                    break;

                // Every block was sent; unlike the other dialogs, pressing OK here also closes the
                // activity.
                case 4:
                    dismissProgressDialog();
                    uploadTask = null;

                    alertDialog = new ConfirmDialog(FirmwareUpgradeActivity2.this).builder()
                            .setTitle(getResources().getString(R.string.navi_reminder))
                            .setMessage(getResources().getString(R.string.update_transfer_data_success_and_update))
                            .setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();



                                }
                            });
                    alertDialog.show();

                    binding.upgradeButton.setFocusable(true);
                    binding.upgradeButton.setClickable(true);
                    break;
            }
            return false;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // BManager's firmware callback and the EventBus registration set up here are both released
        // in onDestroy.
        super.onCreate(savedInstanceState);


        binding = ActivityFirmware2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar); //toolbar的id

        // requireNonNull throws if no action bar exists; setSupportActionBar just above installs
        // the toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setHomeButtonEnabled(true); //使左上角图标是可以点击的
        getSupportActionBar().setTitle("");

        // The light-status-bar flag only exists from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        BManager.getInstance().setmVehicleFirmwareCallback(this);


        // Extras must be read before the button can be pressed, since the click handler uses
        // md5Sum and the device fields.
        readIntentExtras();

        setupUpgradeButton();

        EventBus.getDefault().register(this);
    }

    /**
     * Size in bytes of the verified package; set just before each upgrade request and reused as
     * the progress maximum when the device accepts.
     */
    private int mFirmwareLength;

    /**
     * Missing extras leave the matching fields null.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            md5Sum = intent.getStringExtra("md5sum");
            deviceCustomer = intent.getStringExtra("deviceCustomer");
            deviceType = intent.getStringExtra("deviceType");
            curSvnVersion = intent.getStringExtra("curSvnVersion");
            webSvnVersion = intent.getStringExtra("webSvnVersion");
        }

        Log.e(TAG, "md5sum: " + md5Sum + "  deviceCustomer:" + deviceCustomer + "  deviceType:" + deviceType + "  webSvnVersion:" + webSvnVersion);

    }


    /**
     * Written by the upload task's worker thread and read on the UI thread in case 0.
     */
    private boolean mUploading = false;


    /**
     * Takes one content URI and publishes cumulative bytes sent; it reports its outcome by posting
     * handler codes 3 or 4 rather than through onPostExecute.
     */
    public class FirmwareUploadTask extends AsyncTask<Uri, Integer, Void> {

        @Override
        public Void doInBackground(Uri... params) {
            InputStream inputStream = null;
            try {
                mUploading = true;
                // 51,200-byte buffer; a 1,048,576-byte file goes out as 20 full blocks (1,024,000
                // bytes) plus a last read of 24,576 bytes, provided each read fills the buffer.
                byte[] block = new byte[1024 * 50];
                inputStream = BManager.getInstance().getmApplication().getApplicationContext().
                        getContentResolver().openInputStream(params[0]);
                int readTotal = 0;
                int len = 0;
                // read returns -1 at end of stream, which ends the loop; only the first len bytes
                // of block are valid on each pass.
                while( (len = inputStream.read(block)) > 0){
                    // Back or leaving the screen cancels the task: nothing more is sent or shown.
                    if (isCancelled()) {
                        return null;
                    }
                    // Any non-zero return from sendFirmwareData is treated as a failed transfer
                    // and ends the upload.
                    if (Reflection.sendFirmwareData(block, len) != 0) {
                        Message message = Message.obtain();
                        message.what = 3;
                        handler.sendMessage(message);
                        return null;
                    }
                    // The running total, not the block size, is published, so the bar reaches
                    // mFirmwareLength after the last block.
                    readTotal += len;
                    publishProgress(readTotal);
                }
                //关闭进度对话框 结束后期工作
                dismissProgressDialog();
                Message message = Message.obtain();
                message.what = 4;
                handler.sendMessage(message);
                return null;
            } catch (Exception e) {
                // Any exception, such as a failed open or read, is reported the same way as a
                // failed block.
                Message message = Message.obtain();
                message.what = 3;
                handler.sendMessage(message);
                return null;
            } finally {
                // Runs on every exit, including the early returns for cancellation and failure, so
                // the next case 0 can start a new upload.
                mUploading = false;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }


    }

    public void setupUpgradeButton() {

        // Each click disables the button until a failure or result path re-enables it, so an
        // upgrade can't be started twice.
        binding.upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //关闭mirrorlink
                MscManager.getInstance().stopProjection(FirmwareUpgradeActivity2.this);

                EventBus.getDefault().post(new ProjectionCloseEvent(0));
                binding.upgradeButton.setFocusable(false);
                binding.upgradeButton.setClickable(false);

                Log.e(TAG, "onClick: 点击了升级按钮");

                File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ITEPKG03.PKG");

                // If the package already exists and its MD5 appears in md5Sum, the download is
                // skipped and the request is sent right away.
                if (FileUtil2.isFileExist(file.getPath()) && md5Sum.contains(MD5.getFileMD5(file))) {

                    mFirmwareLength = (int) file.length();
                    Log.e(TAG, "mFirmwareLength::::" + mFirmwareLength);
                    sendUpdateFirmwareRequest(mFirmwareLength);

                } else {
                    //升级文件下载
                    showLoadingDialogOnUi();

                    BManager.getInstance().getPool().execute(new DownloanDeviceFile(FirmwareUpgradeActivity2.this,
                            deviceCustomer,
                            deviceType,
                            webSvnVersion));

                }
            }
        });
    }

    /**
     * Sends fileSize as the TokenBlock id through asyncSendReqPhoto on the pool; both outcomes of
     * the callback are ignored.
     */
    public void sendPhotoRequest(final int fileSize) {
        BManager.getInstance().getPool().execute(new Runnable() {
            @Override
            public void run() {
                TokenBlock tb = new TokenBlock();
                tb.setId(fileSize);
                BManager.getInstance().asyncSendReqPhoto(tb, new INetWorkSendCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        });
    }

    /**
     * The file size travels as the TokenBlock id; onSuccess does nothing, because the upload only
     * starts when onFirmwareUpResponse reports 0.
     */
    public void sendUpdateFirmwareRequest(final int fileSize) {
        BManager.getInstance().getPool().execute(new Runnable() {
            @Override
            public void run() {
                TokenBlock tb = new TokenBlock();
                tb.setId(fileSize);
                BManager.getInstance().aSyncSendReqUpdateFirmware(tb, new INetWorkSendCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {
                        Message message = Message.obtain();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                });
            }
        });
    }


    @Override
    public void onFirmwareUpResponse(int i) {
        if (i == 0) {
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessage(message);
        } else {
            Message message = Message.obtain();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onFirmwareUpFinish(int i) {


    }

    /**
     * Posts to the UI thread so worker threads can call it; the null and isShowing checks make
     * repeated calls harmless.
     */
    private void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //关闭下载进度对话框
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Same pattern as dismissProgressDialog, but for the download loading dialog.
     */
    private void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //关闭加载对话框
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds a new LoadingDialog on each call and replaces the field, so the event handlers check
     * the newest one.
     */
    private void showLoadingDialogOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                loadingDialog = new LoadingDialog(FirmwareUpgradeActivity2.this);
                loadingDialog.setMessage(getResources().getString(R.string.update_loading_toa_files));
                loadingDialog.show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadFailEvent event) {
        Log.e(TAG, "DownloadFailEvent....." + event.getErrorType());

        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissLoadingDialog();
            String msg;

            if (event.getErrorType().equals("NullPointerException")) {
                msg = getResources().getString(R.string.update_version_info_get_fail) + " customer：" + deviceCustomer +
                        "  DeviceType:" + deviceType;

            } else {

                msg = getResources().getString(R.string.update_version_info_get_fail_2);
            }

            alertDialog = new ConfirmDialog(FirmwareUpgradeActivity2.this).builder()
                    .setTitle(getResources().getString(R.string.navi_reminder))
                    .setMessage(msg)
                    .setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
            binding.upgradeButton.setFocusable(true);
            binding.upgradeButton.setClickable(true);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendUpgradeFirmwareEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissLoadingDialog();
            File file = new File(event.getFilePath());
            if (!FileUtil2.isFileExist(file.getPath())) {

                alertDialog = new ConfirmDialog(FirmwareUpgradeActivity2.this).builder()
                        .setTitle(getResources().getString(R.string.navi_reminder))
                        .setMessage(getResources().getString(R.string.update_file_not_found_2))
                        .setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                alertDialog.show();
                binding.upgradeButton.setFocusable(true);
                binding.upgradeButton.setClickable(true);

                return;
            }

            Log.e(TAG, "SendUpgradeFirmwareEvent.....md5sum::::" + md5Sum);
            Log.e(TAG, "SendUpgradeFirmwareEvent.....MD5.getFileMD5(file)::::" + MD5.getFileMD5(file));


            if (md5Sum.contains(MD5.getFileMD5(file))) {
                mFirmwareLength = (int) file.length();
                sendUpdateFirmwareRequest(mFirmwareLength);

            } else {
                // The previous dialog is closed first so that two confirm dialogs do not stack up.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog = new ConfirmDialog(FirmwareUpgradeActivity2.this).builder()
                        .setTitle(getResources().getString(R.string.navi_reminder))
                        .setMessage(getResources().getString(R.string.update_file_not_match))
                        .setPositiveButton(getResources().getString(R.string.app_enter), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                alertDialog.show();
            }


        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Cancels any upload and hides the progress dialog before finishing, so no further
            // blocks are sent once the screen is left.
            case android.R.id.home: {
                if (uploadTask != null) {
                    uploadTask.cancel(true);
                }

                dismissProgressDialog();
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback stops BManager from calling into this destroyed activity;
        // unregister matches the register call in onCreate.
        BManager.getInstance().setmVehicleFirmwareCallback(null);
        if (uploadTask != null) {
            uploadTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Built on the first showProgressDialog call and reused by later uploads.
     */
    private CommonProgressDialog progressDialog;

    /**
     * The first call builds the dialog as indeterminate, not cancelable by back, and with this
     * activity as its cancel listener. Later calls dismiss it if it is showing, then update the
     * message and maximum before showing it again.
     */
    public void showProgressDialog(final String message, final int maxProg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new CommonProgressDialog(FirmwareUpgradeActivity2.this);
                    progressDialog.setMessage(message);

                    progressDialog.setMax(maxProg);

                    progressDialog.setIndeterminate(true);

                    progressDialog.setCancelListener(FirmwareUpgradeActivity2.this);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog.setMessage(message);
                    progressDialog.setMax(maxProg);
                    progressDialog.show();
                }
            }
        });
    }


    @Override
    public void onCancel(View view) {
        dismissProgressDialog();
    }
}
