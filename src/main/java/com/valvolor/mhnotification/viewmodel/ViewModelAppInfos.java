/*
 * Loads the list of app entries off the main thread and publishes it through a LiveData held in a
 * static field, so every instance shares it. loadAppInfos hands a worker task on the BManager pool
 * this object as its listener. When the task reports a new list, onListenerListChanged posts it to
 * the main looper, because LiveData.setValue must be called on the main thread.
 */
package com.valvolor.mhnotification.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhnotification.AppInfo;
import com.valvolor.mhnotification.IListenerListChanged;
import com.valvolor.mhnotification.InitRunnable;
import com.valvolor.mhnotification.NoticeManager;

import java.util.List;

public class ViewModelAppInfos extends ViewModel implements IListenerListChanged {
    public static MutableLiveData<List<AppInfo>> listMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<AppInfo>> getListMutableLiveData(){

        return  listMutableLiveData;
    }

    //提前加载app数据
    public void loadAppInfos(){
        InitRunnable initRunnable = new InitRunnable(NoticeManager.getInstance().getmApplication(),this);
        BManager.getInstance().getPool().execute(initRunnable);
    }

    @Override
    public void onListenerListChanged(final List<AppInfo> newlist) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listMutableLiveData.setValue(newlist);
            }
        });
    }
}
