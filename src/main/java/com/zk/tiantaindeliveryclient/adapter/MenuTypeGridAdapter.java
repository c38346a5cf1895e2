/*
 * Fills a grid of menu categories through BaseCommAdapter. getLayoutId gives item_menutype_main as
 * the layout for each cell. setUI fills the cell at pos with the category name and a circular
 * image, which GlideUtils loads from the item's img value.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.MenuTypeListBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.weight.adapter.BaseCommAdapter;
import com.zk.tiantaindeliveryclient.weight.adapter.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MenuTypeGridAdapter extends BaseCommAdapter<MenuTypeListBean.DataBean> {

    public MenuTypeGridAdapter(List<MenuTypeListBean.DataBean> mList) {
        super(mList);
    }

    @Override
    protected void setUI(ViewHolder holder, int pos, Context context) {
        MenuTypeListBean.DataBean item = getItem(pos);
        TextView mTvMenuName = (TextView) holder.getItemView(R.id.tv_menu_name);
        mTvMenuName.setText(item.getCategory_name());

        CircleImageView mCivMenu = (CircleImageView) holder.getItemView(R.id.civ_menu);
        // The image load uses the context passed into setUI, as this class stores none of its own.
        GlideUtils.with(context).displayImage(item.getImg(),mCivMenu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_menutype_main;
    }
}
