/*
 * Stands in for com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration (SimpleItemDecoration,
 * not served by any registry): draws a grid's dividers, the vertical one between the columns and the horizontal
 * one between the rows, each as thick as its drawable's intrinsic size.
 */
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mVerticalDivider;
    private final Drawable mHorizontalDivider;
    private final int mNumColumns;

    public GridDividerItemDecoration(Drawable verticalDivider, Drawable horizontalDivider, int numColumns) {
        mVerticalDivider = verticalDivider;
        mHorizontalDivider = horizontalDivider;
        mNumColumns = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasRightDivider(position)) {
            outRect.right = mVerticalDivider.getIntrinsicWidth();
        }
        if (hasBottomDivider(position, state)) {
            outRect.bottom = mHorizontalDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasRightDivider(position)) {
                mVerticalDivider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + mVerticalDivider.getIntrinsicWidth(), child.getBottom());
                mVerticalDivider.draw(canvas);
            }
            if (hasBottomDivider(position, state)) {
                mHorizontalDivider.setBounds(child.getLeft(), child.getBottom(),
                        child.getRight(), child.getBottom() + mHorizontalDivider.getIntrinsicHeight());
                mHorizontalDivider.draw(canvas);
            }
        }
    }

    private boolean hasRightDivider(int position) {
        return (position + 1) % mNumColumns != 0;
    }

    private boolean hasBottomDivider(int position, RecyclerView.State state) {
        return position + mNumColumns < state.getItemCount();
    }
}
