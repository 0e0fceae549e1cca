package com.valvolor.mhbase.callback;

/**
 * Delivers one incoming message as a type code and its raw payload.
 */
public interface INetCommCallback {
    void onCommDataReceived(int type, byte[] data);
}
