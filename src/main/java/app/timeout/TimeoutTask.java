/*
 * Abstract base that records a timeout length and the time the task was created, both in
 * milliseconds, and leaves the callback methods to subclasses. Because it implements the raw
 * callback type, onSuccess receives an Object.
 */
package app.timeout;

/**
 * 超时任务基类
 */
public abstract class TimeoutTask implements TimeoutCallback{
    private long timeoutMillis;
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public TimeoutTask(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.startTime = System.currentTimeMillis();
    }
    public TimeoutTask() {
        this.timeoutMillis = 8000; // 默认 8 秒
        this.startTime = System.currentTimeMillis();
    }
}
