// Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape): a plain RelativeLayout.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {
    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
