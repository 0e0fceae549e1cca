package com.leo.mhlogin.ui.widget;

import android.content.Context;

import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's emoji set: each emoji is sent as its code ("[emoji1]") and shown from its drawable.
 */
public class EmojiManager {

    private static final int[] EMOJI_RES = {R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4};

    private static EmojiManager instance;

    private final Map<String, Integer> emojis = new LinkedHashMap<>();

    private EmojiManager() {
        for (int i = 0; i < EMOJI_RES.length; i++) {
            emojis.put("[emoji" + (i + 1) + "]", EMOJI_RES[i]);
        }
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new EmojiManager();
        }
    }

    public static EmojiManager getInstance() {
        init(null);
        return instance;
    }

    public List<String> getCodes() {
        return new ArrayList<>(emojis.keySet());
    }

    /** 0 for a code not in the set. */
    public int getResId(String code) {
        Integer res = emojis.get(code);
        return res == null ? 0 : res;
    }
}
