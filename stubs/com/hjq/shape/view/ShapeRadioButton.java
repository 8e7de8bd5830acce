// Stand-in for ShapeView's ShapeRadioButton (com.hjq.shape): a plain RadioButton.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class ShapeRadioButton extends RadioButton {
    public ShapeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
