/*
 * Draws a dark disc, a grey ring, a red progress arc and centred white text, all sized by the
 * view's smaller side. The setters clamp and store their values in volatile fields and call
 * postInvalidate, so a background thread can drive the view while onDraw reads the values on the
 * UI thread.
 */
package myself;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise from the top to the progress (of 100), with a short text in its
 * middle (the loading screen's countdown).
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private final int defaultSize;
    private volatile int progress;
    private volatile String text = "";

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = dp(3);
        // This is the size when the layout gives no exact size; resolveSize in onMeasure shrinks
        // it to an AT_MOST limit.
        defaultSize = (int) dp(40);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Progress from 0 to 100; may be called from any thread.
     */
    public void setProgress(int progress) {
        // E.g. 130 is stored as 100 and -5 as 0, keeping the arc within one full turn.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke width is subtracted so the ring's outer edge stays inside the view; a
        // 40dp view gives 20dp minus 1.5dp, a radius of 18.5dp.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        if (radius <= 0) {
            return;
        }
        // a dark disc keeps the white text readable over any picture
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(Color.parseColor("#EA3821"));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Android angles run clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock; a
        // progress of 50 sweeps 180 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs on cy, instead
        // of putting the baseline there.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
