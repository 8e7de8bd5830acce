// Stand-in for BannerViewPager (com.zhpan.bannerview): a ViewPager2 showing one page per item, turning to the next page every 3 s while its lifecycle is resumed.
package com.zhpan.bannerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;
    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean looping;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            // Turning on from the last page here scrolls back across every page to page 0. The
            // library loops endlessly by default, so the first page follows the last as a forward
            // turn.
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            postDelayed(this, INTERVAL_MS);
        }
    };
    private final DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            startLoop();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            stopLoop();
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(observer);
        return this;
    }

    public void removeLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.removeObserver(observer);
        stopLoop();
    }

    public void create() {
        pager.setAdapter(adapter);
    }

    /** Replaces the pages with data and goes back to the first one. */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshData(List<T> data) {
        adapter.data.clear();
        adapter.data.addAll(data);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
    }

    private void startLoop() {
        if (looping) return;
        looping = true;
        postDelayed(turn, INTERVAL_MS);
    }

    private void stopLoop() {
        looping = false;
        removeCallbacks(turn);
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
