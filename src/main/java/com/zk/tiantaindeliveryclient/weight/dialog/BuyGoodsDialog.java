/*
 * Preconfigures a BaseDialog builder as a bottom sheet with the bottom animation, caching its
 * title and subtitle views and making the close control dismiss the dialog.
 */
package com.zk.tiantaindeliveryclient.weight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zk.tiantaindeliveryclient.R;

/**
 * 多规格商品加购对话框：商品图、名称、副标题和规格列表(my_recycler)
 */
public final class BuyGoodsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mSubTitleView;

        public Builder(Context context) {
            super(context);
            // Must come before the lookups below, since getContentView returns null until a layout
            // is inflated.
            setContentView(R.layout.weight_dialog_buy_goods);
            // Exact BOTTOM gravity also makes BaseDialog size the window to the full screen width.
            setGravity(Gravity.BOTTOM);
            setAnimStyle(R.style.BottomAnimStyle);
            mTitleView = getContentView().findViewById(R.id.tv_title);
            mSubTitleView = getContentView().findViewById(R.id.tv_sub_title);
            setOnClickListener(R.id.tv_buy_close, (dialog, view) -> dialog.dismiss());
        }

        public Builder setTitleMessage(String title) {
            mTitleView.setText(title);
            return this;
        }

        /**
         * 副标题为空时隐藏
         */
        public Builder setTitleSubMessage(String subTitle) {
            mSubTitleView.setText(subTitle);
            mSubTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
