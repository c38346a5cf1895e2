/*
 * Replaces a view in its parent with a FrameLayout that holds it, then switches between that
 * content and layouts for loading, empty and error that are inflated on first use. Callers get an
 * instance from an init method; when a fragment's view is not ready yet, attaching waits for a
 * main-thread post. show records the status in mStatus even before attaching, and attach replays
 * it, so a status set early still takes effect. config replaces the StatusViewBuilder and drops
 * the empty and error pages already built, because those pages read the builder only when
 * inflated.
 */
package com.zk.tiantaindeliveryclient.weight.statusview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zk.tiantaindeliveryclient.R;

/**
 * 包裹一个内容视图，在内容、加载中、空数据、出错四种状态间切换
 */
public class StatusView extends FrameLayout {

    /**
     * Status codes stored in mStatus; show leaves only the view for the matching code visible.
     */
    private static final int CONTENT = 0;
    private static final int LOADING = 1;
    private static final int EMPTY = 2;
    private static final int ERROR = 3;

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private StatusViewBuilder mBuilder;
    private int mStatus = CONTENT;

    public StatusView(Context context) {
        super(context);
    }

    /**
     * The view must exist and have a ViewGroup parent, because attach casts and edits that parent.
     */
    public static StatusView init(Activity activity, int viewId) {
        return wrap(activity.findViewById(viewId));
    }

    /**
     * Fragment 的视图还未创建时，等视图创建后再包裹，期间设置的状态随后生效
     */
    public static StatusView init(Fragment fragment, int viewId) {
        View root = fragment.getView();
        // Wraps at once only when the fragment's view exists and the target view already has a
        // parent; otherwise an unattached StatusView is returned.
        View view = root == null ? null : root.findViewById(viewId);
        if (view != null && view.getParent() != null) {
            return wrap(view);
        }
        StatusView statusView = new StatusView(fragment.requireContext());
        // The posted task runs after the current main-thread work; if the fragment still has no
        // view by then, this StatusView is never attached and show only records statuses.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.getView() != null) {
                statusView.attach(fragment.getView().findViewById(viewId));
            }
        });
        return statusView;
    }

    private static StatusView wrap(View view) {
        // 再次 init 同一个视图时返回已有的 StatusView，不重复包裹
        if (view instanceof StatusView) {
            return (StatusView) view;
        }
        if (view.getParent() instanceof StatusView) {
            return (StatusView) view.getParent();
        }
        StatusView statusView = new StatusView(view.getContext());
        statusView.attach(view);
        return statusView;
    }

    private void attach(View view) {
        if (view instanceof StatusView || view.getParent() instanceof StatusView) {
            return;
        }
        // Index and layout params are read before removal so this container takes the view's exact
        // slot and sizing; the view must leave its old parent first because a view can have only
        // one parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeViewAt(index);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, index, params);
        mContentView = view;
        // Applies any status that was set before the view was attached.
        show(mStatus);
    }

    public void config(StatusViewBuilder builder) {
        mBuilder = builder;
        // 已显示的空/错误页重新生成，以应用新配置
        if (mEmptyView != null) {
            removeView(mEmptyView);
            mEmptyView = null;
        }
        if (mErrorView != null) {
            removeView(mErrorView);
            mErrorView = null;
        }
        show(mStatus);
    }

    public void showContentView() {
        show(CONTENT);
    }

    public void showLoadingView() {
        show(LOADING);
    }

    public void showEmptyView() {
        show(EMPTY);
    }

    public void showErrorView() {
        show(ERROR);
    }

    private void show(int status) {
        mStatus = status;
        // Before attach there is nothing to show, but mStatus is already updated for attach to
        // replay.
        if (mContentView == null) {
            return;
        }
        // Each state layout is inflated on first use and then reused; for example, showEmptyView
        // followed by showContentView inflates the empty page once, then hides it and shows the
        // content.
        if (status == LOADING && mLoadingView == null) {
            mLoadingView = inflate(R.layout.weight_status_loading);
        } else if (status == EMPTY && mEmptyView == null) {
            mEmptyView = inflate(R.layout.weight_status_empty);
            setUpEmpty(mEmptyView);
        } else if (status == ERROR && mErrorView == null) {
            mErrorView = inflate(R.layout.weight_status_error);
            setUpError(mErrorView);
        }
        mContentView.setVisibility(status == CONTENT ? VISIBLE : GONE);
        setShown(mLoadingView, status == LOADING);
        setShown(mEmptyView, status == EMPTY);
        setShown(mErrorView, status == ERROR);
    }

    private View inflate(int layoutId) {
        // attachToRoot is false so the layout's root gets FrameLayout params; addView then places
        // it after the content, drawn above it.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private void setUpEmpty(View view) {
        TextView retry = view.findViewById(R.id.tv_status_empty_retry);
        // Without a builder the retry button is hidden and the layout's own icon and text are left
        // alone.
        if (mBuilder == null) {
            retry.setVisibility(GONE);
            return;
        }
        // An icon of 0 means none was configured, and a null retry text keeps the layout's label.
        if (mBuilder.emptyIcon != 0) {
            ImageView icon = view.findViewById(R.id.iv_status_empty);
            icon.setImageResource(mBuilder.emptyIcon);
            icon.setVisibility(VISIBLE);
        }
        if (mBuilder.emptyRetryText != null) {
            retry.setText(mBuilder.emptyRetryText);
        }
        retry.setVisibility(mBuilder.showEmptyRetry ? VISIBLE : GONE);
        retry.setOnClickListener(mBuilder.emptyRetryListener);
    }

    private void setUpError(View view) {
        TextView retry = view.findViewById(R.id.tv_status_error_retry);
        // Same rule as the empty page: with no builder the retry button is hidden, and a null tip
        // keeps the layout's text.
        if (mBuilder == null) {
            retry.setVisibility(GONE);
            return;
        }
        if (mBuilder.errorTip != null) {
            ((TextView) view.findViewById(R.id.tv_status_error_tip)).setText(mBuilder.errorTip);
        }
        retry.setVisibility(mBuilder.showErrorRetry ? VISIBLE : GONE);
        retry.setOnClickListener(mBuilder.errorRetryListener);
    }
}
