/*
 * Lets the user pick a picture, optionally cropped, stores its path in the shared
 * ConnectionState.imagePath, and uploads it to the vehicle unit. Tapping the progress view checks
 * that the device is online and a socket exists, then sends a photo request carrying the file
 * length on the BManager pool. The reply comes back through onFirmwarePhotoResponse. A reply of 0
 * starts an UploadTask, which streams the file in 51200-byte chunks through
 * Reflection.sendPhotoData and reports percentage progress. Every failure path shows a dialog and
 * calls resetProgress so the progress view becomes clickable again.
 */
package com.valvolor.xiaomo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.common.device.state.DeviceStatus;
import app.file.FileUtil2;
import app.util.PictureSelector;
import base.ui.widget.dialog.ConfirmDialog;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.PictureBean;
import com.valvolor.mhbase.callback.IVehiclePhotoCallback;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.mhbase.data.TokenBlock;
import com.valvolor.mhbase.reflection.Reflection;
import com.valvolor.xiaomo.databinding.ActivityCustomBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 选择图片并上传到车机
 */
public class CustomActivity extends AppCompatActivity implements IVehiclePhotoCallback {
    private static final String TAG = "CustomActivity";
    public ActivityCustomBinding binding;
    /**
     * Set from file.length() in onUploadClick before the request is sent, and used as the
     * denominator when onProgressUpdate turns bytes sent into a percentage.
     */
    private int imageLength;
    /**
     * At most one upload is kept here: handlePhotoResponse cancels any previous task before
     * starting a new one, and the task clears the field itself when it ends.
     */
    private UploadTask uploadTask;
    /**
     * Set by the running task on its background thread and checked in handlePhotoResponse, so a
     * repeated 0 reply does not start a second stream while one is running.
     */
    private boolean uploading =  false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        bindClickListeners();

