/*
 * Callback that reports an error, a timeout, or success with a result.
 */
package app.timeout;

/**
 * 超时回调接口
 */
public interface TimeoutCallback<T> {
    void onError();

    void onTimeout();

    void onSuccess(T t);
}
