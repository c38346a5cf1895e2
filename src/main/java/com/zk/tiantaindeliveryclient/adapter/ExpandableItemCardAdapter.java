/*
 * Registers two row layouts for a multi-type list, keyed by each MultiItemEntity's item type: 0
 * uses the card title layout and 1 the goods layout. convert binds nothing, so every row shows its
 * layout as inflated.
 */
package com.zk.tiantaindeliveryclient.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zk.tiantaindeliveryclient.R;

import java.util.List;

public class ExpandableItemCardAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match what the entities return as their item type, or their rows get no
     * registered layout.
     */
    public static final int TYPE_LEVEL_PARENT = 0;
    public static final int TYPE_LEVEL_CHILD = 1;

    public ExpandableItemCardAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_PARENT, R.layout.item_card_title);
        addItemType(TYPE_LEVEL_CHILD, R.layout.item_card_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    }
}
