// Stand-in for SmartRefreshLayout 1.1 (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.LinkedList;

/**
 * Wraps one content view (its first child in XML). Refreshes on autoRefresh() or when the content,
 * already at its top, is pulled down far enough; loads more when the content is scrolled to its end
 * or pulled up there. The header / footer is shown over the content until finishRefresh /
 * finishLoadMore. Load more is on once a load-more listener is set, unless setEnableLoadMore says otherwise.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    protected View mRefreshContent;
    protected View mScrollableView;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mRefreshing;
    protected boolean mLoading;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance = SmartUtil.dp2px(60);
    private float mTouchY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub always takes the first child as the content, whereas the library lets the XML
        // hold a header, the content and a footer, and picks the content from among them.
        mRefreshContent = getChildAt(0);
        if (mRefreshContent != null) {
            mScrollableView = findScrollable(mRefreshContent);
            // RecyclerView and the scroll views all report their scrolling through onScrollChanged.
            mScrollableView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY && !v.canScrollVertically(1)) startLoadMore();
            });
        }
        // When no header or footer has been set, this stub adds a MaterialHeader and a
        // ClassicsFooter, whereas the library's defaults are a BezierRadarHeader and a
        // BallPulseFooter.
        if (mRefreshHeader == null) setRefreshHeader(new MaterialHeader(getContext()));
        if (mRefreshFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    /** The content itself, or the first scrolling view inside it (breadth first). */
    private static View findScrollable(View content) {
        LinkedList<View> queue = new LinkedList<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
                return view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                queue.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return content;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.getView().setVisibility(mRefreshing ? VISIBLE : GONE);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) removeView(mRefreshFooter.getView());
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footer.getView().setVisibility(mLoading ? VISIBLE : GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    /** Starts a refresh unless one or a load is running; the listener is called on the next main-loop turn. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        mRefreshing = true;
        setShown(mRefreshHeader == null ? null : mRefreshHeader.getView(), true);
        mHandler.post(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh(3000);
            }
        });
        return true;
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading) return;
        mLoading = true;
        setShown(mRefreshFooter == null ? null : mRefreshFooter.getView(), true);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(2000);
        }
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(() -> {
            mRefreshing = false;
            setShown(mRefreshHeader == null ? null : mRefreshHeader.getView(), false);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(() -> {
            mLoading = false;
            setShown(mRefreshFooter == null ? null : mRefreshFooter.getView(), false);
        }, delayed);
        return this;
    }

    /** Ends the load at once, whether it succeeded or not. */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // This stub ignores the success flag; in the library a false value makes the footer show
        // its failure text before it closes.
        return finishLoadMore(0);
    }

    private void setShown(View view, boolean shown) {
        if (view != null) view.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mTouchY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mRefreshContent == null || mRefreshing || mLoading) {
            return false;
        }
        float dy = ev.getY() - mTouchY;
        return dy > mTouchSlop && !mScrollableView.canScrollVertically(-1)
                || dy < -mTouchSlop && mEnableLoadMore && !mScrollableView.canScrollVertically(1);
    }

    /** Drags the content by half the finger's move; on release past the trigger distance, refreshes or loads more. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshContent == null) return super.onTouchEvent(ev);
        float offset = (ev.getY() - mTouchY) / 2;
        if (offset < 0 && !mEnableLoadMore) offset = 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mRefreshContent.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRefreshContent.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= mTriggerDistance) {
                    autoRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && -offset >= mTriggerDistance) {
                    startLoadMore();
                }
                break;
        }
        return true;
    }
}
