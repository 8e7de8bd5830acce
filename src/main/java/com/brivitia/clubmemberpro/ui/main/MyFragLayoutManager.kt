package com.brivitia.clubmemberpro.ui.main

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The eight tiles of the My tab, four to a row; the page scrolls, not the grid.
 */
class MyFragLayoutManager(context: Context?) : GridLayoutManager(context, 4) {
    override fun canScrollVertically() = false
}
