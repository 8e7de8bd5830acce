/*
 * Application entry point that configures global UI libraries and defers SDK setup. Default
 * SmartRefreshLayout header and footer builders are installed when the class loads. onCreate then
 * initializes dialogs, screen adaptation, image preview and state-page layouts. Push, video cache
 * and video conversion setup lives in initSdk, which onCreate runs only when the stored
 * "firstRead" flag is true.
 */
package com.brivitia.clubmemberpro.base

import android.annotation.SuppressLint
import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.glide.GlidePreviewLoader
import com.brivitia.clubmemberpro.utils.videocache.VideoProxyCacheManager
import com.drake.statelayout.StateConfig
import com.kongzue.dialogx.DialogX
import com.previewlibrary.ZoomMediaLoader
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSize
import org.telegram.messenger.Scheduler
import org.telegram.messenger.VideoConvertUtil
import java.io.File

@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication() {

    companion object {

        /**
         * Runs once when the companion is initialized, before onCreate, so any refresh layout
         * inflated later picks up these builders.
         */
        init {
            //设置全局默认配置
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->

                layout.setPrimaryColorsId(R.color.back_color, R.color.black)//全局设置主题颜色
                MaterialHeader(context)
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
                //指定为经典Footer
                ClassicsFooter(context).setAccentColorId(R.color.black).setDrawableSize(20f)

            }
        }

        /**
         * Static handle to the running application, assigned at the start of onCreate.
         */
        var instances: BaseApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        instances = this

        //dialogx
        DialogX.init(this)

        //autoSize
        AutoSize.initCompatMultiProcess(this)

        //init img
        ZoomMediaLoader.getInstance().init(GlidePreviewLoader())

        //init page
        StateConfig.apply {
            // These layouts back every state page, and the view with retry_btn inside them acts as
            // the retry trigger.
            setEmptyLayout(R.layout.layout_empty)
            setErrorLayout(R.layout.layout_error)
            setLoadingLayout(R.layout.layout_loading)
            setRetryIds(R.id.retry_btn)
            onLoading {

            }
            onEmpty {
            }
            onError {

            }
        }
        val isFirstRead = SharedPreferenceUtils.getBoolean(this@BaseApplication, "firstRead")
        // When the flag is false, push, video cache and video compression stay uninitialized until
        // something calls initSdk.
        if (isFirstRead) {
            initSdk()
        }
    }

    /**
     * 初始化sdk
     */
    fun initSdk() {
        //极光推送初始化
        JPushInterface.setDebugMode(true)
        JPushInterface.init(applicationContext)

        //setCache
        setCache()

        //setVideo
        setVideoCompress()

    }
    @SuppressLint("CheckResult")
    private fun setVideoCompress(){
        // Bridges the converter's thread requests onto RxJava schedulers. The scope function run
        // makes the runnable the receiver, so a null runnable is skipped and a non-null one is
        // scheduled.
        VideoConvertUtil.init(object :Scheduler{
            override fun runOnComputationThread(runnable: Runnable?) {
                runnable?.run {
                    Schedulers.computation().scheduleDirect(this)
                }
            }

            override fun runOnUIThread(runnable: Runnable?) {
                runnable?.run {
                    AndroidSchedulers.mainThread().scheduleDirect(this)
                }
            }

        })

    }

    /**
     * 设置视频缓存
     */
    private fun setCache() {
        val videoCachePath: File =
            File("${getExternalFilesDir(null)}${File.separator}videocache")
        // mkdir creates only the last directory level and its result is ignored.
        if (!videoCachePath.exists()) {
            videoCachePath.mkdir()
        }
        // Timeouts are 60 * 1000 = 60000, and expiry is 1000 * 60 * 60 * 48 = 172800000, still
        // within Int. Max size multiplies the Int 1073741824 by a Long 2, giving 2147483648. Done
        // as Int alone, that product would overflow.
        val builder = VideoProxyCacheManager.Builder()
            .setFilePath(videoCachePath.absolutePath)
            .setConnTimeOut(60 * 1000)
            .setExpireTime(1000 * 60 * 60 * 48)
            .setMaxCacheSize(1024 * 1024 * 1024 * 2.toLong())
            .setIgnoreCert(false)
            .setUseOkHttp(true)
            .setReadTimeOut(60 * 1000)
        VideoProxyCacheManager.getInstance().initProxyConfig(builder.build())
    }
}
