/*
 * Reads and writes app settings in one private SharedPreferences file named mh_shared. Each getter
 * returns the stored value or a default, mostly from PreferenceKeys. Each setter writes one key
 * with commit(), which completes the write before returning; its boolean result is not checked.
 * The setters for resolution, frame rate, bit rate and key frame interval also copy the new value
 * into static ConnectionState fields, which the getters leave untouched.
 */
package com.valvolor.mhbase.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    /**
     * Public, so callers can read or edit the same file without the typed methods.
     */
    public SharedPreferences mSharedPref;

    public SharedPreference(Application app) {
        mSharedPref = app.getSharedPreferences("mh_shared", Context.MODE_PRIVATE);
    }

    public int getSystemModel() {
        return mSharedPref.getInt(PreferenceKeys.SYSTEM_MODEL, PreferenceKeys.DEFAULT_SYSTEM_MODEL);
    }

    public void setSystemModel(int systemModel) {
        mSharedPref.edit().putInt(PreferenceKeys.SYSTEM_MODEL, systemModel).commit();
    }

    /**
     * Language and the first-run flag use literal key names that are not in PreferenceKeys.
     */
    public String getLanguage() {
        return mSharedPref.getString("local_language", "");
    }

    public void setLanguage(String language) {
        mSharedPref.edit().putString("local_language", language).commit();
    }

    public String getResolution() {
        return mSharedPref.getString(PreferenceKeys.RESOLUTION, PreferenceKeys.DEFAULT_RESOLUTION);
    }

    /**
     * The string is committed before it is parsed. 1920x1080 stores that text and sets
     * recorderWidth 1920 and recorderHeight 1080. A value without x, or with non-numeric parts,
     * throws after the text is already saved.
     */
    public void setResolution(String resolution) {
        mSharedPref.edit().putString(PreferenceKeys.RESOLUTION, resolution).commit();
        ConnectionState.recorderWidth = Integer.parseInt(resolution.split("x")[0]);
        ConnectionState.recorderHeight = Integer.parseInt(resolution.split("x")[1]);
    }

    public int getFrameRate() {
        return mSharedPref.getInt(PreferenceKeys.FRAME_RATE, PreferenceKeys.DEFAULT_FRAME_RATE);
    }

    public void setFrameRate(int frameRate) {
        mSharedPref.edit().putInt(PreferenceKeys.FRAME_RATE, frameRate).commit();
        ConnectionState.recorderFrameRate = frameRate;
    }

    public int getBitRate() {
        return mSharedPref.getInt(PreferenceKeys.BIT_RATE, PreferenceKeys.DEFAULT_BIT_RATE);
    }

    public void setBitRate(int bitRate) {
        mSharedPref.edit().putInt(PreferenceKeys.BIT_RATE, bitRate).commit();
        ConnectionState.recorderBitRate = bitRate;
    }

    public int getKeyFrameInterval() {
        return mSharedPref.getInt(PreferenceKeys.KEY_FRAME_INTERVAL, PreferenceKeys.DEFAULT_KEY_FRAME_INTERVAL);
    }

    public void setKeyFrameInterval(int keyFrameInterval) {
        mSharedPref.edit().putInt(PreferenceKeys.KEY_FRAME_INTERVAL, keyFrameInterval).commit();
        ConnectionState.recorderKeyFrameInterval = keyFrameInterval;
    }

    public String getVideoEncoderFormat() {
        return mSharedPref.getString(PreferenceKeys.VIDEO_ENCODER_FORMAT, PreferenceKeys.DEFAULT_VIDEO_ENCODER_FORMAT);
    }

    public void setVideoEncoderFormat(String videoEncoderFormat) {
        mSharedPref.edit().putString(PreferenceKeys.VIDEO_ENCODER_FORMAT, videoEncoderFormat).commit();
    }

    public String getAudioEncoderFormat() {
        return mSharedPref.getString(PreferenceKeys.AUDIO_ENCODER_FORMAT, PreferenceKeys.DEFAULT_AUDIO_ENCODER_FORMAT);
    }

    public void setAudioEncoderFormat(String audioEncoderFormat) {
        mSharedPref.edit().putString(PreferenceKeys.AUDIO_ENCODER_FORMAT, audioEncoderFormat).commit();
    }

    public String getFirmwareUpTime() {
        return mSharedPref.getString(PreferenceKeys.FIRMWARE_UP_TIME, PreferenceKeys.DEFAULT_FIRMWARE_UP_TIME);
    }

    public void setFirmwareUpTime(String date) {
        mSharedPref.edit().putString(PreferenceKeys.FIRMWARE_UP_TIME, date).commit();
    }

    public boolean getNotificationIsVisible() {
        return mSharedPref.getBoolean(PreferenceKeys.NOTIFICATION_VISIBLE, PreferenceKeys.DEFAULT_NOTIFICATION_VISIBLE);
    }

    public void setNotificationIsVisible(boolean isVisible) {
        mSharedPref.edit().putBoolean(PreferenceKeys.NOTIFICATION_VISIBLE, isVisible).commit();
    }

    public boolean isUpDeviceID() {
        return mSharedPref.getBoolean(PreferenceKeys.IS_UP_DEVICE_ID, PreferenceKeys.DEFAULT_IS_UP_DEVICE_ID);
    }

    public void setIsUpDeviceID(boolean isUpdate) {
        mSharedPref.edit().putBoolean(PreferenceKeys.IS_UP_DEVICE_ID, isUpdate).commit();
    }

    /**
     * Returns an empty string, not null, when nothing is stored, as getCarID and
     * getWifiHotspotInfo also do.
     */
    public String getMyCarInfo() {
        return mSharedPref.getString(PreferenceKeys.MY_CAR_INFO,"");
    }

    public void setMyCarInfo(String info) {
        mSharedPref.edit().putString(PreferenceKeys.MY_CAR_INFO, info).commit();
    }

    public String getCarID() {
        return mSharedPref.getString(PreferenceKeys.CAR_ID,"");
    }

    /**
     * An empty id is ignored so the stored one is kept; a null id throws at isEmpty before
     * anything is written.
     */
    public void setCarID(String carId) {
        if (carId.isEmpty())
            return;
        mSharedPref.edit().putString(PreferenceKeys.CAR_ID, carId).commit();
    }

    public void setWifiAutoEnabled(boolean enable) {
        mSharedPref.edit().putBoolean(PreferenceKeys.WIFI_AUTO_ENABLED, enable).commit();
    }

    public boolean getWifiAutoEnabled() {
        return mSharedPref.getBoolean(PreferenceKeys.WIFI_AUTO_ENABLED, PreferenceKeys.DEFAULT_WIFI_AUTO_ENABLED);
    }

    public void setWifiHotspotInfo(String info) {
        mSharedPref.edit().putString(PreferenceKeys.WIFI_HOTSPOT_INFO, info).commit();
    }

    public String getWifiHotspotInfo() {
        return mSharedPref.getString(PreferenceKeys.WIFI_HOTSPOT_INFO, "");
    }

    /**
     * Defaults to true, so it reads true until setIsFirst(false) is stored.
     */
    public boolean getIsFirst(){
        return mSharedPref.getBoolean("is_first",true);
    }

    public void setIsFirst(boolean isFirst){
        mSharedPref.edit().putBoolean("is_first",isFirst).commit();
    }
}
