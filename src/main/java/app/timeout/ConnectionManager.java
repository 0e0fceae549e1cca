package app.timeout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 请求超时管理: requests waiting for a reply, keyed by sequence number. A check once a second
 * times out those older than their limit.
 */
public class ConnectionManager {
    private static ConnectionManager instance = new ConnectionManager();
    private final Map<Short, TimeoutTask> tasks = new ConcurrentHashMap<>();
    private ScheduledExecutorService checker;
    private volatile boolean connected;

    public static ConnectionManager getInstance() {
        return instance;
    }

    public synchronized void addTimeoutTask(short seqNo, TimeoutTask task) {
        if (task == null) {
            return;
        }
        tasks.put(seqNo, task);
        if (checker == null) {
            checker = Executors.newSingleThreadScheduledExecutor();
            checker.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    checkTimeouts(System.currentTimeMillis());
                }
            }, 1, 1, TimeUnit.SECONDS);
        }
    }

    public TimeoutTask removeTimeoutTask(short seqNo) {
        return tasks.remove(seqNo);
    }

    public void checkTimeouts(long now) {
        List<TimeoutTask> expired = new ArrayList<>();
        for (Iterator<Map.Entry<Short, TimeoutTask>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
            TimeoutTask task = it.next().getValue();
            if (now - task.getStartTime() >= task.getTimeoutMillis()) {
                it.remove();
                expired.add(task);
            }
        }
        for (TimeoutTask task : expired) {
            try {
                task.onTimeout();
            } catch (RuntimeException e) {
                // one failing callback must not stop the periodic check
                e.printStackTrace();
            }
        }
    }

    public void onConnected() {
        connected = true;
    }

    /**
     * Several connections share the table, so waiting requests are left to their timeouts.
     */
    public void onDisconnected() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** 停止检查并丢弃所有请求 */
    public synchronized void reset() {
        tasks.clear();
        if (checker != null) {
            checker.shutdownNow();
            checker = null;
        }
        connected = false;
    }
}
