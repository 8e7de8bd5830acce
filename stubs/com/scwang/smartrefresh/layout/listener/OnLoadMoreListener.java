// Stand-in for SmartRefreshLayout 1.x OnLoadMoreListener (com.scwang.smartrefresh): called when the user pulled up at the end to load more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
