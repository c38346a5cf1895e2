/*
 * A RecyclerView whose constructors all chain to the three-argument one, which turns nested
 * scrolling off so the list does not take part in nested scroll dispatch with an enclosing
 * scrolling view.
 */
package com.zk.tiantaindeliveryclient.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在滚动页面或列表条目里的 RecyclerView：不参与嵌套滑动，滑动交给外层页面
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }
}
