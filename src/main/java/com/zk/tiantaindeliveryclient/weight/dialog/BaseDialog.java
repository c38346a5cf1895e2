/*
 * Wraps AppCompatDialog with a fluent Builder that collects a content view, gravity, animation and
 * click listeners, then applies them to a single dialog in create(). The self-typed B parameter
 * lets subclass builders chain these setters and still get their own type back. create() builds
 * the dialog only once; listeners registered before it wait in mClickArray and are bound then,
 * while later ones are bound immediately.
 */
package com.zk.tiantaindeliveryclient.weight.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.zk.tiantaindeliveryclient.R;

/**
 * 通用对话框：由 Builder 设置布局、位置、动画和点击事件后创建
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 对话框内控件的点击监听
     */
    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private View mContentView;
        private int mGravity = Gravity.CENTER;
        private int mAnimStyle;
        private final SparseArray<OnClickListener> mClickArray = new SparseArray<>();
        private BaseDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout without attaching keeps the layout's own
            // width and height as LayoutParams, which create() reads.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
            return (B) this;
        }

        public View getContentView() {
            return mContentView;
        }

        /**
         * 对话框在屏幕上的位置，例如 Gravity.BOTTOM
         */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        /**
         * 进出动画样式
         */
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setOnClickListener(int id, OnClickListener listener) {
            // A second listener for the same id replaces the first in the array.
            mClickArray.put(id, listener);
            if (mDialog != null) {
                bindClick(id, listener);
            }
            return (B) this;
        }

        public B setTextColor(int id, int color) {
            ((TextView) mContentView.findViewById(id)).setTextColor(color);
            return (B) this;
        }

        public BaseDialog create() {
            // Later calls return the same dialog, so gravity or animation changes made after the
            // first create() are not applied.
            if (mDialog != null) {
                return mDialog;
            }
            mDialog = new BaseDialog(mContext, R.style.weight_BaseDialogTheme);
            mDialog.setContentView(mContentView);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = mGravity;
                ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
                // 顶部、底部弹出时铺满屏幕宽度，其余按布局自身宽度
                boolean edge = mGravity == Gravity.BOTTOM || mGravity == Gravity.TOP;
                // Only exact TOP or BOTTOM counts as an edge: Gravity.BOTTOM |
                // Gravity.CENTER_HORIZONTAL falls back to the layout's own width.
                params.width = edge || lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // 0 leaves the window's animation attribute as it already was.
                if (mAnimStyle != 0) {
                    params.windowAnimations = mAnimStyle;
                }
                window.setAttributes(params);
            }
            for (int i = 0; i < mClickArray.size(); i++) {
                bindClick(mClickArray.keyAt(i), mClickArray.valueAt(i));
            }
            return mDialog;
        }

        private void bindClick(int id, final OnClickListener listener) {
            View view = mContentView.findViewById(id);
            if (view != null) {
                // Ids missing from the content view are skipped silently; the listener gets
                // mDialog as it stands at click time.
                view.setOnClickListener(v -> listener.onClick(mDialog, v));
            }
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }
    }
}
