/*
 * Map message view; only the XML attribute constructor exists, so it inflates from layouts.
 */
package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 地图视图
 */
public class MapRenderView extends BaseMsgRenderView {

    public MapRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
