/*
 * Builds a centered message dialog on BaseDialog's builder, caching its title, message, button and
 * separator views so the setters can change them before or after showing. Both buttons go through
 * mListener when one is set and otherwise just dismiss; the default onCancel also dismisses, so
 * implementers only need onConfirm.
 */
package com.zk.tiantaindeliveryclient.weight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zk.tiantaindeliveryclient.R;

/**
 * 消息对话框：标题、内容、确定和取消按钮
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private final View mLineView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.weight_dialog_message);
            mTitleView = getContentView().findViewById(R.id.tv_ui_title);
            mMessageView = getContentView().findViewById(R.id.tv_ui_message);
            mConfirmView = getContentView().findViewById(R.id.tv_ui_confirm);
            mCancelView = getContentView().findViewById(R.id.tv_ui_cancel);
            // The separator line is hidden and shown together with the cancel button by setCancel.
            mLineView = getContentView().findViewById(R.id.v_ui_line);
            setOnClickListener(R.id.tv_ui_confirm, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(BaseDialog dialog, View view) {
                    // The listener is read at click time, so setListener works before or after
                    // create(); with a listener, confirming leaves the dialog open unless
                    // onConfirm dismisses it.
                    if (mListener != null) {
                        mListener.onConfirm(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            setOnClickListener(R.id.tv_ui_cancel, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(BaseDialog dialog, View view) {
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        /**
         * 标题为空时隐藏
         */
        public Builder setTitle(CharSequence title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            // The message view stays visible even when the text is empty.
            mMessageView.setText(message);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * 传 null 时隐藏取消按钮
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // Only null hides the button; an empty string leaves a blank but visible cancel
            // button, unlike setTitle, which hides on empty.
            int visibility = text == null ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mLineView.setVisibility(visibility);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 点击确定
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消，默认关闭对话框
         */
        default void onCancel(BaseDialog dialog) {
            // An override that does not call dismiss leaves the dialog open after cancel.
            dialog.dismiss();
        }
    }
}
