/*
 * Modal privacy prompt that can only be closed through its two buttons: back and outside taps are
 * disabled, and each button dismisses the dialog before calling the matching OnCloseListener
 * method.
 */
package com.zk.tiantaindeliveryclient.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.zk.tiantaindeliveryclient.R;

/**
 * 首次启动时的隐私政策对话框：必须选择"不同意并退出"或"同意"
 */
public class PrivacyPolicyDialog extends Dialog {

    private final OnCloseListener mListener;

    public PrivacyPolicyDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weight_dialog_privacy_policy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_privacy_exit).setOnClickListener(v -> {
            dismiss();
            // mListener is called without a null check, so the constructor needs a non-null
            // listener.
            mListener.onClickExit(this);
        });
        findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> {
            dismiss();
            mListener.onClickAgree(this);
        });
    }

    public interface OnCloseListener {

        void onClickExit(PrivacyPolicyDialog dialog);

        void onClickAgree(PrivacyPolicyDialog dialog);
    }
}
