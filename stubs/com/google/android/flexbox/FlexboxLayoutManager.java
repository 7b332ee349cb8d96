// Stand-in for the flexbox library, written for this project: a RecyclerView.LayoutManager that lays
// items left to right, wraps to a new row when the width is used up, shares a row's spare width among
// its items by their flex grow and (AlignItems.STRETCH) stretches them to the row's height.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexWrap = FlexWrap.WRAP;
    private int alignItems = AlignItems.STRETCH;
    private int scrollOffset;
    private int contentHeight;

    /**
     * Any value but WRAP keeps all items on one row here; the library throws for WRAP_REVERSE.
     */
    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    /** Items are always laid out as FlexDirection.ROW. */
    public void setFlexDirection(int flexDirection) {
    }

    /**
     * Only STRETCH has an effect; other values leave items at their measured height at the row's
     * top, where the library also honours FLEX_START, FLEX_END, CENTER and BASELINE.
     */
    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    /** Rows always start at the left, as JustifyContent.FLEX_START. */
    public void setJustifyContent(int justifyContent) {
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is laid out on each pass and none is recycled on scroll, unlike the library,
        // which lays out only the items in view.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = outerWidth(child);
            if (flexWrap == FlexWrap.WRAP && !row.isEmpty() && rowWidth + childWidth > width) {
                top += layoutRow(row, width - rowWidth, top);
                row.clear();
                rowWidth = 0;
            }
            // Items are never shrunk: one wider than the row runs past its edge, where the library
            // shrinks items by their flex shrink, 1 by default.
            row.add(child);
            rowWidth += childWidth;
        }
        if (!row.isEmpty()) {
            top += layoutRow(row, width - rowWidth, top);
        }
        contentHeight = top - getPaddingTop();
        int maxOffset = Math.max(0, contentHeight - visibleHeight());
        scrollOffset = Math.min(scrollOffset, maxOffset);
        offsetChildrenVertical(-scrollOffset);
    }

    /** Lays one row at top, giving it the spare width by flex grow; returns the row's height. */
    private int layoutRow(List<View> row, int spare, int top) {
        float totalGrow = 0;
        int rowHeight = 0;
        for (View child : row) {
            totalGrow += ((LayoutParams) child.getLayoutParams()).flexGrow;
            rowHeight = Math.max(rowHeight, outerHeight(child));
        }
        int left = getPaddingLeft();
        float grown = 0;
        int given = 0;
        for (View child : row) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int extra = 0;
            if (spare > 0 && totalGrow > 0) {
                grown += lp.flexGrow;
                extra = Math.round(spare * grown / totalGrow) - given;
                given += extra;
            }
            int height = child.getMeasuredHeight();
            if (alignItems == AlignItems.STRETCH) {
                height += rowHeight - outerHeight(child);
            }
            if (extra > 0 || height != child.getMeasuredHeight()) {
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
            int right = left + outerWidth(child);
            layoutDecoratedWithMargins(child, left, top, right, top + outerHeight(child));
            left = right;
        }
        return rowHeight;
    }

    private int outerWidth(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - visibleHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private float flexGrow;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }
    }
}
