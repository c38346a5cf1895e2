package com.zk.tiantaindeliveryclient.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：画在相邻条目之间，orientation 与 LinearLayoutManager 一致(0 横向，1 纵向)，
 * inset 为分割线两端缩进的像素
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    private final int mInset;
    /** 分割线粗细，取图片的固有宽(横向)或高(纵向)，至少 1px */
    private final int mSize;

    public CustomDecoration(Fragment fragment, int orientation, int drawableId, int inset) {
        this(fragment.requireContext(), orientation, drawableId, inset);
    }

    public CustomDecoration(Context context, int orientation, int drawableId, int inset) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
        mInset = inset;
        int size = orientation == RecyclerView.HORIZONTAL ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
        mSize = Math.max(1, size);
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
            if (mOrientation == RecyclerView.HORIZONTAL) {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop() + mInset,
                        left + mSize, parent.getHeight() - parent.getPaddingBottom() - mInset);
            } else {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft() + mInset, top,
                        parent.getWidth() - parent.getPaddingRight() - mInset, top + mSize);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
