/*
 * Callback contract for the start, value changes and end of a RangeSeekBar drag.
 */
package widget;

/**
 * @for RagngeSeekbar的滑动监听
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
