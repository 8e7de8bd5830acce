/*
 * Base screen for the app, generic over a view binding. It draws edge to edge, sets the binding's
 * root as content, then runs the initView, initModel and addEventListener hooks in that order
 * before registering with EventBus. Bus messages flow into onMessageEvent: a login-expiry message
 * clears the stored login and restarts at LoginActivity, and any other message goes to
 * refreshData. It also offers an SMS-code countdown on a RadioButton and album or camera pickers
 * behind permission dialogs. Every IManageStartActivity call is forwarded to one msa() delegate,
 * which onCreate prepares before the content is set.
 */
package com.brivitia.clubmemberpro.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import cn.brarotix.edgeutils.EdgeUtils.edgeSetSystemBarLight
import cn.brarotix.edgeutils.EdgeUtils.edgeToEdge
import cn.brarotix.edgeutils.heightToTopSystemWindowInsets
import cn.brarotix.edgeutils.paddingBottomSystemWindowInsets
import cn.jpush.android.ups.JPushUPSManager
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.ui.dialog.PermissionDialog
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.utils.SDCardUtil.getDocumentPathFromUri
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils.deleteString
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils.saveBoolean
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.foresult.msa
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil.configCamera
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil.hasCameraPermission
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil.hasPhotoPermission
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil.requestCameraPermission
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil.requestPhotoPermission
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil.selectPhoto
import com.itxca.msa.IManageStartActivity
import com.itxca.msa.Result
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.util.TextInfo
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList
import kotlin.reflect.KClass
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses provide binding, and onCreate reads it right after super.onCreate, so it must be
 * buildable at that point.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), IManageStartActivity {
    /**
     * setContentView and initView both read binding.root, so the property should return the same
     * binding each time or the insets go to a view that is not shown.
     */
    protected abstract val binding: VB
    /**
     * Null until onCreate sets it to this. Several methods below use mContext!!, so they may only
     * run after onCreate.
     */
    var mContext: Context? = null
        protected set
    /**
     * Counts expiry events this instance acted on. A value above zero marks it as the instance
     * that set expiryHandled, which onDestroy uses to clear the flag.
     */
    private var index = 0

    /**
     * Shared by all instances so only one open activity handles an expiry event. Cleared when the
     * handling instance is destroyed.
     */
    private companion object {
        var expiryHandled = false
    }
    /**
     * Hook run by onCreate after initView and before addEventListener; the base does nothing.
     */
    open fun initModel() {}
    /**
     * Runs before super.onCreate so the window is set up before any content exists. Subclasses can
     * override it to change the system bar style.
     */
    protected open fun defaultEdgeToEdge() {
        edgeToEdge(
            false
        )
        // 字体颜色黑色
        edgeSetSystemBarLight(true)
    }

    /**
     * Set by the base refreshData; nothing shown reads it back.
     */
    private var message: String? = null
    /**
     * Counts down on a background thread from i (60) to 0, one step per second, writing the
     * formatted number into the button and keeping it unclickable. The last label is written when
     * i reaches 0, so a run takes about 60 seconds before the label and clickability are restored.
     */
    open fun changeBtnGetCode(radioButton: RadioButton) {
        // Stops a second tap from starting a second thread that would decrement the shared i twice
        // as fast.
        if (countdownRunning) return
        countdownRunning = true
        object : Thread() {
            override fun run() {
                if (tag) {
                    while (i > 0) {
                        // i drops before the label is written, so the first label shows 59 and the
                        // last shows 0.
                        i--
                        runOnUiThread {
                            radioButton.text =
                                String.format(getString(R.string.verify_code_format), i)
                            // Set on every tick, not once, because each update is a separate UI
                            // post.
                            radioButton.isClickable = false
                        }
                        try {
                            sleep(1000)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Reset on the worker thread before the UI post, so the next call starts again
                // from 60.
                i = 60
                tag = true
                runOnUiThread {
                    radioButton.text = "获取验证码"
                    radioButton.isClickable = true
                    // Cleared only after the button is restored, so a new countdown cannot start
                    // while the old label is still showing.
                    countdownRunning = false
                }
            }
        }.start()
    }

    /**
     * Last hook before EventBus registration, so listeners exist before any bus event can arrive.
     */
    open fun addEventListener() {}
    /**
     * Receives every bus message except the expiry one. Subclasses override it to react, and the
     * base only stores the text.
     */
    open fun refreshData(message: String?, extra: String) {
        this.message = message
    }

    /**
     * MAIN delivery means the toast, preference writes and Handler below run on the UI thread.
     * Events posted before registration at the end of onCreate are not seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageWrap) {
        // index and expiryHandled make the expired-login handling run only once across the open
        // activities, even if several "登录过期" events arrive. Nothing shown resets index, so later
        // expiry events on the same instance are ignored.
        if (event.message == "登录过期" && index == 0 && !expiryHandled) {
            index++
            expiryHandled = true
            JPushUPSManager.turnOffPush(applicationContext) { }
            ToastUtils.showShortToast(mContext!!, "登录过期，请重新登录")
            // Turning off autoLogin and removing the token stop the next launch from logging in
            // with the expired session.
            saveBoolean(
                mContext, "autoLogin", false
            )
            deleteString(mContext, "token")
            JPushUPSManager.turnOffPush(applicationContext) { }
            // The login screen opens 500 ms after the event and clears the task, so the screens
            // above this one close too and LoginActivity is left as the entry point.
            Handler(Looper.getMainLooper()).postDelayed({
                // mContext is captured here, so the launch uses this instance even though it runs
                // 500 ms later.
                startActivity(Intent(mContext, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finishAffinity() // 如果想要直接退出app则用此方法
            }, 500)
        } else {
            // Expiry messages that were skipped because another instance handled them are dropped,
            // not passed on to refreshData.
            if (event.message != "登录过期") {
                refreshData(event.message, event.extra)
            }
        }
    }

    /**
     * With edge-to-edge drawing, content would sit under the system bars. A view with id
     * status_view, if the layout has one, is sized to the top inset, and the root gets bottom
     * padding for the bottom inset. Overrides that skip super lose both.
     */
    open fun initView() {
        if (binding.root.findViewById<View>(R.id.status_view) != null) {
            val statusView =
                binding.root.findViewById<View>(R.id.status_view)
            statusView.heightToTopSystemWindowInsets()
        }
        binding.root.paddingBottomSystemWindowInsets()
    }

    /**
     * tag, i and countdownRunning hold the countdown state for changeBtnGetCode. Nothing shown
     * sets tag to false, so the loop always runs.
     */
    private var tag = true
    private var i = 60
    /**
     * The flag is written on the calling thread and on the UI thread, and Volatile makes each
     * write visible to the other.
     */
    @Volatile
    private var countdownRunning = false
    /**
     * Hook run from onDestroy after super.onDestroy and before the EventBus unregistration.
     */
    open fun destroyData() {}
    /**
     * Order matters: window setup before super, mContext before anything that uses it, and the
     * delegate before content. The hooks run next, and bus registration comes last so no event
     * reaches a half-built screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        defaultEdgeToEdge()
        super.onCreate(savedInstanceState)
        mContext = this;
        // Prepares the start-activity delegate with this activity as host; the forwarding methods
        // below depend on it.
        initManageStartActivity()
        setContentView(binding.root)
        initView()
        initModel()
        addEventListener()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyData()
        EventBus.getDefault().unregister(this);
        // Only the instance that handled an expiry clears the shared flag, so another expiry can
        // be handled once it is gone. index itself is never reset, so this instance stays marked.
        if (index > 0) {
            expiryHandled = false
        }
    }

    /**
     * Applies the AutoSize density to the global resources on every lookup. runOnUiThread runs it
     * at once on the UI thread and posts it from other threads, so a lookup made off the UI thread
     * returns before the conversion. The second super call returns the resources the caller gets.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        runOnUiThread {
            AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        }
        return super.getResources()
    }

    /**
     * Takes a View so a layout onClick attribute can call it directly.
     */
    open fun back(view: View) {
        finish()
    }

    fun showToast(message: String?) {
        ToastUtils.showShortToast(mContext, message)
    }

    /**
     * Runs [block] for a read NFC payload that carries no user id link parameter.
     */
    fun doAfterGetNfcNumber(block: () -> Unit) {
        // Runs block at once on the caller's thread, with no checks first.
        block()
    }


    /**
     * Album (index 0) and camera (index 1) each check permission first. Without permission, a
     * PermissionDialog asks for it and repeats the same pick on grant; a denial does nothing.
     * maxSize only limits the album; the camera path ignores it. A null result skips the callback,
     * and null entries are dropped from the list.
     */
    fun selectPhotoMulti(maxSize: Int, upLoadPhotoList: (picList: List<String>) -> Unit) {
        BottomMenu.show(
            arrayOf("相册", "拍照", "取消")
        ).setMessage("").setMessageTextInfo(
            TextInfo().setGravity(Gravity.CENTER)
        ).setMenuTextInfo(
            TextInfo().setGravity(Gravity.CENTER)
        ).setOnMenuItemClickListener { dialog, text, index ->
            when (index) {
                0 -> {
                    dialog.dismiss()
                    if (hasPhotoPermission(mContext!!)) {
                        selectPhoto(
                            mContext!!, { result: ArrayList<LocalMedia>? ->
                                result?.let { results ->
                                    val picList = results.mapNotNull { media ->
                                        media?.let {
                                            if (it.availablePath.startsWith("content://")) {
                                                getDocumentPathFromUri(
                                                    mContext,
                                                    Uri.parse(it.availablePath)
                                                )!!
                                            } else {
                                                it.availablePath
                                            }
                                        }
                                    }
                                    // Called even when the picker returns an empty list, so
                                    // upLoadPhotoList must accept no paths.
                                    upLoadPhotoList(picList)
                                }
                            }, maxSize
                        )
                    } else {
                        // The confirm action runs the same album pick as above, so edits to one
                        // branch need copying to the other.
                        PermissionDialog(
                            mContext = this,
                            iconResource = R.drawable.icon_xzqx,
                            title = "相册权限",
                            content = "读取相册权限，用于上传用户头像或者授权凭证图片",
                            confirmClick = {
                                requestPhotoPermission(this) { granted ->
                                    if (granted) {
                                        selectPhoto(
                                            mContext!!, { result: ArrayList<LocalMedia>? ->
                                                result?.let { results ->
                                                    val picList = results.mapNotNull { media ->
                                                        media?.let {
                                                            if (it.availablePath.startsWith("content://")) {
                                                                getDocumentPathFromUri(
                                                                    mContext,
                                                                    Uri.parse(it.availablePath)
                                                                )!!
                                                            } else {
                                                                it.availablePath
                                                            }
                                                        }
                                                    }
                                                    upLoadPhotoList(picList)
                                                }
                                            }, maxSize
                                        )
                                    }
                                }
                            }).show(supportFragmentManager, "photo")

                    }

                }

                1 -> {
                    dialog.dismiss()
                    if (hasCameraPermission(mContext!!)) {
                        configCamera(
                            mContext!!
                        ) { result: ArrayList<LocalMedia>? ->
                            result?.let { results ->
                                val picList = results.mapNotNull { media ->
                                    media?.let {
                                        if (it.availablePath.startsWith("content://")) {
                                            getDocumentPathFromUri(
                                                mContext,
                                                Uri.parse(it.availablePath)
                                            )!!
                                        } else {
                                            it.availablePath
                                        }
                                    }
                                }
                                upLoadPhotoList(picList)
                            }


                        }
                    } else {
                        // Camera counterpart of the album dialog, shown under the tag "camera".
                        PermissionDialog(
                            mContext = this,
                            iconResource = R.drawable.icon_xjqx,
                            title = "相机权限",
                            content = "用户直接通过相机扫描二维码进行信息识别\n或拍照上传头像等操作",
                            confirmClick = {
                                requestCameraPermission(this) { granted ->
                                    if (granted) {
                                        configCamera(
                                            mContext!!
                                        ) { result: ArrayList<LocalMedia>? ->
                                            result?.let { results ->
                                                val picList = results.mapNotNull { media ->
                                                    media?.let {
                                                        if (it.availablePath.startsWith("content://")) {
                                                            getDocumentPathFromUri(
                                                                mContext,
                                                                Uri.parse(it.availablePath)
                                                            )!!
                                                        } else {
                                                            it.availablePath
                                                        }
                                                    }
                                                }
                                                upLoadPhotoList(picList)
                                            }
                                        }
                                    }
                                }

                            }).show(supportFragmentManager, "camera")
                    }
                }

                else -> {
                    dialog.dismiss()
                }
            }
            true
        }
    }

    /**
     * Single-image version of selectPhotoMulti. The album is limited to one pick, only the first
     * result is used, and a null entry or null availablePath means no callback. Permission
     * handling and path resolution match the multi version.
     */
    fun selectTakePhoto(upLoadPhoto: (picUrl: String) -> Unit) {
        BottomMenu.show(
            arrayOf("相册", "拍照", "取消")
        ).setMessage("").setMessageTextInfo(
            TextInfo().setGravity(Gravity.CENTER)
        ).setMenuTextInfo(
            TextInfo().setGravity(Gravity.CENTER)
        ).setOnMenuItemClickListener { dialog, text, index ->
            when (index) {
                0 -> {
                    dialog.dismiss()
                    if (hasPhotoPermission(mContext!!)) {
                        // The trailing 1 caps the selection at one image, matching the use of
                        // results[0].
                        selectPhoto(mContext!!, { result: ArrayList<LocalMedia>? ->
                            result?.let { results ->
                                results[0]?.let { firstMedia ->
                                    firstMedia.availablePath?.let { path ->
                                        val picUrl = if (path.startsWith("content://")) {
                                            getDocumentPathFromUri(mContext, Uri.parse(path))!!
                                        } else {
                                            path
                                        }
                                        upLoadPhoto(picUrl)
                                    }
                                }
                            }
                        }, 1)
                    } else {
                        // Shown under the tag "permission" here, while the multi-picker uses
                        // "photo" for the same album prompt.
                        PermissionDialog(
                            mContext = this,
                            iconResource = R.drawable.icon_xzqx,
                            title = "相册权限",
                            content = "读取相册权限，用于上传用户头像或者授权凭证图片",
                            confirmClick = {
                                requestPhotoPermission(this) { granted ->
                                    if (granted) {
                                        selectPhoto(mContext!!, { result: ArrayList<LocalMedia>? ->
                                            result?.let { results ->
                                                results[0]?.let { firstMedia ->
                                                    firstMedia.availablePath?.let { path ->
                                                        val picUrl =
                                                            if (path.startsWith("content://")) {
                                                                getDocumentPathFromUri(
                                                                    mContext,
                                                                    Uri.parse(path)
                                                                )!!
                                                            } else {
                                                                path
                                                            }
                                                        upLoadPhoto(picUrl)
                                                    }
                                                }
                                            }
                                        }, 1)
                                    }
                                }
                            }).show(supportFragmentManager, "permission")
                    }

                }

                1 -> {
                    dialog.dismiss()
                    if (hasCameraPermission(mContext!!)) {
                        // The camera branch reads the first result in the same way as the album
                        // branch.
                        configCamera(
                            mContext!!
                        ) { result: ArrayList<LocalMedia>? ->
                            result?.let { results ->
                                results[0]?.let { firstMedia ->
                                    firstMedia.availablePath?.let { path ->
                                        val picUrl = if (path.startsWith("content://")) {
                                            getDocumentPathFromUri(mContext, Uri.parse(path))!!
                                        } else {
                                            path
                                        }
                                        upLoadPhoto(picUrl)
                                    }
                                }
                            }
                        }
                    } else {
                        PermissionDialog(
                            mContext = this,
                            iconResource = R.drawable.icon_xjqx,
                            title = "相机权限",
                            content = "用户直接通过相机扫描二维码进行信息识别\n或拍照上传头像等操作",
                            confirmClick = {
                                requestCameraPermission(this) { granted ->
                                    if (granted) {
                                        configCamera(
                                            mContext!!
                                        ) { result: ArrayList<LocalMedia>? ->
                                            result?.let { results ->
                                                results[0]?.let { firstMedia ->
                                                    firstMedia.availablePath?.let { path ->
                                                        val picUrl =
                                                            if (path.startsWith("content://")) {
                                                                getDocumentPathFromUri(
                                                                    mContext,
                                                                    Uri.parse(path)
                                                                )!!
                                                            } else {
                                                                path
                                                            }
                                                        upLoadPhoto(picUrl)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }).show(supportFragmentManager, "camera")
                    }
                }

                else -> {
                    dialog.dismiss()
                }
            }
            true
        }
    }


    /**
     * Made when the activity is constructed; every IManageStartActivity override below forwards to
     * it.
     */
    private val delegate = msa()

    override fun <Host : LifecycleOwner> Host.initManageStartActivity() {
        // Inside run the delegate is the innermost receiver, so the call reaches its
        // implementation with the same host instead of recursing into this override.
        delegate.run { initManageStartActivity() }
    }

    override fun Intent.start(options: () -> ActivityOptionsCompat) {
        // Same run pattern: the delegate does the launch for this Intent receiver.
        delegate.run {
            start(options)
        }
    }

    override fun <T : KClass<out Activity>> T.start(
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit
    ) {
        delegate.run {
            start(options, block)
        }
    }

    override fun startActivity(
        target: KClass<out Activity>,
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit
    ) {
        // Plain forward; the options and block lambdas are passed through unchanged.
        delegate.startActivity(target, options, block)
    }

    override fun Intent.startForResult(
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit
    ) {
        delegate.run {
            // result gets the result code and the returned Intent, which may be null.
            startForResult(options, result)
        }
    }

    override fun <T : KClass<out Activity>> T.startForResult(
        block: Intent.() -> Unit,
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit
    ) {
        delegate.run {
            startForResult(block, options, result)
        }
    }

    override fun startActivityForResult(
        intent: Intent,
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit
    ) {
        // Callback form of a result launch, fully handled by the delegate.
        delegate.startActivityForResult(intent, options, result)
    }

    override fun startActivityForResult(
        target: KClass<out Activity>,
        block: Intent.() -> Unit,
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit
    ) {
        delegate.startActivityForResult(target, block, options, result)
    }

    override suspend fun Intent.startForResultSync(options: () -> ActivityOptionsCompat): Result {

        return delegate.run {
            // Suspends until the delegate delivers the launched screen's outcome as a Result.
            startForResultSync(options)
        }
    }

    override suspend fun <T : KClass<out Activity>> T.startForResultSync(
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit
    ): Result {
        return delegate.run {
            startForResultSync(options, block)
        }
    }

    override suspend fun startActivityForResultSync(
        intent: Intent,
        options: () -> ActivityOptionsCompat
    ): Result {
        // Suspend counterpart of the callback startActivityForResult above.
        return delegate.startActivityForResultSync(intent, options)
    }

    override suspend fun startActivityForResultSync(
        target: KClass<out Activity>,
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit
    ): Result {
        // Builds the Intent for target through block, then suspends for the Result like the Intent
        // form.
        return delegate.startActivityForResultSync(target, options, block)
    }


}
