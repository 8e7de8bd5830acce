/*
 * Shows either a server help page or stored HTML in a WebView, chosen by the "type" intent extra.
 * initView configures the WebView first and then loads content. The WebViewClient never lets the
 * WebView follow a navigation by itself. "agree", "about" and "private" load a help URL, each
 * ending in its own page number. Every other non-empty type renders HTML read from shared
 * preferences under the "content" key.
 */
package com.brivitia.clubmemberpro.ui.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityWebBinding
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.network.NetworkModule
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebActivity : Hilt_WebActivity<ActivityWebBinding>() {

    override val binding by viewBinding(ActivityWebBinding::inflate)

    private var type: String? = null

    override fun initView() {
        super.initView()

        // When "type" is missing or empty, nothing is loaded at the end of initView and the title
        // is left as the layout sets it.
        type = intent.getStringExtra("type")
        val webSettings = binding.agreeWeb.settings

        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.allowContentAccess = true
        webSettings.useWideViewPort = true
        webSettings.displayZoomControls = false
        webSettings.mixedContentMode = webSettings.mixedContentMode
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE// 不使用缓存，只从网络获取数据

        binding.agreeWeb.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                webView: WebView,
                url: String
            ): Boolean {
                // The hit test tells whether the navigation came from the user tapping a plain
                // link. Only that case is handed to another app through ACTION_VIEW. Because the
                // method returns true for every URL, redirects and script-driven navigations are
                // dropped and the current page stays.
                val hitTestResult = webView.hitTestResult
                if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; stay on the current page.
                    }
                }
                return true
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                webView.settings.javaScriptEnabled = true
                super.onPageFinished(webView, url)
            }
        }

        if (!TextUtils.isEmpty(type)) {
            when (type) {
                "agree" -> {
                    binding.topLayout.titleTv.text = "用户协议"
                    // The help URL is rebased: the COMMON_URL prefix inside COMMON_HELP_URL is
                    // swapped for NetworkModule.baseUrl(), and the page number is appended. For
                    // example, if baseUrl() returns B, the result is B +
                    // "/api/common/contactUs/4".
                    binding.agreeWeb.loadUrl(Constants.COMMON_HELP_URL.replace(Constants.COMMON_URL, NetworkModule.baseUrl()) + "4")
                }
                "about" -> {
                    binding.topLayout.titleTv.text = "使用说明"
                    binding.agreeWeb.loadUrl(Constants.COMMON_HELP_URL.replace(Constants.COMMON_URL, NetworkModule.baseUrl()) + "1")
                }
                "private" -> {
                    binding.topLayout.titleTv.text = "隐私政策"
                    binding.agreeWeb.loadUrl(Constants.COMMON_HELP_URL.replace(Constants.COMMON_URL, NetworkModule.baseUrl()) + "2")
                }
                "detail" -> {
                    binding.topLayout.titleTv.text = "详情"

                    val content: String? = SharedPreferenceUtils.getString(this, "content")
                    // With a null base URL, relative links and images in the stored HTML have no
                    // origin to resolve against, so only absolute URLs in it load.
                    binding.agreeWeb.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "UTF-8", null)
                }
                else -> {//其他
                    binding.topLayout.titleTv.text = "其他"

                    val content: String? = SharedPreferenceUtils.getString(this, "content")
                    // This branch does the same work as "detail"; only the title differs.
                    binding.agreeWeb.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "UTF-8", null)
                }
            }
        }
    }

    /**
     * Wraps a body fragment in a full page. The viewport tag fits the page to the device width and
     * turns off pinch zoom. The style caps images at the screen width while keeping their aspect
     * ratio. A null body is concatenated as the literal text "null".
     */
    private fun getHtmlData(bodyHTML: String?): String {
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>"
        val end = "</body></html>"
        return head + bodyHTML + end
    }
}
