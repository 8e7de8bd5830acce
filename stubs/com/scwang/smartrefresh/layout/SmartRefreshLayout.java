// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): pulling the content down at its top refreshes, pulling up at its end loads more (when a load-more listener is set); the finish calls put the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private final int touchSlop;
    private final float threshold;
    private int[] primaryColors = new int[0];
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The library also accepts a header or footer declared among its XML children; this stub
        // always takes the first child as the content.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        // With no creator set, the library still adds a default header and footer; this stub adds
        // none, so a pull only moves the content.
        if (headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) threshold, Gravity.TOP));
        }
        if (footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) threshold, Gravity.BOTTOM));
        }
        applyColors();
        showOffset(0);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) primaryColors[i] = getContext().getColor(primaryColorId[i]);
        applyColors();
        return this;
    }

    private void applyColors() {
        if (primaryColors.length == 0) return;
        if (header != null) header.setPrimaryColors(primaryColors);
        if (footer != null) footer.setPrimaryColors(primaryColors);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * The library passes the success flag on to the header so that it can show the outcome; this
     * stub ignores it and only puts the content back.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) reset();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) reset();
        return this;
    }

    private void reset() {
        state = IDLE;
        showOffset(0);
    }

    /** Moves the content by offset and shows the header (offset > 0) or the footer (offset < 0). */
    private void showOffset(float offset) {
        if (content != null) content.setTranslationY(offset);
        if (header != null) header.getView().setVisibility(offset > 0 ? VISIBLE : GONE);
        if (footer != null) footer.getView().setVisibility(offset < 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state != IDLE) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Without a refresh listener this stub never starts a pull-down, while the library
            // still lets the user pull and then ends the refresh on its own after a delay.
            if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                state = PULL_DOWN;
            } else if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
                state = PULL_UP;
            }
        }
        return state != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != PULL_DOWN && state != PULL_UP) return state != IDLE;
        float offset = (ev.getY() - downY) / 2;
        offset = state == PULL_DOWN ? Math.max(0, Math.min(offset, 2 * threshold)) : Math.min(0, Math.max(offset, -2 * threshold));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showOffset(offset);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(offset) < threshold) {
                    reset();
                } else if (state == PULL_DOWN) {
                    state = REFRESHING;
                    showOffset(threshold);
                    refreshListener.onRefresh(this);
                } else {
                    state = LOADING;
                    showOffset(-threshold);
                    loadMoreListener.onLoadMore(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        return true;
    }
}
