// Stand-in for SmartRefreshLayout 1.x RefreshHeader (com.scwang.smartrefresh): the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** [0] background, [1] accent (colour values). */
    void setPrimaryColors(int... colors);
}
