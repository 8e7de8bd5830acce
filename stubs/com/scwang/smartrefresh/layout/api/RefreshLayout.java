// Stand-in for SmartRefreshLayout 1.x RefreshLayout (com.scwang.smartrefresh): what listeners and creators may call on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: [0] header/footer background, [1] accent. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);
}
