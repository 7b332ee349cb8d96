/*
 * Holds two values, the left never above the right and both in 0-100, and draws them as thumbs on
 * a horizontal track. xOf maps a value to an x between the paddings, and the touch code maps x
 * back the same way. setValue sets both from code without telling the listener; touches move one
 * thumb and report through the listener. Each gesture must start with ACTION_DOWN, which picks the
 * thumb that later MOVE events change.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs on a 0-100 track. The values map onto the width between the left and
 * right padding.
 */
public class RangeSeekBar extends View {
    private static final float MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes, converted from dp once in the constructor.
     */
    private final float thumbRadius;
    private final float trackHeight;
    private final float borderWidth;
    private float leftValue = 0;
    private float rightValue = MAX;
    /**
     * The thumb being dragged: true left, false right.
     */
    private boolean touchLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(10);
        trackHeight = dp(3);
        borderWidth = dp(1);
        // without padding from the layout the thumbs at both ends would be cut in half
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            // At density 2 the pad is (int)(20 + 2) = 22 px per side, room for half a thumb and
            // its border.
            int pad = (int) (thumbRadius + borderWidth);
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Places both thumbs (each clamped to 0-100, the left one never past the right one) without
     * telling the listener.
     */
    public void setValue(float left, float right) {
        // Clamp, then swap: setValue(80, 20) stores 20 and 80, and setValue(-5, 150) stores 0 and
        // 100.
        float l = clamp(left);
        float r = clamp(right);
        if (l > r) {
            float t = l;
            l = r;
            r = t;
        }
        leftValue = l;
        rightValue = r;
        invalidate();
    }

    private static float clamp(float value) {
        // NaN fails every comparison, so it is tested first and becomes 0.
        if (Float.isNaN(value) || value < 0) {
            return 0;
        }
        return value > MAX ? MAX : value;
    }

    private float trackWidth() {
        // At least 1, so the touch mapping never divides by zero before layout or when the
        // paddings fill the view.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float xOf(float value) {
        // With paddings of 22 and a width of 444 the track is 400, and value 25 gives 22 + 400 *
        // 25 / 100 = 122.
        return getPaddingLeft() + trackWidth() * value / MAX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit it asks for 200 dp; otherwise it takes the size offered.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) dp(200) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) dp(40), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = xOf(leftValue);
        float right = xOf(rightValue);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#DDDDDD"));
        // Grey spans the whole track; the red bar drawn next covers only the range between the
        // thumbs.
        canvas.drawRect(getPaddingLeft(), cy - trackHeight / 2, getWidth() - getPaddingRight(), cy + trackHeight / 2, paint);
        paint.setColor(Color.parseColor("#EA3821"));
        canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, paint);

        drawThumb(canvas, left, cy);
        drawThumb(canvas, right, cy);
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.parseColor("#AAAAAA"));
        canvas.drawCircle(cx, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(leftValue));
                float toRight = Math.abs(x - xOf(rightValue));
                // on a tie (thumbs on one spot) the side of the touch decides
                touchLeft = toLeft < toRight || (toLeft == toRight && x < xOf(leftValue));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchLeft);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Inverse of xOf: x 122 on the example track gives (122 - 22) / 400 * 100 = 25;
                // beyond the ends it clamps to 0 or 100.
                float value = clamp((x - getPaddingLeft()) / trackWidth() * MAX);
                if (touchLeft) {
                    // A thumb stops at the other one instead of crossing it.
                    leftValue = Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                invalidate();
                if (listener != null) {
                    // Sent on every MOVE, with true marking a change made by the finger rather
                    // than by setValue.
                    listener.onRangeChanged(this, leftValue, rightValue, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    // Hands touch interception back to the parents once the gesture ends.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touchLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
