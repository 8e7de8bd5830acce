/*
 * Plays the video named by the "url" intent extra in a VideoView with a StandardVideoController.
 * URLs starting with "http" go through VideoProxyCacheManager first: a paused cache task for the
 * URL is resumed, otherwise a new info request is started. The activity registers itself as that
 * URL's cache listener, and the player is given the local proxy URL instead of the original. Cache
 * progress callbacks are posted to the UI thread to update a percentage label, which is hidden
 * when caching finishes. Pause, resume and destroy are forwarded to the player, and the listener
 * is removed on destroy.
 */
package com.brivitia.clubmemberpro.ui.chat

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityVideoPlayBinding
import com.brivitia.clubmemberpro.utils.videocache.VideoProxyCacheManager
import com.brivitia.clubmemberpro.utils.videocache.listener.IVideoCacheListener
import com.brivitia.clubmemberpro.utils.videocache.model.VideoCacheInfo
import com.brivitia.clubmemberpro.utils.videocache.utils.ProxyCacheUtils
import dagger.hilt.android.AndroidEntryPoint
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

@AndroidEntryPoint
class VideoPlayActivity : Hilt_VideoPlayActivity<ActivityVideoPlayBinding>(), IVideoCacheListener {
    private var videoView: VideoView? = null
    private var mProgressTv: TextView? = null

    override val binding: ActivityVideoPlayBinding by viewBinding(ActivityVideoPlayBinding::inflate)

    override fun onResume() {
        super.onResume()
        // videoView is assigned in initView, so the !! assumes initView has already run.
        videoView!!.resume()
    }

    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetStatusBarLight(this, false)
        videoView = binding.player
        mProgressTv = binding.progressTv

        // This is a var because remote URLs are replaced by the proxy URL. The intent extra itself
        // is left unchanged, which lets setDestroy remove the listener under the same key.
        var url = intent.getStringExtra("url")
        if (!TextUtils.isEmpty(url)) {
            // Remote videos are played through the local caching proxy
            if (url!!.startsWith("http") || url.startsWith("https")) {
                if (VideoProxyCacheManager.getInstance().isTaskPause(url)) {
                    VideoProxyCacheManager.getInstance().resumeCacheTask(url)
                } else {
                    VideoProxyCacheManager.getInstance().startRequestVideoInfo(Uri.parse(url).toString())
                }
                VideoProxyCacheManager.getInstance().addCacheListener(url, this)
                // The manager's playing key is the MD5 of the original URL, not of the proxy URL.
                VideoProxyCacheManager.getInstance().playingUrlMd5 = ProxyCacheUtils.computeMD5(url)
                // The URL is swapped only after the listener is registered, so the listener stays
                // keyed by the original address.
                url = ProxyCacheUtils.getProxyUrl(Uri.parse(url).toString(), null, null)
            }
            videoView!!.setUrl(url)
            val controller = StandardVideoController(this)
            controller.addDefaultControlComponent("", false)
            videoView!!.setVideoController(controller)
            videoView!!.start()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView!!.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView!!.release()
        setDestroy()
    }

    fun setDestroy() {
        if (videoView != null) {
            videoView!!.release()
        }
        // The key matches the one passed to addCacheListener. For non-http URLs no listener was
        // added under it.
        VideoProxyCacheManager.getInstance().removeCacheListener(intent.getStringExtra("url"))
    }

    override fun onBackPressed() {
        // The activity handles back only when the player reports that it did not consume the
        // event.
        if (!videoView!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCacheStart(cacheInfo: VideoCacheInfo) {
    }

    override fun onCacheProgress(cacheInfo: VideoCacheInfo) {
        // String.format uses the default locale. For example, a percent of 37.456 becomes "37.46",
        // and the label shows "37.46%".
        val p = String.format("%.2f", cacheInfo.percent)
        runOnUiThread { mProgressTv!!.text =
            "$p%"
        }
    }


    override fun onCacheError(cacheInfo: VideoCacheInfo, errorCode: Int) {
    }

    override fun onCacheForbidden(cacheInfo: VideoCacheInfo) {
    }

    override fun onCacheFinished(cacheInfo: VideoCacheInfo) {
        // Hiding the label here means a finished cache shows no stale percentage.
        runOnUiThread { mProgressTv!!.visibility =
            View.GONE
        }
    }
}
