/*
 * Holds one MainState in LiveData for the main screen. getMainLiveData creates it lazily with a
 * fresh MainState, and it must run before any setter because the setters read the field directly.
 * Each setter changes one property on the same MainState object and republishes it, using setValue
 * on the main thread and postValue on other threads.
 */
package com.valvolor.xiaomo.viewmodel;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.support.state.MainState;

import com.valvolor.mhbase.data.ScanResultInfo;

public class MainActivityViewModel extends ViewModel {

    private static final String TAG = "MainActivityViewModel";

    /**
     * Stays null until getMainLiveData is first called.
     */
    public MutableLiveData<MainState> mainLiveData;

    /**
     * The first call uses setValue, which LiveData requires on the main thread, so the first call
     * must be made there.
     */
    public LiveData<MainState> getMainLiveData() {
        if (null == mainLiveData) {
            Log.e(TAG, "getMainLiveData: " );
            mainLiveData = new MutableLiveData<>();
            mainLiveData.setValue(new MainState());
        }
        return mainLiveData;
    }

    /**
     * The state is changed in place, so observers receive the same instance each time, and
     * republishing it is what triggers their notification.
     */
    public void setMainFlag(boolean hotspotOpen) {
        MainState state = mainLiveData.getValue();
        state.setMainFlag(hotspotOpen);
        // Other threads use postValue, which delivers on the main thread later; several posts
        // before it runs are delivered as the latest value only.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }

    public void setApEnabled(boolean enabled) {
        MainState state = mainLiveData.getValue();
        // Only logs; execution continues to the next line with the same state.
        if (null == state) {
            Log.e(TAG, "setApIsEnable: value is null ");
        }
        state.setApEnabled(enabled);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }

    public void setCarOnline(boolean carOnline) {
        MainState state = mainLiveData.getValue();
        // The same pattern is repeated for every other property setter below.
        state.setCarOnline(carOnline);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }

    public void setModeValue(int mode) {
        MainState state = mainLiveData.getValue();
        if (null == state) {
            Log.e(TAG, "setApIsEnable: value is null ");
        }
        state.setMode(mode);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }

    public void setLevelValue(int level) {
        MainState state = mainLiveData.getValue();
        if (null == state) {
            Log.e(TAG, "setApIsEnable: value is null ");
        }
        state.setLevel(level);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }
    public void setFloatIconShown(boolean value) {
        MainState state = mainLiveData.getValue();
        if (null == state) {
            Log.e(TAG, "setApIsEnable: value is null ");
        }
        state.setFloatIconShown(value);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }

    public void setCountValue(int count) {
        MainState state = mainLiveData.getValue();
        if (null == state) {
            Log.e(TAG, "setApIsEnable: value is null ");
        }
        state.setCount(count);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }

    public void setSavedBrightness(int savedBrightness) {
        MainState state = mainLiveData.getValue();
        if (null == state) {
            Log.e(TAG, "setApIsEnable: value is null ");
        }
        state.setSavedBrightness(savedBrightness);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }

    /**
     * Unlike most setters, this one does not check or log a missing state before using it.
     */
    public void setDeviceInfo(ScanResultInfo deviceInfo) {
        MainState state = mainLiveData.getValue();

        state.setDeviceInfo(deviceInfo);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainLiveData.setValue(state);
        } else {
            mainLiveData.postValue(state);
        }
    }
}
