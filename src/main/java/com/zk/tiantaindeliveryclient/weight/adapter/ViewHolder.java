/*
 * Caches a row's root view and its child views by id, storing itself as the root's tag so a
 * recycled row gives back the same holder.
 */
package com.zk.tiantaindeliveryclient.weight.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseCommAdapter 的条目缓存：保存条目视图及其中按 id 查到的子视图
 */
public class ViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    private ViewHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    /**
     * 复用 convertView 上的 ViewHolder，没有则按布局新建
     */
    static ViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
        // Assumes the recycled view was created by this method, since only the constructor sets
        // the tag.
        return (ViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    public View getItemView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Each id is looked up once per row and served from the array afterwards.
            mViews.put(viewId, view);
        }
        return view;
    }
}
