/*
 * Holds a process-wide map from channel name to MutableLiveData, so separate components can post
 * and observe values by agreeing on a name. The single bus is created lazily when the holder class
 * is first loaded through getInstance.
 */
package app.util;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataBus {

    private final Map<String, MutableLiveData<Object>> channels;


    private static class SingletonHolder {
        private static final LiveDataBus instance = new LiveDataBus();

        private SingletonHolder() {
        }

        public static LiveDataBus getInstance() {
            return instance;
        }
    }

    /**
     * 使用单例模式获取总线对象。
     */
    public static LiveDataBus getInstance() {
        return SingletonHolder.getInstance();
    }

    private LiveDataBus() {
        channels = new HashMap<>();
    }

    private static final String TAG = "LiveDataBus";

    /**
     * 根据传入的 key 获取对应的 Channel。
     */
    public MutableLiveData<Object> getObjectChannel(String key) {
        return getChannel(key, Object.class);
    }

    /**
     * 根据传入的 key 获取对应的 MutableLiveData。
     */
    public <T> MutableLiveData<T> getChannel(String channelName, Class<T> type) {
        // A channel is created on first request and reused afterwards; the type argument only
        // shapes the unchecked cast, so one name requested with two types returns the same object.
        if (!channels.containsKey(channelName)) {
            Log.e(TAG, "getChannel: =====================================================");
            channels.put(channelName, new MutableLiveData<>());
        }
        return (MutableLiveData<T>) channels.get(channelName);
    }
}
