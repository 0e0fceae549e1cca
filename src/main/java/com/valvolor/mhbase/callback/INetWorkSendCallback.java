/*
 * Reports only whether a send succeeded or failed, with no detail.
 */
package com.valvolor.mhbase.callback;

public interface INetWorkSendCallback {
     void onSuccess();
     void onFailed();
}
