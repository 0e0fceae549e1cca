package com.valvolor.mhbase;

/**
 * Hotspot for Android 8.0 to 9 (API 26-28): these releases keep the hidden
 * setWifiApConfiguration/startTethering pair of 7.1, so the 7.1 controller serves them.
 */
public class AndroidP extends AndroidNMR1 {
}
