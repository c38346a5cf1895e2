/*
 * Base adapter for list-type views that holds the data list and leaves view recycling to
 * ViewHolder, so subclasses supply one row layout and bind each position in setUI.
 */
package com.zk.tiantaindeliveryclient.weight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器：子类给出条目布局并在 setUI 中绑定数据
 */
public abstract class BaseCommAdapter<T> extends BaseAdapter {

    protected List<T> mList;

    public BaseCommAdapter(List<T> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem is never reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses the same layout id, so any recycled view already carries a ViewHolder
        // that fits it.
        ViewHolder holder = ViewHolder.get(convertView, parent, getLayoutId());
        setUI(holder, position, parent.getContext());
        return holder.getConvertView();
    }

    protected abstract void setUI(ViewHolder holder, int pos, Context context);

    protected abstract int getLayoutId();
}
