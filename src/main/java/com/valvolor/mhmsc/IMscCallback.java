/*
 * Hooks that MscManager calls to send notices, run its encoder and report projection status.
 */
package com.valvolor.mhmsc;

public interface IMscCallback {
    void onaSyncSendReqMirrorStart();
    void onaSyncSendReqMirrorStop();
    void onaSyncSendScreenOrientation(int cmd, byte data);
    void onCommitRunnable(Runnable runnable);
    void onVideoSend(byte[] data, int dataTotalSize);
    void onSetProjectionStatus(int status);

}
