/*
 * Centered confirm-or-cancel dialog for removing a cart item, built on BaseDialog's builder.
 */
package com.zk.tiantaindeliveryclient.weight.dialog;

import android.app.Activity;

import com.zk.tiantaindeliveryclient.R;

/**
 * 购物车删除商品确认对话框
 */
public final class CardRemoveDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener mListener;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.weight_dialog_card_remove);
            // Cancel always dismisses without consulting mListener.
            setOnClickListener(R.id.tv_remove_cancel, (dialog, view) -> dialog.dismiss());
            setOnClickListener(R.id.tv_remove_confirm, (dialog, view) -> {
                // With a listener set, confirming does not dismiss; onConfirm receives the dialog
                // and must close it itself.
                if (mListener != null) {
                    mListener.onConfirm(dialog);
                } else {
                    dialog.dismiss();
                }
            });
        }

        /**
         * Can be set after the dialog is created, since the confirm handler reads mListener at
         * click time.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 确认删除
         */
        void onConfirm(BaseDialog dialog);
    }
}
