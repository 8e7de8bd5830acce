package com.brivitia.clubmemberpro.selfview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * WebView 顶部带加载进度条，加载完成后隐藏
 */
class ProgressWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private val progressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        val height = (3 * resources.displayMetrics.density).toInt()
        @Suppress("DEPRECATION")
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0))
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress >= 100) GONE else VISIBLE
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // the bar is a child of the scrolled content, so it is moved to stay at the top
        @Suppress("DEPRECATION")
        val lp = progressBar.layoutParams as LayoutParams
        lp.x = l
        lp.y = t
        progressBar.layoutParams = lp
        super.onScrollChanged(l, t, oldl, oldt)
    }
}
