package com.brivitia.clubmemberpro.selfview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView for use inside a scrolling page: with wrap_content height it measures all its rows,
 * so the page scrolls them; with a fixed height it scrolls by itself as usual.
 */
class CanScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val spec = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) heightSpec
        else MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, spec)
    }
}
