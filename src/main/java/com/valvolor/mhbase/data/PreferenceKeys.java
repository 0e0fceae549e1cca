/*
 * Names the keys and default values SharedPreference uses in its preferences file; most settings
 * pair a key string with a DEFAULT constant of the type its getter reads.
 */
package com.valvolor.mhbase.data;

public class PreferenceKeys {

    public static final String SYSTEM_MODEL = "key_system_model";
    public static final int DEFAULT_SYSTEM_MODEL = 0;

    public static final String RESOLUTION = "key_recorder_resolution";
    public static final String RESOLUTION_LIST = "key_recorder_resolution_list";
    /**
     * Written as width x height: SharedPreference.setResolution splits on x and parses both parts,
     * so 1280x720 gives 1280 and 720.
     */
    public static final String DEFAULT_RESOLUTION = "1280x720";

    public static final String BIT_RATE = "key_recorder_bit_rate";
    public static final String BIT_RATE_LIST = "key_recorder_bit_rate_list";
    public static final int DEFAULT_BIT_RATE = 1500000;

    public static final String FRAME_RATE = "key_recorder_frame_rate";
    public static final String FRAME_RATE_LIST = "key_recorder_frame_rate_list";
    public static final int DEFAULT_FRAME_RATE = 20;

    public static final String KEY_FRAME_INTERVAL = "key_recorder_key_frame_interval";
    public static final String KEY_FRAME_INTERVAL_LIST = "key_recorder_key_frame_interval_list";
    public static final int DEFAULT_KEY_FRAME_INTERVAL = 1;

    public static final String VIDEO_ENCODER_FORMAT = "key_recorder_video_encoder_format";
    public static final String VIDEO_ENCODER_FORMAT_LIST = "key_recorder_video_encoder_format_list";
    /**
     * Both encoder defaults are MIME type strings: video/avc is H.264 and audio/mp4a-latm is AAC.
     */
    public static final String DEFAULT_VIDEO_ENCODER_FORMAT = "video/avc";

    public static final String AUDIO_ENCODER_FORMAT = "key_recorder_audio_encoder_format";
    public static final String AUDIO_ENCODER_FORMAT_LIST = "key_recorder_audio_encoder_format_list";
    public static final String DEFAULT_AUDIO_ENCODER_FORMAT = "audio/mp4a-latm";

    public static final String NOTIFICATION_VISIBLE = "key_notification_menu_is_visible";
    public static final boolean DEFAULT_NOTIFICATION_VISIBLE = false;

    public static final String FIRMWARE_UP_TIME = "key_firmware_up_time";
    /**
     * A null default means getFirmwareUpTime returns null until a time has been stored.
     */
    public static final String DEFAULT_FIRMWARE_UP_TIME = null;

    public static final String IS_UP_DEVICE_ID = "key_is_up_device_id";
    public static final boolean DEFAULT_IS_UP_DEVICE_ID = false;

    public static final String MY_CAR_INFO = "key_my_car_info";
    /**
     * Neither car key has a default constant; SharedPreference passes an empty string instead.
     */
    public static final String CAR_ID = "key_car_id";

    public static final String WIFI_AUTO_ENABLED = "key_wifi_hotspot_auto_enabled";
    public static final boolean DEFAULT_WIFI_AUTO_ENABLED = false;

    public static final String WIFI_HOTSPOT_INFO = "key_wifi_hotspot_info";
}
