package com.mogujie.tt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native "security" library (libsecurity.so, not served by any registry) that
 * encrypts chat text before it is sent and decrypts it on receipt. This replacement is a plain
 * reversible transform: UTF-8 bytes XOR a fixed key, then Base64; DecryptMsg undoes it.
 */
public class Security {
    private static final byte[] KEY = "tt-im-stand-in".getBytes(StandardCharsets.US_ASCII);
    private static Security instance;

    public static synchronized Security getInstance() {
        if (instance == null) {
            instance = new Security();
        }
        return instance;
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }

    public byte[] EncryptMsg(String strMsg) {
        return Base64.encode(xor(strMsg.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public byte[] DecryptMsg(String strMsg) {
        return xor(Base64.decode(strMsg, Base64.NO_WRAP));
    }
}
