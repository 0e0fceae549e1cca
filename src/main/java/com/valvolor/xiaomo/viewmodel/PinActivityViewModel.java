/*
 * Holds an integer pin flag in LiveData, created lazily with value 0 by getPinLiveData, which must
 * be called before setPinValue.
 */
package com.valvolor.xiaomo.viewmodel;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PinActivityViewModel extends ViewModel {
    public MutableLiveData<Integer> pinLiveData;

    public LiveData<Integer> getPinLiveData() {
        if (null == pinLiveData) {
            pinLiveData = new MutableLiveData<>();
            pinLiveData.setValue(0);
        }
        return pinLiveData;
    }

    /**
     * Uses setValue on the main thread and postValue on other threads.
     */
    public void setPinValue(int flag) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            pinLiveData.setValue(flag);
        } else {
            pinLiveData.postValue(flag);
        }
    }


}
