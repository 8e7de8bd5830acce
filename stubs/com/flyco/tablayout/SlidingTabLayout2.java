// Stand-in for the ViewPager2 fork's SlidingTabLayout2 (com.flyco.tablayout; the served FlycoTabLayout 3.0.0 lacks it): a row of title tabs over a ViewPager2 of the given fragments, kept in step both ways.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SlidingTabLayout2 extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<Integer> dots = new HashSet<>();
    private int current;

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // FlycoTabLayout reads indicator, text and dot colours and sizes from its tl_ XML
        // attributes. This stub ignores the attributes: the indicator and selected title are
        // always black, other titles gray, and the dot red.
        indicator.setColor(Color.BLACK);
        dot.setColor(Color.RED);
    }

    /** Shows a red dot beside the title of the tab at position. */
    public void showDot(int position) {
        dots.add(position);
        invalidate();
    }

    /** Hides the dot of the tab at position. */
    public void hideMsg(int position) {
        dots.remove(position);
        invalidate();
    }

    /** Puts the fragments into the pager and one tab per title; a tab click turns the page, a page turn selects the tab. */
    public void setViewPager(ViewPager2 viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        viewPager.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // FlycoTabLayout also follows onPageScrolled, so its indicator slides with the swipe and
        // the strip scrolls to the current tab. Here the indicator jumps only once a page is
        // selected, and the strip never scrolls by itself.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        for (int position : dots) {
            TextView title = (TextView) tabs.getChildAt(position);
            if (title == null) continue;
            float textWidth = title.getPaint().measureText(title.getText().toString());
            float x = title.getLeft() + (title.getWidth() + textWidth) / 2 + 4 * dp;
            canvas.drawCircle(x, title.getHeight() / 2f - title.getTextSize() / 2, 3 * dp, dot);
        }
        View tab = tabs.getChildAt(current);
        if (tab == null) return;
        canvas.drawRect(tab.getLeft(), getHeight() - 3 * dp, tab.getRight(), getHeight(), indicator);
    }
}
