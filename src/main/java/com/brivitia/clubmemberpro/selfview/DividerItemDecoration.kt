package com.brivitia.clubmemberpro.selfview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项之间的间距（像素），最后一项下方不留
 */
class DividerItemDecoration(private val mContext: Context, private val divider: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.set(0, 0, 0, if (position in 0 until last) divider else 0)
    }
}
