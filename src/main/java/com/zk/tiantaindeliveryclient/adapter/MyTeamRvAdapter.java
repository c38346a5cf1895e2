/*
 * Binds one team member per row: the avatar loaded through GlideUtils, the nickname, a time, the
 * order count, the total amount, and a role label derived from the member's level code.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.MyTeamBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class MyTeamRvAdapter extends BaseQuickAdapter<MyTeamBean.DataBean, BaseViewHolder> {
    public MyTeamRvAdapter(int layoutResId, @Nullable List<MyTeamBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean.DataBean item) {
        GlideUtils.with(mContext).displayImage(item.getHeadimg(), helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_time,item.getCtime())
                .setText(R.id.tv_order_num,item.getShopnum()+"")
                .setText(R.id.tv_order_money,item.getAllamount()+"")
        ;
        TextView tvType = helper.getView(R.id.tv_type);
        String flag = item.getBlevel();
        // Levels "1", "2" and "3" map to the three role labels. Any other level leaves tvType
        // untouched, so a recycled row keeps the label from its previous item.
        if(flag.equals("1")){

            tvType.setText("总经理CEO");

        }else if(flag.equals("2")){

            tvType.setText("业务经理");

        }else if(flag.equals("3")){

            tvType.setText("业务员");

        }
    }
}
