/*
 * Shows a String item as its text by passing the item to BaseTagView and then writing it into
 * textView.
 */
package com.brivitia.clubmemberpro.entry;

import android.content.Context;
import android.util.AttributeSet;

import com.brivitia.clubmemberpro.selfview.tagflow.widget.BaseTagView;

public class StringTagView extends BaseTagView<String>{
    public StringTagView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors end in the three-argument super call with defStyleAttr 0.
     */
    public StringTagView(Context context, AttributeSet attrs){
        super(context, attrs, 0);
    }

    public StringTagView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    @Override
    public void setItem(String item) {
        super.setItem(item);
        // Runs after super.setItem, so the text is set once the base class has handled the item.
        textView.setText(item);
    }
}
