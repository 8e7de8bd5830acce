package com.brivitia.clubmemberpro.selfview.tagflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tag of a tag-flow list: a frame holding a centred TextView and the item it shows.
 * Subclasses put the item's text into {@link #textView} in {@link #setItem}.
 */
public abstract class BaseTagView<T> extends FrameLayout {

    protected TextView textView;
    private T item;

    public BaseTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
