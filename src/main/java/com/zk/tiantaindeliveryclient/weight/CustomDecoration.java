/*
 * Draws a divider drawable in the gap between adjacent items of a horizontal RecyclerView,
 * skipping the item at the adapter's last position. getItemOffsets reserves mSize pixels to the
 * right of every other item, and onDraw paints the drawable into exactly that gap, running from
 * the list's top padding to its bottom padding with mInset taken off each end.
 */
package com.zk.tiantaindeliveryclient.weight;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表(orientation 0，唯一用到的一种)的分割线：画在相邻条目之间，
 * inset 为分割线两端缩进的像素
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mInset;
    /** 分割线粗细，取图片的固有宽，至少 1px */
    private final int mSize;

    public CustomDecoration(Fragment fragment, int orientation, int drawableId, int inset) {
        mDivider = ContextCompat.getDrawable(fragment.requireContext(), drawableId);
        mInset = inset;
        // Drawables without an intrinsic width report -1, so the max keeps both the reserved gap
        // and the drawn divider at least 1px wide.
        mSize = Math.max(1, mDivider.getIntrinsicWidth());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's right edge, past its margin, plus its current translation, so
            // the divider moves with item animations instead of staying at the resting position.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, parent.getPaddingTop() + mInset,
                    left + mSize, parent.getHeight() - parent.getPaddingBottom() - mInset);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter nothing counts as last, so every item gets a divider.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
