// Stand-in base for AndroidPicker's dialogs (com.github.gzuliyujiang.wheelpicker): a dialog holding a row of wheels and an OK button.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

abstract class PickerDialog extends Dialog {
    PickerDialog(Activity activity) {
        super(activity);
    }

    /** Puts the wheels above an OK button that calls onOk and closes the dialog. */
    void setWheels(View wheels) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        root.addView(ok);
        setContentView(root);
    }

    abstract void onOk();

    public void setAnimationStyle(int animationStyle) {
        if (getWindow() != null) getWindow().setWindowAnimations(animationStyle);
    }
}
