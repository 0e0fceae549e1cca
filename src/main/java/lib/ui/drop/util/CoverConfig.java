package lib.ui.drop.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.valvolor.xiaomo.R;

/**
 * Shared drawing state of the unread bubble cover: paints, radius, status bar height, the tag of
 * the bubble being dragged and the frames of its burst.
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
    private final int[] frameResIds = {R.drawable.icon};

    public static synchronized CoverConfig getInstance() {
        if (instance == null) {
            instance = new CoverConfig();
        }
        return instance;
    }

    /**
     * Builds the paints once; later calls keep them.
     */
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
        // Shifts the baseline so the text is centred on the bubble.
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

    public Object getTag() {
        return tag;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public int[] getFrameResIds() {
        return frameResIds;
    }
}
