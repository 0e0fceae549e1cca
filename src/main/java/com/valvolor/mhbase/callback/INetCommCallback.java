package com.valvolor.mhbase.callback;

/**
 * Delivers one incoming message as a type code and its raw payload.
 */
public interface INetCommCallback {
    void onCommDataReceived(int type, byte[] data);

    /**
     * The name the native bridge (Reflection) calls.
     */
    default void f(int type, byte[] data) {
        onCommDataReceived(type, data);
    }
}
