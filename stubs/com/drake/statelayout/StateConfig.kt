// Stand-in for StateLayout's StateConfig (com.drake.statelayout): app-wide state layouts, retry ids and state callbacks.
package com.drake.statelayout

import android.view.View

object StateConfig {
    internal var emptyLayout = View.NO_ID
    internal var errorLayout = View.NO_ID
    internal var loadingLayout = View.NO_ID
    internal var retryIds: IntArray = IntArray(0)
    internal var onEmpty: (View.(Any?) -> Unit)? = null
    internal var onError: (View.(Any?) -> Unit)? = null
    internal var onLoading: (View.(Any?) -> Unit)? = null

    fun setEmptyLayout(layout: Int) {
        emptyLayout = layout
    }

    fun setErrorLayout(layout: Int) {
        errorLayout = layout
    }

    fun setLoadingLayout(layout: Int) {
        loadingLayout = layout
    }

    /** Views with these ids in a state view switch the layout to loading when clicked. */
    fun setRetryIds(vararg ids: Int) {
        retryIds = ids
    }

    fun onEmpty(block: View.(Any?) -> Unit) {
        onEmpty = block
    }

    fun onError(block: View.(Any?) -> Unit) {
        onError = block
    }

    fun onLoading(block: View.(Any?) -> Unit) {
        onLoading = block
    }
}
