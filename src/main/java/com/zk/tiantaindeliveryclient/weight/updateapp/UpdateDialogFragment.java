/*
 * Shows the new version and its log from the manager's UpdateAppBean, and runs download and
 * install from a single button. That button follows mDownloading and mApk: the first click starts
 * the download, clicks are ignored while it runs, and once the file has arrived each click
 * installs it again. A failed download clears mDownloading, so the next click retries. A forced
 * update hides the close button and blocks cancelling.
 */
package com.zk.tiantaindeliveryclient.weight.updateapp;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zk.tiantaindeliveryclient.R;

import java.io.File;
import java.util.Locale;

/**
 * 更新对话框：显示新版本号和更新内容，点击升级后下载并安装；强制更新时不能关闭
 */
public class UpdateDialogFragment extends DialogFragment {

    /**
     * Set by showDialogFragment and not saved with the fragment state, so it is null after
     * recreation.
     */
    private UpdateAppManager mManager;
    private TextView mTvOk;
    /**
     * True from the start of a download until its success or error callback; it blocks a second
     * download.
     */
    private boolean mDownloading;
    /**
     * Once set, the button installs this file instead of downloading again.
     */
    private File mApk;

    void setManager(UpdateAppManager manager) {
        mManager = manager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.weight_BaseDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a manager there is no bean to show, so the dialog closes itself and returns no
        // view.
        if (mManager == null) {
            // 界面重建后没有更新信息，直接关闭
            dismissAllowingStateLoss();
            return null;
        }
        UpdateAppBean bean = mManager.getUpdateApp();
        View view = inflater.inflate(R.layout.weight_dialog_update, container, false);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(getString(R.string.weight_update_title, bean.getNewVersion()));
        ((TextView) view.findViewById(R.id.tv_update_log)).setText(bean.getUpdateLog());
        mTvOk = view.findViewById(R.id.tv_update_ok);
        GradientDrawable background = new GradientDrawable();
        // A 20dp corner radius converted to pixels; at density 3 that is 60px.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 20);
        background.setColor(mManager.themeColor != 0 ? mManager.themeColor : ContextCompat.getColor(requireContext(), R.color.weight_accent));
        mTvOk.setBackground(background);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApk != null) {
                    mManager.install(mApk);
                } else if (!mDownloading) {
                    download();
                }
            }
        });
        TextView tvClose = view.findViewById(R.id.tv_update_close);
        // A forced update makes the dialog non-cancelable, so back and outside touches do nothing
        // and onCancel never fires.
        if (bean.isConstraint()) {
            tvClose.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needed because dismiss does not trigger onCancel, so the listener would not
                    // otherwise hear about the close button.
                    notifyCancel();
                    dismiss();
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Width is 80% of the screen, for example 864px on a 1080px-wide display.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reached on back or outside touch when the dialog is cancelable.
        super.onCancel(dialog);
        notifyCancel();
    }

    private void notifyCancel() {
        if (mManager != null && mManager.dialogListener != null) {
            mManager.dialogListener.onUpdateNotifyDialogCancel(mManager.getUpdateApp());
        }
    }

    private void download() {
        mDownloading = true;
        // Starts the label at 0% before any progress arrives.
        mTvOk.setText(getString(R.string.weight_update_downloading, 0));
        mManager.download(new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                // Callbacks can arrive after the dialog is gone, and getString needs an attached
                // fragment, so the UI is only touched while the fragment is added.
                if (isAdded()) {
                    // progress 0.456 gives round(45.6) = 46%.
                    mTvOk.setText(getString(R.string.weight_update_downloading, Math.round(progress * 100)));
                }
            }

            @Override
            public void onResponse(File file) {
                mDownloading = false;
                // The file is kept and installed even if the dialog was already removed.
                mApk = file;
                if (isAdded()) {
                    mTvOk.setText(R.string.weight_update_install);
                }
                mManager.install(file);
            }

            @Override
            public void onError(String error) {
                // mApk stays null, so the next click starts a new download; the error goes to the
                // exception handler wrapped in an Exception.
                mDownloading = false;
                mManager.handleException(new Exception(String.format(Locale.ROOT, "download failed: %s", error)));
                if (isAdded()) {
                    mTvOk.setText(R.string.weight_update_retry);
                }
            }
        });
    }
}
