/*
 * Shows the settings screen. It reads stored video, system-mode, car and notification preferences
 * through BManager's shared-pref object, shows them in the bound views, and lets the user change
 * them through single-choice dialogs or open related screens. onCreate inflates the binding and
 * calls refreshSettings, which fills the views and option arrays before calling setupListeners, so
 * the listeners always find the arrays built. Each dialog choice saves the value, updates the
 * shown label and the matching field, and that field picks the preselected row the next time the
 * dialog opens.
 */
package com.valvolor.xiaomo;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.model.CarInfo;

import com.google.gson.Gson;
import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.reflection.Reflection;
import com.valvolor.mhnotification.DefaultActivity;
import com.valvolor.xiaomo.databinding.ActivitySettingsBinding;

import java.lang.reflect.Method;

public class SettingsActivity extends AppCompatActivity {
    private static final String TAG = "SettingsActivity";
    /**
     * Brand string both brand checks compare against: checkHarmonyOs compares case-sensitively and
     * isHarmonyOs ignores case.
     */
    private static final String OS_BRAND_HARMONY = "harmony";
    /**
     * Inflated in onCreate; every other method reaches the views through it, so none of them may
     * run before onCreate.
     */
    public ActivitySettingsBinding binding;
    /**
     * Dialog rows built in refreshSettings. A row's position is the index passed to
     * ChoiceListener, so the order of each array must match the switch cases in setupListeners.
     */
    private String[] systemModelOptions;
    private String[] resolutionOptions;
    private String[] frameRateOptions;
    private String[] bitRateOptions;
    /**
     * Index into systemModelOptions, 0 to 2, loaded from and saved to preferences; it also selects
     * the dialog's initial row.
     */
    public int systemModel;
    /**
     * Stored resolution string; resolutionLabel holds its display text, which the resolution
     * dialog compares with resolutionOptions[1] to choose its initial row.
     */
    public String resolution;
    public String resolutionLabel;
    /**
     * Frames per second as stored; the dialog only ever sets 10, 20 or 30.
     */
    public int frameRate;
    /**
     * Bits per second; the thresholds 1,500,000 and 2,000,000 map it to the low, medium or high
     * label and to the dialog row.
     */
    public int bitRate;
    public String bitRateLabel;
    /**
     * Static, so a tap sequence on the settings icon carries over to a new instance of this
     * activity in the same process; a lastClickTime of 0 means no sequence is running.
     */
    private static long lastClickTime=0;
    private static int clickCount = 0;
    /**
     * Receives the tapped row index from showSingleChoiceDialog.
     */
    public interface ChoiceListener {
        void onChoiceSelected(int selectedIndex);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        refreshSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return to this screen, so a car picked in
        // MyCarInfoActivity shows without rebuilding the page.
        String myCarInfo = BManager.getInstance().getmSharedPref().getMyCarInfo();
        // An empty string means no car is stored and the label is left as it is; otherwise the
        // string is parsed as CarInfo JSON.
        if (!myCarInfo.isEmpty()) {
            CarInfo carInfo = new Gson().fromJson(myCarInfo, CarInfo.class);
            binding.tvAppMyCarName.setText(carInfo.getName());
        }
    }

