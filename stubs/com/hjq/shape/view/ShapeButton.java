// Stand-in for ShapeView's ShapeButton (com.hjq.shape): a plain Button whose background colour can be set through its ShapeDrawableBuilder.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeButton extends Button {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
