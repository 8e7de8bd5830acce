// Stand-in for SmartRefreshLayout 1.x MaterialHeader (com.scwang.smartrefresh): a spinning ProgressBar header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Unlike the library's MaterialHeader, which draws its own circular Material spinner, this header
 * is a plain indeterminate ProgressBar sized by the layout that adds it.
 */
public class MaterialHeader extends ProgressBar implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
    }
}
