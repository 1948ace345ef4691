/*
 * Stands in for com.devsmart.android.ui.HorizontalListView (devsmart's horizontal list view, not served by any
 * registry): an AdapterView that lays its adapter's views out left to right in one row, scrolled by dragging
 * sideways. Only what ProductsActivity uses: inflation from XML and setAdapter.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mMaxScrollX;
    private float mDownX;
    private float mLastX;
    private final int mTouchSlop;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unlike devsmart's view, this stub registers no data set observer. notifyDataSetChanged
        // therefore neither adds nor removes children; only another setAdapter call rebuilds them.
        mAdapter = adapter;
        removeAllViewsInLayout();
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (getChildCount() == 0) {
            // Builds every item view at once with no recycling, whereas devsmart's view adds only
            // the views that fit on screen.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                addViewInLayout(mAdapter.getView(i, null, this), -1,
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
            }
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            int childTop = (height - child.getMeasuredHeight()) / 2;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        mMaxScrollX = Math.max(0, x - (right - left));
        scrollTo(Math.min(getScrollX(), mMaxScrollX), 0);
    }

    /* Takes the gesture over from a child once it moves sideways, so taps still reach the children. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mLastX = mDownX;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(Math.max(0, Math.min(mMaxScrollX, getScrollX() + (int) (mLastX - ev.getX()))), 0);
        }
        mLastX = ev.getX();
        return true;
    }
}
