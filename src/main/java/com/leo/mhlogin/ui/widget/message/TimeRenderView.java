/*
 * Shows a message timestamp in one TextView: inflater builds the view from its layout without
 * attaching it to the parent, onFinishInflate caches the text view, and setTime writes a formatted
 * date into it, so setTime works only after inflation.
 */
package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.file.TimeFormatUtils;

import com.valvolor.xiaomo.R;

import java.util.Date;

public class TimeRenderView  extends LinearLayout {

    private TextView time_title;

    public TimeRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TimeRenderView inflater(Context context, ViewGroup viewGroup) {
        return (TimeRenderView) LayoutInflater.from(context).inflate(R.layout.tt_message_title_time,viewGroup, false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        time_title=(TextView)findViewById(R.id.time_title);
    }

    public void setTime(Integer time){
        // time is in seconds
        long ltime =  time.intValue();
        // The seconds value is widened to long before multiplying, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms without int overflow; a null time throws on intValue.
        ltime=ltime*1000;
        Date date=new Date(ltime);
        time_title.setText(TimeFormatUtils.formatDate(date));
    }
}
