// Stand-in for SmartRefreshLayout 1.x ClassicsFooter (com.scwang.smartrefresh): a spinner and a "loading" text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The text stays fixed here, whereas the library's ClassicsFooter changes it with the load state:
 * pull, release, loading and finished.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        title = new TextView(context);
        title.setText("正在加载...");
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsFooter setAccentColorId(int colorId) {
        title.setTextColor(getContext().getColor(colorId));
        return this;
    }

    /** Size of the spinner in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        progress.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) title.setTextColor(colors[1]);
    }
}
