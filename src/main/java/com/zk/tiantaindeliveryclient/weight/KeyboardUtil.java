/*
 * Shows a bottom-anchored, undimmed dialog with a digit keypad that edits the text of whichever
 * TextView was last passed to attachTo. Each attach marks the input fresh, so the first digit or
 * delete starts from an empty value instead of editing the old one; later keys append or trim, up
 * to five characters. OK dismisses and calls OnOkClick, while the cancel key, back and outside
 * taps all cancel the dialog and reach onCancelClick through its cancel listener.
 */
package com.zk.tiantaindeliveryclient.weight;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zk.tiantaindeliveryclient.R;

/**
 * 数字键盘：从屏幕底部弹出，把输入的数量直接写到绑定的 TextView 上
 */
public class KeyboardUtil {

    /** 数量最多位数 */
    private static final int MAX_LENGTH = 5;
    private static final int[] KEY_IDS = {R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4, R.id.tv_key_5,
            R.id.tv_key_6, R.id.tv_key_7, R.id.tv_key_8, R.id.tv_key_9, R.id.tv_key_0};

    private final Dialog mDialog;
    /**
     * Set by attachTo, the only place this class shows the dialog, so it is non-null whenever a
     * key can be pressed.
     */
    private TextView mTarget;
    /** 首次按键替换原来的数量，之后追加 */
    private boolean mFresh;
    private OnOkClick mOnOkClick;
    private onCancelClick mOnCancelClick;

    /**
     * @param isRandom 不用：数字键按布局的顺序排列
     */
    public KeyboardUtil(Activity activity, boolean isRandom) {
        mDialog = new Dialog(activity, R.style.weight_BaseDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.weight_keyboard, null);
        for (int i = 0; i < KEY_IDS.length; i++) {
            TextView key = view.findViewById(KEY_IDS[i]);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The digit comes from the key's own label text, so the order of KEY_IDS does
                    // not affect what is typed.
                    input(((TextView) v).getText());
                }
            });
        }
        view.findViewById(R.id.tv_key_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        view.findViewById(R.id.tv_key_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mOnOkClick != null) {
                    mOnOkClick.onOkClick();
                }
            }
        });
        view.findViewById(R.id.tv_key_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so the cancel listener below fires for this key
                // as well.
                mDialog.cancel();
            }
        });

        mDialog.setContentView(view);
        // 返回键、点外部或取消键都按取消处理
        mDialog.setOnCancelListener(dialog -> {
            if (mOnCancelClick != null) {
                mOnCancelClick.onCancellClick();
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0f);
        }
    }

    /**
     * 绑定要输入数量的 TextView 并弹出键盘
     */
    public void attachTo(TextView textView) {
        mTarget = textView;
        mFresh = true;
        mDialog.show();
    }

    private void input(CharSequence digit) {
        String text = mFresh ? "" : mTarget.getText().toString();
        mFresh = false;
        // Rejects a sixth character and a leading zero. Example: target shows 38, attachTo, press
        // 7 then 5: the first press starts from empty and gives 7, the second appends and gives
        // 75.
        if (text.length() >= MAX_LENGTH || (text.isEmpty() && "0".contentEquals(digit))) {
            return;
        }
        mTarget.setText(text + digit);
    }

    private void delete() {
        String text = mFresh ? "" : mTarget.getText().toString();
        mFresh = false;
        // On a fresh attach this clears the whole value; otherwise it drops the last character,
        // and empty text stays empty.
        mTarget.setText(text.isEmpty() ? "" : text.substring(0, text.length() - 1));
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        mOnOkClick = onOkClick;
    }

    public void setOnCancelClick(onCancelClick onCancelClick) {
        mOnCancelClick = onCancelClick;
    }

    public interface OnOkClick {
        void onOkClick();
    }

    public interface onCancelClick {
        void onCancellClick();
    }
}