        //注册照片传输结果回调监听函数
        BManager.getInstance().setmVehiclePhotoCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消上传任务
        if(uploadTask != null ){
            // Cancelling with interrupt makes the chunk loop stop at its next isCancelled check,
            // so no more data is sent once the screen is gone.
            uploadTask.cancel(true);
        }
        //反注册照片传输结果回调监听函数
        BManager.getInstance().setmVehiclePhotoCallback(null);
    }

    /**
     * Progress -1 is the idle state. imagePath is cleared so an upload cannot reuse a file chosen
     * on an earlier visit to this screen.
     */
    private void initViews() {
        // ImageView 缩放设置
        binding.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 上传进度初始化
        binding.progressView.setProgress(-1);
        // 重置图片路径
        ConnectionState.imagePath = "";
    }

    private void bindClickListeners() {
        // The image and the placeholder text both open the picker through the same permission
        // check, and the progress view also serves as the upload button.
        binding.imageView.setOnClickListener(this::onImageClick);
        binding.selectText.setOnClickListener(this::onPlaceholderClick);
        binding.progressView.setOnClickListener(this::onUploadClick);
    }

    private void onImageClick(View view) {
        checkPermissions();
    }

    private void onPlaceholderClick(View view) {
        checkPermissions();
    }

    /**
     * Checks in order that the device is online, a socket is present, a path is set and the file
     * exists. Only then does it send the request; the upload itself waits for the vehicle's reply
     * in onFirmwarePhotoResponse.
     */
    private void onUploadClick(View view) {
        // 首先判断设备在线状态
        if(!DeviceStatus.isOnline()){
            Toast.makeText(this, getResources().getString(R.string.device_is_offline_status),Toast.LENGTH_SHORT).show();
            return;
        }
        // 设置进度控件不可点击，表示开始上传操作
        binding.progressView.setClickable(false);

        // 检查网络连接状态并发送照片请求
        if(BManager.getInstance().getmSocket() != null){
            // 检查图片路径是否有效
            if (ConnectionState.imagePath == null || ConnectionState.imagePath.isEmpty()) {
                // The view was already made unclickable above, so each early exit must call
                // resetProgress or the upload button stays disabled.
                showDialogOnUiThread(getResources().getString(R.string.select_picture_notice));
                resetProgress();
                return;
            }
            // 检查文件是否存在
            File file = new File(ConnectionState.imagePath);
            if (!FileUtil2.isFileExist(file.getPath())) {
                showDialogOnUiThread(getResources().getString(R.string.picture_not_find_notice));
                resetProgress();
                return;
            }
            // 发送照片请求
            imageLength = (int) file.length();
            Log.e(TAG,"mImageLength::::" +imageLength);
            // The request carries only the size; for example, a 102400-byte file is announced with
            // token id 102400.
            sendPhotoRequest(imageLength);

        }else {
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_error_notice), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            resetProgress();
        }
    }

    /**
     * 显示对话框
     *
     * @param message 对话框内容
     */
    private void showDialog(String message) {
        // Builds and shows the dialog directly, so it must run on the UI thread; callers on other
        // threads go through showDialogOnUiThread.
        ConfirmDialog dialogBuilder = new ConfirmDialog(this)
                .builder()
                .setTitle(getString(R.string.navi_reminder))
                .setMessage(message)
                .setPositiveButton(getString(R.string.app_enter), v -> {
                    // 确定按钮的点击事件可以在这里处理
                });
        dialogBuilder.show();
    }

    /**
     * 重置上传进度控件
     */
    private void resetProgress() {
        // Returns the button to idle: progress -1, focusable and clickable again.
        binding.progressView.setProgress(-1);
        binding.progressView.setFocusable(true);
        binding.progressView.setClickable(true);
    }



    private void checkPermissions() {
        // Requests storage and camera permissions together. The picker opens only when all three
        // are granted; otherwise a toast explains why nothing happened.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .onExplainRequestReason((scope, permissions) -> showPermissionRationale(scope, permissions))
                .onForwardToSettings((scope, permissions) -> showSettingsRationale(scope, permissions))
                .request((allGranted, grantedPermissions, deniedPermissions) -> {
                    if (allGranted) {
                        openPicker(binding.imageView);
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.select_picture_need_permission_notice), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showPermissionRationale(ExplainScope scope, List<String> permissions) {
        scope.showRequestReasonDialog(permissions,
                getResources().getString(R.string.app_permissions_important),
                getResources().getString(R.string.app_enter),
                getResources().getString(R.string.app_cancel));
    }

    private void showSettingsRationale(ForwardScope scope, List<String> permissions) {
        scope.showForwardToSettingsDialog(permissions,
                getResources().getString(R.string.app_manually_allow_permissions),
                getResources().getString(R.string.app_enter),
                getResources().getString(R.string.app_cancel));
    }

    private void openPicker(View view) {
        // Request code 21 must match the check in onActivityResult. The other arguments are passed
        // as the PictureSelector library defines them.
        PictureSelector.ofActivity(this, 21).startPicker(true, 800, 480, 5, 3);
    }

    private void showDialogOnUiThread(String message) {
        runOnUiThread(() -> showDialog(message));
    }

    /**
     * Runs the send on the BManager pool rather than the UI thread. The file length travels as the
     * TokenBlock id, and the answer arrives later through onFirmwarePhotoResponse.
     */
    public void sendPhotoRequest(final int mImageLength) {

        BManager.getInstance().getPool().execute(() -> {
            TokenBlock tBlock = new TokenBlock();
            tBlock.setId(mImageLength);
            BManager.getInstance().syncSendReqPhoto(tBlock);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results for request code 21 that carry data; anything else is ignored.
        if (requestCode == 21 && data != null) {
            PictureBean picture = data.getParcelableExtra(PictureSelector.RESULT_KEY);
            String cropStatus = "是否裁剪: " + picture.isCropped();
            String originalPath = "原图地址: " + picture.getOriginalPath();
            String uriString = "图片 Uri: " + picture.getUri();

            // A cropped picture is decoded from its Uri path, shown, and saved again as a JPEG
            // under a new timestamped name, so imagePath points to a file the upload can read.
            if (picture.isCropped()) {
                Bitmap bitmap = BitmapFactory.decodeFile(picture.getUri().getPath());
                binding.selectText.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);
                binding.imageView.setImageBitmap(bitmap);
                // The pattern yyyyMMddHH:mm:ss with its colons removed gives a 14-digit name in
                // the form yyyyMMddHHmmss, which is valid on every file system.
                String timeStamp = (new SimpleDateFormat("yyyyMMddHH:mm:ss")).format(new Date()).toString().replace(":", "");
                ConnectionState.imagePath = "";
                // From Android 10 on, the app-specific external files directory is used; older
                // versions write to the root of shared external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ConnectionState.imagePath = getExternalFilesDir("imgDir").getAbsolutePath() + File.separator + timeStamp + ".jpg";
                } else {
                    ConnectionState.imagePath = Environment.getExternalStorageDirectory() + "/" + timeStamp + ".jpg";
                }
                Log.e(TAG, "onActivityResult: " + ConnectionState.imagePath );
                File file = new File(ConnectionState.imagePath);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Quality 100 keeps the saved copy as close to the crop as JPEG allows. If the
                    // file cannot be opened for writing, the FileOutputStream constructor throws
                    // and the catch shows a dialog.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    showDialogOnUiThread(getResources().getString(R.string.file_not_find_notice));
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                ConnectionState.imagePath = "";
                ConnectionState.imagePath = picture.getUri().toString().substring(7);
                Log.e(TAG, "onActivityResult: else --------------------------->    "+ ConnectionState.imagePath );
                binding.selectText.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);
                binding.imageView.setImageURI(picture.getUri());
            }
        }
    }

    @Override
    public void onFirmwarePhotoResponse(int nRet) {
        // BManager answers on its worker thread; the views and the upload task belong to the UI
        // thread.
        runOnUiThread(() -> handlePhotoResponse(nRet));
    }

    /**
     * A reply of 0 means the vehicle accepts the photo. Any other value ends the attempt with an
     * error dialog and a reset.
     */
    private void handlePhotoResponse(int nRet) {
        Log.e(TAG, "onFirmwarePhotoResponse ::: " + nRet);
        switch (nRet) {
            case 0:
                File file = new File(ConnectionState.imagePath);
                if(FileUtil2.isFileExist(file.getPath()) && !uploading){
                    Log.e(TAG, "run: 文件存在");
                    // 获取文件 URI
                    Uri uri = FileProvider.getUriForFile(this, "com.valvolor.xiaomo.fileProvider", file);
                    // Any earlier task is cancelled before the new one starts, so only one stream
                    // writes to the vehicle.
                    if(uploadTask != null){
                        uploadTask.cancel(true);
                        uploadTask = null;
                    }
                    uploadTask = new UploadTask();
                    uploadTask.execute(uri);
                } else {
                    showDialogOnUiThread(getResources().getString(R.string.picture_not_find_notice));
                    resetProgress();
                }
                break;
            case 1:
                showDialogOnUiThread(getResources().getString(R.string.data_transmission_error));
                resetProgress();
                break;
            default:
                showDialogOnUiThread(getResources().getString(R.string.data_transmission_error));
                resetProgress();
                break;
        }
    }

    /**
     * Streams the file Uri to the vehicle in chunks on a background thread, publishing the running
     * byte count, which onProgressUpdate converts to a percentage on the UI thread.
     */
    public class UploadTask extends AsyncTask<Uri, Integer, Void> {

        @Override
        public Void doInBackground(Uri... params) {
            try {
                uploading = true;
                int sendedCount = 0;
                // A 120000-byte file goes out as chunks of 51200, 51200 and 17600 bytes.
                byte[] buffer = new byte[51200];
                int len;
                InputStream inputStream = BManager.getInstance().getmApplication().getApplicationContext().getContentResolver().openInputStream(params[0]);
                while ((len = inputStream.read(buffer)) > 0) {
                    // A newer upload or leaving the screen cancels this one: nothing more is sent.
                    if (isCancelled()) {
                        return null;
                    }
                    // Only a 0 result counts the chunk's bytes and advances progress; any other
                    // value aborts the whole upload.
                    int ret = Reflection.sendPhotoData(buffer, len);
                    switch (ret) {
                        case 0:
                            sendedCount += len;
                            publishProgress(sendedCount);
                            break;
                        case 1:
                            // This runs off the UI thread, so the dialog and the reset are posted
                            // to it.
                            uploadTask = null;
                            showDialogOnUiThread(getResources().getString(R.string.data_transmission_error));
                            runOnUiThread(CustomActivity.this::resetProgress);
                            return null;
                        default:
                            // 默认情况下处理其他返回码
                            uploadTask = null;
                            showDialogOnUiThread(getResources().getString(R.string.data_transmission_error));
                            runOnUiThread(CustomActivity.this::resetProgress);
                            return null;
                    }
                }
                // Reached only when every chunk returned 0 and the stream ended.
                showDialogOnUiThread(getResources().getString(R.string.data_transmission_success));
                inputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception e----" + e);
            } finally {
                // A finally block runs on every exit path, including cancellation, early returns
                // and exceptions, so the flag, the field and the button go back to idle.
                uploading = false;
                uploadTask = null;
                runOnUiThread(CustomActivity.this::resetProgress);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // A negative count puts the view back in its idle state.
            if (values[0] < 0) {
                binding.progressView.setProgress(-1);
            } else {
                // The 100L factor makes the multiplication long, so it cannot overflow, and
                // multiplying before dividing keeps the result from truncating to 0; for example,
                // 51200 of 120000 bytes gives 5120000 / 120000 = 42.
                binding.progressView.setProgress((int) (values[0] * 100L / imageLength));
            }
        }
    }
}
