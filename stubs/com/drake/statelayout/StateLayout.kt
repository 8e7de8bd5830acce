// Stand-in for StateLayout (com.drake.statelayout): shows the content child or one of the StateConfig empty/error/loading views, and runs the state callbacks on the shown view.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private enum class State { CONTENT, EMPTY, ERROR, LOADING }

    private var content: View? = null
    private val stateViews = HashMap<State, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        content = if (childCount > 0) getChildAt(0) else null
    }

    fun onEmpty(block: View.(Any?) -> Unit): StateLayout = apply { onEmpty = block }

    fun onError(block: View.(Any?) -> Unit): StateLayout = apply { onError = block }

    fun showContent() {
        stateViews.values.forEach { it.visibility = View.GONE }
        content?.visibility = View.VISIBLE
    }

    fun showEmpty(tag: Any? = null) = show(State.EMPTY, StateConfig.emptyLayout, tag, StateConfig.onEmpty, onEmpty)

    fun showError(tag: Any? = null) = show(State.ERROR, StateConfig.errorLayout, tag, StateConfig.onError, onError)

    /**
     * StateLayout also runs a loading callback set on the layout itself. Here the local callback
     * is always null, so only StateConfig.onLoading runs.
     */
    fun showLoading(tag: Any? = null) = show(State.LOADING, StateConfig.loadingLayout, tag, StateConfig.onLoading, null)

    private fun show(
        state: State,
        layout: Int,
        tag: Any?,
        global: (View.(Any?) -> Unit)?,
        local: (View.(Any?) -> Unit)?,
    ) {
        val view = stateViews.getOrPut(state) {
            LayoutInflater.from(context).inflate(layout, this, false).also { v ->
                addView(v)
                if (state != State.LOADING) {
                    StateConfig.retryIds.forEach { id -> v.findViewById<View>(id)?.setOnClickListener { showLoading() } }
                }
            }
        }
        content?.visibility = View.GONE
        stateViews.forEach { (s, v) -> v.visibility = if (s == state) View.VISIBLE else View.GONE }
        global?.invoke(view, tag)
        local?.invoke(view, tag)
    }
}
