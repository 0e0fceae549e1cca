package lib.ui.drop.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.valvolor.xiaomo.R;

/**
 * Shared look and state of the drag-to-dismiss bubble (DropCover): bubble radius and paints, the
 * burst frames played when it is dragged out, the status bar height that screen coordinates are
 * shifted by, the tag of the dragged mark and whether a drag is going on.
 */
public class CoverConfig {
    public static int radius = DensityUtils.dp2px(10f);

    private static CoverConfig instance;

    private Paint paint;
    private TextPaint textPaint;
    private float textOffset;
    private int statusBarHeight;
    private Object tag;
    private boolean idle = true;
    private final int[] frameResIds = {R.drawable.drop_burst_1, R.drawable.drop_burst_2, R.drawable.drop_burst_3};

    public static synchronized CoverConfig getInstance() {
        if (instance == null) {
            instance = new CoverConfig();
        }
        return instance;
    }

    /** Builds the paints and reads the status bar height; later calls keep them. */
    public void init() {
        if (paint != null) {
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dp2px(12f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // baseline offset that centres the text vertically on the bubble
        textOffset = (fm.descent - fm.ascent) / 2 - fm.descent;
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public Paint getPaint() {
        return paint;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public float getTextOffset() {
        return textOffset;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int[] getFrameResIds() {
        return frameResIds;
    }

    public Object getTag() {
        return tag;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }
}
