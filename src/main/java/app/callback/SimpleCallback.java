/*
 * Callback with no arguments: one method for success, one for failure.
 */
package app.callback;

/**
 * 简单回调接口
 */
public interface SimpleCallback {
    void onSuccess();

    void onFailure();
}