    /**
     * Looks up the vendor build class by name and calls its getOsBrand. The brand is compared only
     * when the class has a loader and that loader has no parent. Any exception, such as the class
     * not existing, gives false.
     */
    public boolean checkHarmonyOs() {
        Log.e(TAG, "isHarmonyOSa......");
        boolean ret = false;
        try {
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            Method method = c.getMethod("getOsBrand");
            if (null != c.getClassLoader()) {
                if (null == c.getClassLoader().getParent()) {
                    // For a static method the receiver passed to invoke is ignored; if the call
                    // fails, the catch returns false.
                    ret = OS_BRAND_HARMONY.equals(method.invoke(c));
                }
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Static check used by the system-model dialog: the same reflective call without the
     * class-loader test, comparing without regard to case. A null brand gives false, and catching
     * Throwable makes even errors from loading the class give false.
     */
    public static boolean isHarmonyOs() {
        boolean ret = false;
        try {
            Class<?> osBrand = Class.forName("com.huawei.system.BuildEx");
            Method method = osBrand.getMethod("getOsBrand");  //获取名称方法
            Object osBrandStr = method.invoke(osBrand); // 调用方法获取OsBrand
            if (null == osBrandStr) {
                ret = false;
            } else {
                ret = OS_BRAND_HARMONY.equalsIgnoreCase(osBrandStr.toString()); //比较内容是否harmony
            }
        } catch (Throwable ex) {
        }
        return ret;
    }

    /**
     * Reads each displayed preference once, writes the labels, builds the option arrays and only
     * then installs the listeners, which read those arrays.
     */
    private void refreshSettings() {
        // Fills the about text through the placeholder in the app_valvolor format resource.
        binding.tvAboutDescript.setText(String.format(getResources().getString(R.string.app_valvolor), "1.0.31"));
        // Only the exact HEVC MIME type shows H.265; any other stored encoder format is shown as
        // H.264.
        Boolean isH265 = BManager.getInstance().getmSharedPref().getVideoEncoderFormat().equals(MediaFormat.MIMETYPE_VIDEO_HEVC);
        String formatLabel = "H.264";
        if (isH265) {
            formatLabel = "H.265";
        }
        binding.tvVideoFormatValue.setText(String.format(getResources().getString(R.string.app_video_format_value), formatLabel));

        // 分辨率
        this.resolution = BManager.getInstance().getmSharedPref().getResolution();
        // Only the two supported sizes set a label; any other stored string leaves resolutionLabel
        // unchanged.
        if (this.resolution.equals("800x480")) {
            this.resolutionLabel = getResources().getString(R.string.app_SD);
        } else if (this.resolution.equals("1280x720")) {
            this.resolutionLabel = getResources().getString(R.string.app_FHD);
        }
        binding.tvResolutionValue.setText(this.resolutionLabel);

        // 帧率
        this.frameRate = BManager.getInstance().getmSharedPref().getFrameRate();
        binding.tvFpsValue.setText(String.format(getResources().getString(R.string.app_fps_value), this.frameRate));

        // 关键帧间隔（秒）
        binding.tvKeyFrameIntervalTimeValue.setText(String.format(getResources().getString(R.string.app_key_frame_interval_value),
                BManager.getInstance().getmSharedPref().getKeyFrameInterval()));

        // 比特率
        this.bitRateLabel = getResources().getString(R.string.app_LBR);
        this.bitRate = BManager.getInstance().getmSharedPref().getBitRate();
        // Example: a stored 1,800,000 is below 2,000,000 but at least 1,500,000, so it shows the
        // medium label; 800,000 falls through to the low label.
        if (this.bitRate >= 2 * 1000 * 1000) {
            this.bitRateLabel = getResources().getString(R.string.app_HBR);
        } else if (this.bitRate >= 1500000) {
            this.bitRateLabel = getResources().getString(R.string.app_MBR);
        } else {
            this.bitRateLabel = getResources().getString(R.string.app_LBR);
        }
        binding.tvBitRateValue.setText(this.bitRateLabel);

        // 设备DPI
        binding.tvDeviceDpiValue.setText(String.format(getResources().getString(R.string.app_device_dpi_value), BManager.getInstance().getScreenDensityDpi()));

        // Index 0 is the default mode, and indexes 1 and 2 match the cases in the system-model
        // dialog.
        systemModelOptions = new String[]{
                getResources().getString(R.string.system_model_default),
                getResources().getString(R.string.system_model_1),
                getResources().getString(R.string.system_model_2)
        };
        // Index 0 stands for 800x480 and index 1 for 1280x720 in the resolution dialog.
        resolutionOptions = new String[]{
                getResources().getString(R.string.app_SD),
                getResources().getString(R.string.app_FHD)
        };
        // Low, medium and high, matching the 800,000, 1,500,000 and 2,000,000 rates the dialog
        // stores.
        bitRateOptions = new String[]{
                getResources().getString(R.string.app_LBR),
                getResources().getString(R.string.app_MBR),
                getResources().getString(R.string.app_HBR)
        };
        // Built with the same format as tvFpsValue, so the text of a chosen row can be shown on
        // the screen unchanged.
        frameRateOptions = new String[]{
                String.format(getResources().getString(R.string.app_fps_value), 10),
                String.format(getResources().getString(R.string.app_fps_value), 20),
                String.format(getResources().getString(R.string.app_fps_value), 30)
        };
        // 系统模式
        this.systemModel = BManager.getInstance().getmSharedPref().getSystemModel();
        // The stored mode is used directly as an array index, so it has to be 0, 1 or 2.
        binding.tvSystemModel.setText(systemModelOptions[this.systemModel]);

        // 我的车型信息
        String myCarInfo = BManager.getInstance().getmSharedPref().getMyCarInfo();
        if (!myCarInfo.isEmpty()) {
            CarInfo carInfo = new Gson().fromJson(myCarInfo, CarInfo.class);
            binding.tvAppMyCarName.setText(carInfo.getName());
        }

        // This code only ever turns these views on; when the flag is false they keep the
        // visibility the layout gives them.
        if (BManager.getInstance().getmSharedPref().getNotificationIsVisible()) {
            binding.layoutNotificationSettings.setVisibility(View.VISIBLE);
            binding.view7.setVisibility(View.VISIBLE);
        }

        setupListeners();
    }

    /**
     * Dialog handlers read the fields when clicked, not when installed, so the preselected row
     * follows choices made earlier on this screen.
     */
    private void setupListeners() {
        binding.layoutAboutUs.setOnClickListener(this::openPrivacy);

        binding.layoutUserFeedback.setOnClickListener(this::openFeedback);

        binding.layoutSystemModel.setOnClickListener(v -> showSingleChoiceDialog(
                getResources().getString(R.string.system_model_title),
                systemModel,
                systemModelOptions,
                new ChoiceListener() {
                    @Override
                    public void onChoiceSelected(int selectedIndex) {
                        // Each case saves the index and shows its label, then calls
                        // Reflection.SetMode: row 0 passes 0 when isHarmonyOs is true and 1
                        // otherwise, row 1 passes 0 and row 2 passes 1.
                        switch (selectedIndex) {
                            case 0:
                                systemModel = 0;
                                BManager.getInstance().getmSharedPref().setSystemModel(systemModel);
                                binding.tvSystemModel.setText(SettingsActivity.this.systemModelOptions[0]);
                                if (SettingsActivity.isHarmonyOs()) {
                                    Reflection.SetMode(0);
                                } else {
                                    Reflection.SetMode(1);
                                }
                                break;
                            case 1:
                                systemModel = 1;
                                BManager.getInstance().getmSharedPref().setSystemModel(systemModel);
                                binding.tvSystemModel.setText(SettingsActivity.this.systemModelOptions[1]);
                                Reflection.SetMode(0);
                                break;
                            case 2:
                                systemModel = 2;
                                BManager.getInstance().getmSharedPref().setSystemModel(systemModel);
                                binding.tvSystemModel.setText(SettingsActivity.this.systemModelOptions[2]);
                                Reflection.SetMode(1);
                                break;
                        }
                    }
                }
        ));

        binding.layoutVideoResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 1 is preselected only when the current label equals the 1280x720 label; any
                // other label starts at row 0.
                int selectedIndex = 0;
                if (resolutionLabel.equals(resolutionOptions[1])) {
                    selectedIndex = 1;
                }
                showSingleChoiceDialog(getResources().getString(R.string.app_video_resolution), selectedIndex, resolutionOptions, new ChoiceListener() {
                    @Override
                    public void onChoiceSelected(int selectedIndex) {
                        // The stored string and resolutionLabel change together, so reopening the
                        // dialog preselects the new row.
                        switch (selectedIndex) {
                            case 0:
                                BManager.getInstance().getmSharedPref().setResolution("800x480");
                                binding.tvResolutionValue.setText(resolutionOptions[0]);
                                resolutionLabel = resolutionOptions[0];
                                break;
                            case 1:
                                BManager.getInstance().getmSharedPref().setResolution("1280x720");
                                binding.tvResolutionValue.setText(resolutionOptions[1]);
                                resolutionLabel = resolutionOptions[1];
                                break;
                        }
                    }
                });
            }
        });

        binding.layoutVideoFps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 20 maps to row 1, 30 to row 2, and any other value, including 10, to row 0.
                int selectedItem = 0;
                if (frameRate == 20) {
                    selectedItem = 1;
                } else if (frameRate == 30) {
                    selectedItem = 2;
                }
                showSingleChoiceDialog(getResources().getString(R.string.app_fps), selectedItem, frameRateOptions, new ChoiceListener() {
                    @Override
                    public void onChoiceSelected(int selectedIndex) {
                        switch (selectedIndex) {
                            case 0:
                                BManager.getInstance().getmSharedPref().setFrameRate(10);
                                binding.tvFpsValue.setText(frameRateOptions[0]);
                                frameRate = 10;
                                break;
                            case 1:
                                BManager.getInstance().getmSharedPref().setFrameRate(20);
                                binding.tvFpsValue.setText(frameRateOptions[1]);
                                frameRate = 20;
                                break;
                            case 2:
                                BManager.getInstance().getmSharedPref().setFrameRate(30);
                                binding.tvFpsValue.setText(frameRateOptions[2]);
                                frameRate = 30;
                                break;
                        }
                    }
                });
            }
        });

        binding.layoutVideoBitRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same thresholds as refreshSettings: for example, 1,500,000 gives row 1 and
                // 2,000,000 gives row 2.
                int selectedItem = 0;
                if (bitRate >= 2 * 1000 * 1000) {
                    selectedItem = 2;
                } else if (bitRate >= 1500000) {
                    selectedItem = 1;
                }
                showSingleChoiceDialog(getResources().getString(R.string.app_bit_rate), selectedItem, bitRateOptions, new ChoiceListener() {
                    @Override
                    public void onChoiceSelected(int selectedIndex) {
                        // Each row stores a fixed rate and also updates the field, so reopening
                        // the dialog preselects the same row.
                        switch (selectedIndex) {
                            case 0:
                                BManager.getInstance().getmSharedPref().setBitRate(800 * 1000);
                                binding.tvBitRateValue.setText(bitRateOptions[0]);
                                bitRate = 800 * 1000;
                                break;
                            case 1:
                                BManager.getInstance().getmSharedPref().setBitRate(1500 * 1000);
                                binding.tvBitRateValue.setText(bitRateOptions[1]);
                                bitRate = 1500 * 1000;
                                break;
                            case 2:
                                BManager.getInstance().getmSharedPref().setBitRate(2 * 1000 * 1000);
                                binding.tvBitRateValue.setText(bitRateOptions[2]);
                                bitRate = 2 * 1000 * 1000;
                                break;
                        }
                    }
                });
            }
        });

        // The remaining rows each open one screen with an explicit Intent and pass no extras.
        binding.layoutNotificationSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, DefaultActivity.class);
                startActivity(intent);
            }
        });

        binding.layoutCustomConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, CustomActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutMyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, MyCarInfoActivity.class);
                startActivity(intent);
            }
        });
        // Five taps, each within 1000 ms of the previous counted tap, reveal notification
        // settings. Trace: taps at 0, 300, 600, 900 and 1200 ms count 1 to 5. A gap of 1000 ms or
        // more resets the counter and does not count the tap that ended the gap, so the next tap
        // starts again at 1.
        binding.imgSettingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime >= 1000) {
                    // 距上次点击超过1000毫秒，重置计数器
                    clickCount = 0;
                    lastClickTime = 0;
                } else {
                    // 更新上次点击时间为当前时间
                    lastClickTime = System.currentTimeMillis();
                    // 增加点击次数
                    clickCount++;
                    Log.e(TAG, "onClick: " + clickCount);
                }
                // The counter resets after reaching five. The flag is saved even when the row is
                // already visible, so refreshSettings shows the row on later visits.
                if (clickCount >= 5) {
                    if(binding.layoutNotificationSettings.getVisibility() == View.GONE){
                        binding.layoutNotificationSettings.setVisibility(View.VISIBLE);
                        binding.view7.setVisibility(View.VISIBLE);
                    }
                    clickCount = 0;
                    BManager.getInstance().getmSharedPref().setNotificationIsVisible(true);
                }
            }
        });
    }


    /**
     * Builds a single-choice dialog with selectedItem checked. Tapping any row, including the
     * checked one, calls the listener and then closes the dialog; the positive button, labelled
     * with app_cancel, only closes it.
     */
    private void showSingleChoiceDialog(@NonNull String title, int selectedItem, @NonNull String[] items, @NonNull ChoiceListener choiceListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);

        builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int selectedIndex) {
                choiceListener.onChoiceSelected(selectedIndex);
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.app_cancel), (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button is read after show() because it exists only once the dialog has been created;
        // the null check covers a dialog without that button.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(getResources().getColor(R.color.app_teal_700));
        }
    }


    /**
     * Method-reference target for the about row; the clicked View is not used.
     */
    private void openPrivacy(View view) {
        Intent intent = new Intent(SettingsActivity.this, PrivacyActivity.class);
        startActivity(intent);
    }

    /**
     * Method-reference target for the feedback row; the clicked View is not used.
     */
    private void openFeedback(View view) {
        Intent intent = new Intent(SettingsActivity.this, UserFeedbackActivity.class);
        startActivity(intent);
    }


}
