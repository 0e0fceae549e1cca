package com.mogujie.tt;

/**
 * Java side of the native "security" library that encrypts chat text (and passwords) on send
 * and decrypts it on receive.
 */
public class Security {
    static {
        System.loadLibrary("security");
    }

    private static Security instance;

    public static synchronized Security getInstance() {
        if (instance == null) {
            instance = new Security();
        }
        return instance;
    }

    public native byte[] DecryptMsg(String strMsg);

    public native byte[] EncryptMsg(String strMsg);

    public native byte[] EncryptPass(String strPass);
}
