/*
 * Checks for a firmware package in the Download folder, asks the vehicle through BManager to
 * accept an update, then streams the package in 1024-byte chunks while showing progress. onCreate
 * registers this activity as BManager's firmware callback, reads the device extras, fills the
 * views and then runs UpgradeTask in mode 0 to look for the file. On Android R and later it first
 * makes sure all-files access is granted. Clicking the button in state 2 runs mode 1, which sends
 * the update request. The onFirmwareUpResponse callback then starts mode 2, the transfer, and
 * onFirmwareUpFinish reports the result. Background work reaches the views only by posting
 * numbered Message codes to uiHandler, which also sets updateState.
 */
package com.valvolor.xiaomo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.permissionx.guolindev.dialog.DefaultDialog;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.callback.IVehicleFirmwareCallback;
import com.valvolor.mhbase.data.TokenBlock;
import com.valvolor.mhbase.reflection.Reflection;
import com.valvolor.xiaomo.databinding.ActivityFirmwareBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FirmwareUpgradeActivity extends AppCompatActivity implements IVehicleFirmwareCallback {

    private static final String TAG = "FirmwareUpgradeActivity";
    /**
     * Set from the DeviceName, DeviceVersion and upTime extras in onCreate and shown by
     * populateDeviceInfo; mode 1 of UpgradeTask also reads the name and version.
     */
    public String deviceName;
    public String deviceVersion;
    public String updateTime;
    public ActivityFirmwareBinding binding ;
    /**
     * 0 until the first detection result. 1 means no package was found, so a click re-runs
     * detection. 2 means a package is present, so a click sends the update request. Only uiHandler
     * codes 1, 2 and 6 change it.
     */
    public int updateState = 0;
    /**
     * Byte length of the package, recorded by isFirmwareFilePresent; sent as the token id in mode
     * 1 and used as the divisor for transfer progress.
     */
    public int firmwareSize = 0;
    /**
     * Running count of bytes handed to Reflection.sendFirmwareData; reset to 0 at the start of
     * each transfer.
     */
    public int bytesSent = 0;

    /**
     * Codes: 0 detecting, 1 no package, 2 package found, 3 upgrading (arg1 is percent), 4 send
     * error, 5 all data sent, 6 finished (arg1 0 means success). Created with the activity, so
     * callbacks run on that thread's looper, whichever thread posts.
     */
    private Handler uiHandler = new Handler(msg -> {
        switch (msg.what){
            case 0: //正在检测更新。
                binding.btnUpgrade.setFocusable(false);
                binding.btnUpgrade.setClickable(false);
                binding.upgradeProgress.setmMode(0);
                binding.upgradeProgress.setmOtherText(getResources().getString(R.string.detecting_updates));
                binding.btnUpgrade.setText(getResources().getString(R.string.detecting));
                break;
            case 1: //升级文件不存在，最新版本。
                binding.btnUpgrade.setFocusable(true);
                binding.btnUpgrade.setClickable(true);
                binding.upgradeProgress.setmMode(1);
                binding.upgradeProgress.setmOtherText(getResources().getString(R.string.latest_version_notice));
                binding.btnUpgrade.setText(getResources().getString(R.string.app_check_updates));
                this.updateState = 1;
                break;
            case 2: //文件存在，需要升级。
                binding.btnUpgrade.setFocusable(true);
                binding.btnUpgrade.setClickable(true);
                binding.upgradeProgress.setmMode(1);
                binding.upgradeProgress.setmOtherText(getResources().getString(R.string.detected_new_version));
                binding.btnUpgrade.setText(getResources().getString(R.string.click_upgrade));
                this.updateState = 2;
                break;
            case 3: //升级中。
                binding.btnUpgrade.setFocusable(false);
                binding.btnUpgrade.setClickable(false);
                binding.upgradeProgress.setmMode(2);
                binding.btnUpgrade.setText(getResources().getString(R.string.upgrading));
                // arg1 is the percentage computed in the transfer loop; code 3 from
                // onFirmwareUpResponse leaves arg1 at 0.
                binding.upgradeProgress.setmProgress(msg.arg1);
                break;
            case 4://离线错误
                // Posted when a chunk fails to send. updateState is left as it was, so after a
                // failed transfer it is still 2 and a click sends the update request again.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.device_is_offline_status), Toast.LENGTH_SHORT).show();
                binding.btnUpgrade.setFocusable(true);
                binding.btnUpgrade.setClickable(true);
                binding.upgradeProgress.setmMode(1);
                binding.upgradeProgress.setmOtherText(getResources().getString(R.string.app_check_updates));
                binding.btnUpgrade.setText(getResources().getString(R.string.app_check_updates));
                binding.upgradeProgress.setmProgress(0);
                break;
            // Every byte of the package has been read and sent; the screen waits here until
            // onFirmwareUpFinish posts code 6.
            case 5://固件已经读取完毕，等待回复。
                binding.btnUpgrade.setFocusable(false);
                binding.btnUpgrade.setClickable(false);
                binding.upgradeProgress.setmOtherText(getResources().getString(R.string.verifying_version));
                binding.upgradeProgress.setmMode(0);
                binding.btnUpgrade.setText(getResources().getString(R.string.verifying_version));
                break;
            case 6:
                binding.btnUpgrade.setFocusable(true);
                binding.btnUpgrade.setClickable(true);

                // 0 means success; onFirmwareUpFinish and the IOException path both post -1 for
                // failure.
                if( msg.arg1 == 0 ){
                    binding.upgradeProgress.setmOtherText(getResources().getString(R.string.update_success));
                    binding.upgradeProgress.setmMode(1);
                    binding.upgradeProgress.setmProgress(100);
                }else{
                    binding.upgradeProgress.setmOtherText(getResources().getString(R.string.update_fail));
                    binding.upgradeProgress.setmMode(1);
                    binding.upgradeProgress.setmProgress(0);
                }
                binding.btnUpgrade.setText(getResources().getString(R.string.app_check_updates));
                // Back to 1 so the next click re-runs detection instead of resending the request.
                this.updateState = 1;
                break;
            default:
                break;
        }
        return false;
    });

    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Masking with 0xFF stops sign
     * extension, so v >>> 4 stays within 0..15. For example, byte -1 becomes 255 and gives "FF",
     * and {0x0A, 0x3C} gives "0A3C". An empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建渲染视图。
        binding = ActivityFirmwareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On Marshmallow and later, dark status-bar icons are used and the layout extends under
        // the status bar.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
        }

        //注册固件回调。
        BManager.getInstance().setmVehicleFirmwareCallback(this);

        //获取设备数据。
        Intent intent = getIntent();
        deviceName = intent.getStringExtra( "DeviceName" );
        deviceVersion = intent.getStringExtra( "DeviceVersion" );
        updateTime = intent.getStringExtra( "upTime" );
        //将数据设置到控件上。
        populateDeviceInfo();
        //设置升级按钮监听器。
        setUpdateClickListener();

        //开始检测固件文件。
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ){
            //获取管理全部文件权限。
            if( !Environment.isExternalStorageManager() ){
                //请求管理所有文件权限。
                requestManageStorageAccess();
            }else{
                //发送异步任务。
                new UpgradeTask().execute(0);
            }
        }else{
            //发送异步任务。
            new UpgradeTask().execute(0);
        }
    }

    @Override
    public void onDestroy() {
        // Replaces the callback registered in onCreate with null before the activity goes away.
        BManager.getInstance().setmVehicleFirmwareCallback(null);
        super.onDestroy();
    }

    @Override
    public void onFirmwareUpFinish(int i) {
        Log.e(TAG, "onFirmwareUpFinish: 升级完成...." );
        Message msg = Message.obtain();
        msg.what = 6;
        if( i == 0 )
            msg.arg1 = 0;
        else
            msg.arg1 = -1;
        uiHandler.sendMessage(msg);
    }

    @Override
    public void onFirmwareUpResponse(int i) {
        Log.e(TAG, "onFirmwareUpResponse: 收到响应.==========================================================================.." );
        Message msg = Message.obtain();
        msg.what = 3;
        uiHandler.sendMessage(msg);
        new UpgradeTask().execute(2);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home arrow closes the screen; the event still goes to the superclass.
        if( android.R.id.home == item.getItemId() ){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantRes) {
        super.onRequestPermissionsResult(requestCode, permissions, grantRes);
        // Only the first grant result is checked. A grant restarts detection in mode 0.
        if( 1 == requestCode ){
            if( grantRes[0] != PackageManager.PERMISSION_GRANTED ){
                Toast.makeText(getApplicationContext(), getResources().getString( R.string.app_user_denied_permission_manige_all_files ), Toast.LENGTH_LONG).show();
            }else{
                Log.e(TAG, "onRequestPermissionsResult: 可以访问文件了.................." );
                //开启线程检测固件文件。
                new UpgradeTask().execute(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The all-files settings screen opened by requestManageStorageAccess returns here with
        // request code 1. The permission is checked again directly, and resultCode is ignored.
        if( 1 == requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ){
            if( Environment.isExternalStorageManager() ){
                //开启线程检测固件文件。
                new UpgradeTask().execute(0);
            }else{
                Toast.makeText(getApplicationContext(), getResources().getString( R.string.app_user_denied_permission_manige_all_files ), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Looks for the fixed path <external storage>/Download/ITEPKG03.PKG. As a side effect it sets
     * firmwareSize, which mode 1 and the progress calculation depend on. It runs on the background
     * thread in mode 0.
     */
    public boolean isFirmwareFilePresent(){
        String fileName = "ITEPKG03.PKG";
        String path = Environment.getExternalStorageDirectory().getPath() +
                    "/Download/" + fileName;
        File file = new File(path);
        if( file.exists() ){
            Log.e(TAG, "run: 文件存在" );
            firmwareSize = (int) file.length();
            return true;
        }else{
            Log.e(TAG, "run: 文件不存在" );
            return false;
        }
    }

    public void populateDeviceInfo(){
        // The device list always shows a count of 1.
        binding.tvDeviceList.setText(String.format(getResources().getString(R.string.app_dev_list), 1));
        binding.tvDeviceName.setText(deviceName);
        binding.tvDeviceVersion.setText(String.format(getResources().getString(R.string.app_dev_current_version), deviceVersion));
        binding.tvUpdateTime.setText(String.format(getResources().getString(R.string.app_up_update_time), updateTime));

        // Starts in the same detecting state that code 0 sets.
        binding.upgradeProgress.setmMode(0);
        binding.upgradeProgress.setmOtherText(getResources().getString(R.string.detecting_updates));
        binding.btnUpgrade.setText(getResources().getString( R.string.detecting ));
    }

    /**
     * Reached from onCreate only on R and later, which is why the confirm handler is marked
     * RequiresApi. The dialog cannot be dismissed by back or by an outside touch, so the user must
     * pick a button.
     */
    public void requestManageStorageAccess(){
        //给出提示。
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        DefaultDialog dialog = new DefaultDialog(this, permissions,
                getResources().getString( R.string.update_permission_notice ),
                getResources().getString( R.string.app_enter ),
                getResources().getString( R.string.app_cancel ),
                -1, -1);
        dialog.show();
        View dialog_ok = dialog.getPositiveButton();
        View dialog_no = dialog.getNegativeButton();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog_ok.setClickable(true);
        dialog_ok.setOnClickListener( new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.R)
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent permission_manager = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                // Request code 1 routes the return from settings to onActivityResult.
                startActivityForResult(permission_manager, 1);
            }
        });
        // The cancel path only shows a toast, so detection is not started; later button clicks
        // keep showing the denial toast until access is granted.
        if( dialog_no != null ){
            dialog_no.setClickable(true);
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Toast.makeText( getApplicationContext(), getResources().getString( R.string.app_user_denied_permission_manige_all_files ), Toast.LENGTH_LONG ).show();
                }
            });
        }
    }

    public void setUpdateClickListener(){
        binding.btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without all-files access on R and later, the click only warns. In state 0
                // neither branch runs, and the button is also made unclickable while detecting.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() ){
                    Toast.makeText(getApplicationContext(), getResources().getString( R.string.app_user_denied_permission_manige_all_files ), Toast.LENGTH_SHORT).show();
                }else{
                    if( updateState == 1 ){
                        new UpgradeTask().execute(0);
                    }else if( updateState == 2 ){
                        new UpgradeTask().execute(1);
                    }
                }
            }
        });
    }

    /**
     * The single Integer selects the mode: 0 detects the file, 1 sends the update request, 2
     * streams the package. Each use builds a new instance because an AsyncTask runs once.
     * execute() queues tasks on AsyncTask's serial executor, so they run one at a time.
     */
    public class UpgradeTask extends AsyncTask<Integer, Void, Void>{

        @Override
        public Void doInBackground(Integer... arg) {
            switch ( arg[0] ){
                case 0: //开始检测固件文件。
                {
                    //发送异步线程进度信息。
                    Message msg = Message.obtain();
                    // Shows the detecting state first, then pauses 2 seconds before checking; an
                    // interruption is only printed and the check still runs.
                    msg.what = 0;
                    uiHandler.sendMessage( msg );

                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    msg = Message.obtain();
                    if( isFirmwareFilePresent() ){ //文件存在。
                        msg.what = 2;
                    }else{//文件不存在。
                        msg.what = 1;
                    }
                    uiHandler.sendMessage( msg );
                }
                    break;
                case 1:     //发送升级通知。
                    // The token id carries the package size. When the version is empty or the name
                    // is "未知", the first three bytes of the token array are overwritten with the
                    // ASCII bytes of "1.0".
                    TokenBlock tk = new TokenBlock();
                    tk.setId( firmwareSize );
                    if( deviceVersion.isEmpty() || deviceName.equals("未知") )
                        System.arraycopy("1.0".getBytes(), 0, tk.getToken(), 0, 3);
                    // A nonzero return is only logged. updateState stays 2, so the user can click
                    // again to retry.
                    if( BManager.getInstance().syncSendReqUpdateFirmware(tk) != 0 ){
                        Log.e(TAG, "doInBackground: 固件更新通知发送失败..." );
                    }
                    break;
                case 2://开始升级。
                {
                    // Same fixed path that isFirmwareFilePresent checks.
                    String fileName = "ITEPKG03.PKG";
                    //文件路径。
                    String path = Environment.getExternalStorageDirectory().getPath() +
                            "/Download/" + fileName;
                    Log.e(TAG, "run: path = " + path );
                    File file = new File(path);
                    if (file.exists()) { //文件存在。
                        Log.e(TAG, "run: 文件存在");
                        byte[] buff = new byte[1024];
                        int readCount, sendResult;

                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {
                            // Access is checked again because the task can run after it was
                            // revoked. In that case it returns without posting any message.
                            if(!Environment.isExternalStorageManager()) { //没有文件权限。
                                Log.e(TAG, "doInBackground: 没有权限");
                                return null;
                            }
                        }

                        // The file is opened as a content URI through FileProvider with this
                        // authority and read through the ContentResolver.
                        Uri uri = FileProvider.getUriForFile( FirmwareUpgradeActivity.this, "com.valvolor.xiaomo.fileProvider", file );
                        Log.e(TAG, "run: " + uri.toString() );
                        InputStream inputStream = null;
                        try {
                            inputStream = getContentResolver().openInputStream(uri);
                            // Resetting here makes every transfer's progress start from 0.
                            bytesSent = 0;
                            while (true) {
                                readCount = inputStream.read(buff);
                                // read returns -1 at end of stream; 0 also ends the loop.
                                if( readCount <= 0 ) //文件已经读取完毕。
                                    break;
                                //发送数据包。
                                sendResult = Reflection.sendFirmwareData( buff, readCount );
                                // Only the first readCount bytes of buff are valid, so that length
                                // is passed with it. Any nonzero result aborts the transfer with
                                // code 4.
                                if( sendResult != 0 ){ //代表发送错误。
                                    Message msg = Message.obtain();
                                    msg.what = 4;
                                    uiHandler.sendMessage(msg);
                                    //退出。
                                    return null;
                                }
                                //更新已经发送的包。
                                bytesSent += readCount;
                                // The fraction sent is rounded half-up to two decimals and then
                                // scaled to a percentage. For example, 750 of 3000 bytes gives
                                // 0.25 and arg1 25, and the last chunk gives 1.00 and arg1 100.
                                double rate = new BigDecimal( ((double) bytesSent) / firmwareSize ).setScale( 2, BigDecimal.ROUND_HALF_UP ).doubleValue();
                                Message sending = Message.obtain();
                                sending.what = 3;
                                sending.arg1 = (int)( rate * 100 );
                                uiHandler.sendMessage(sending);
                            }
                            inputStream.close();
                            // Code 5 means the file was fully sent, and the screen waits for the
                            // finish callback.
                            Message noticeMsg = Message.obtain();
                            noticeMsg.what = 5;
                            uiHandler.sendMessage(noticeMsg);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read or open failure is reported as a failed finish, which also
                            // returns updateState to 1.
                            Message failMsg = Message.obtain();
                            failMsg.what = 6;
                            failMsg.arg1 = -1;
                            uiHandler.sendMessage(failMsg);
                        } finally {
                            if( inputStream != null ){
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // A missing file is only logged, and no message is posted to uiHandler.
                        Log.e(TAG, "run: 文件不存在");
                    }
                }break;
                default:
                    break;
            }

            return null;
        }
    }

}
