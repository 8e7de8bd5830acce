// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiTypeDelegate (com.chad.library.adapter.base): maps an item to its view type and each type to its layout.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    /** The layout registered for the type; an unregistered type has no layout and fails to inflate. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, 0);
    }
}
