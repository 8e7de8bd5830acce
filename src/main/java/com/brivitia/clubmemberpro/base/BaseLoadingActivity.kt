/*
 * Base activity that sets a subclass's view binding as the screen, mirrors its view model's
 * loading state into a wait dialog, and reacts to EventBus messages. onCreate runs in a fixed
 * order: window setup, super.onCreate, the start-activity delegate, the content view, then
 * initView, initModel and addEventListener, then EventBus registration, and finally the
 * loading-state collection; onDestroy calls destroyData and then unregisters. A login-expired
 * message turns push off, clears stored login state and returns to LoginActivity once per
 * instance, while every other message goes to refreshData. The class also runs a 60-second
 * verification-code countdown on a background thread and offers bottom-menu pickers that hand
 * album or camera results to a callback as file paths.
 */
package com.brivitia.clubmemberpro.base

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import cn.brarotix.edgeutils.EdgeUtils
import cn.brarotix.edgeutils.heightToTopSystemWindowInsets
import cn.brarotix.edgeutils.paddingBottomSystemWindowInsets
import cn.jpush.android.ups.JPushUPSManager
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.model.BaseModel
import com.brivitia.clubmemberpro.ui.dialog.PermissionDialog
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.utils.SDCardUtil
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.foresult.msa
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil
import com.itxca.msa.IManageStartActivity
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * VB is the screen's binding and VM its model; the IManageStartActivity members come from the
 * msa() delegate, which is tied to this activity in onCreate.
 */
abstract class BaseLoadingActivity<VB : ViewBinding, VM : BaseModel> : AppCompatActivity(),
    IManageStartActivity by msa() {

    /**
     * Read in onCreate for setContentView and again in initView, so a subclass must be able to
     * supply it by the time super.onCreate returns.
     */
    protected abstract val binding: VB

    /**
     * Its loadingState flow drives the wait dialog; only the Show and Hide states are handled.
     */
    protected abstract val viewModel: VM

    /**
     * Set to this in onCreate and null before that; the many mContext!! uses below assume onCreate
     * has run.
     */
    protected var mContext: Context? = null

    /**
     * Counts handled login-expired events; it is never reset, so that handling runs at most once
     * per activity instance.
     */
    private var index = 0

    /**
     * Runs after initView and before addEventListener, all within onCreate.
     */
    open fun initModel() = Unit

    /**
     * Runs after initModel and before this activity registers with EventBus.
     */
    open fun addEventListener() = Unit

    /**
     * Runs from onDestroy after super.onDestroy and before EventBus unregistration.
     */
    open fun destroyData() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window setup comes ahead of any content view.
        defaultEdgeToEdge()
        super.onCreate(savedInstanceState)
        mContext = this
        // Ties the delegated start-activity helper to this activity before the content view and
        // the setup hooks run.
        initManageStartActivity(this)
        setContentView(binding.root)
        initView()
        initModel()
        addEventListener()
        // Paired with unregister in onDestroy; registering twice for the same subscriber makes
        // EventBus throw, so subclasses should not register again.
        EventBus.getDefault().register(this)
        // Started last, after the model has been set up by initModel.
        observeLoadingState()
    }

    /**
     * Open so a subclass can change or skip the edge-to-edge window and light system-bar setup.
     */
    protected open fun defaultEdgeToEdge() {
        EdgeUtils.edgeToEdge(this, false)
        EdgeUtils.edgeSetSystemBarLight(this, true)
    }

    private fun observeLoadingState() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and relaunched when it
            // starts again, so the dialog only reacts while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect { loadingState ->
                    when (loadingState) {
                        is BaseModel.LoadingState.Show -> {
                            // Repeated Show states while the dialog is already up do not open a
                            // second one; the first message stays.
                            if (!WaitDialog.getInstance(this@BaseLoadingActivity).isShow) {
                                WaitDialog.show(loadingState.message)
                            }
                        }
                        is BaseModel.LoadingState.Hide -> {
                            // Hide dismisses whether or not a dialog is showing.
                            WaitDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Last non-expiry message seen by refreshData; nothing else in this class reads it.
     */
    private var message: String? = null
    /**
     * Outer loop flag for the countdown; reset to true once the countdown ends.
     */
    private var tag = true
    /**
     * Seconds left in the countdown, counted down from 60 and put back to 60 once it finishes.
     */
    private var i = 60
    /**
     * Written by the caller's thread and by the UI thread and read at the start of each call, so
     * it is volatile to keep those writes visible across threads.
     */
    @Volatile
    private var countdownRunning = false
    //子线程改变RadioButton文字信息
    open fun changeBtnGetCode(radioButton: RadioButton) {
        // A second tap while a countdown runs returns here, so only one worker thread updates the
        // button at a time.
        if (countdownRunning) return
        countdownRunning = true
        // A plain thread that sleeps between ticks and posts every button change back with
        // runOnUiThread.
        object : Thread() {
            override fun run() {
                // The break below ends this outer loop after the inner countdown, so its body runs
                // once per call.
                while (tag) {
                    //当为真的时候循环执行
                    while (i > 0) {
                        // Decrements before display: starting from 60 the button shows 59 first
                        // and 0 last, over 60 ticks about a second apart.
                        i--
                        runOnUiThread {
                            val time =
                                String.format(getString(R.string.verify_code_format), i)
                            radioButton.text = time
                            radioButton.isClickable = false
                        }
                        // An interruption is only logged; the loop moves on to the next tick.
                        try {
                            sleep(1000)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                    break
                }
                //跳出循环
                i = 60
                tag = true
                runOnUiThread {
                    // Restores the default label and makes the button clickable again.
                    radioButton.text = "获取验证码"
                    radioButton.isClickable = true
                    // Cleared only after the button is restored, so a new countdown cannot start
                    // while the old label is still shown.
                    countdownRunning = false
                }
            }
        }.start()
    }

    /**
     * MAIN mode delivers on the main thread, which is why the toast, the Handler post and the
     * activity start below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageWrap) {
        if (event.message == "登录过期") {
            // Only the first login-expired event acts; later ones reach neither this block nor
            // refreshData.
            if (index == 0) {
                index++
                JPushUPSManager.turnOffPush(applicationContext) { }
                ToastUtils.showShortToast(mContext!!,"登录过期，请重新登录")
                // autoLogin is set to false and the token removed, so the stored preferences no
                // longer hold a session.
                SharedPreferenceUtils.saveBoolean(mContext,"autoLogin",false)
                SharedPreferenceUtils.deleteString(mContext, "token")
                // After 500 ms LoginActivity starts, and finishAffinity closes this activity and
                // those below it in the same task.
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivity(Intent(mContext, LoginActivity::class.java))
                    finishAffinity()
                },500)
                return
            }
        }
        // Every message other than login-expired, including null, goes to refreshData along with
        // its extra string.
        if (event.message != "登录过期") {
            refreshData(event.message, event.extra)
        }
    }

    /**
     * Default only records the message; overrides that call super keep the message field current.
     */
    open fun refreshData(message: String?, extra: String) {
        this.message = message
    }

    open fun initView() {
        // Layouts without a status_view skip this; with one, its height follows the top
        // system-window inset.
        if (binding.root.findViewById<View>(R.id.status_view) != null) {
            binding.root.findViewById<View>(R.id.status_view).heightToTopSystemWindowInsets()
        }

        // The root always gets bottom padding from the system-window insets.
        binding.root.paddingBottomSystemWindowInsets()
    }

    /**
     * Teardown order: super.onDestroy, then the destroyData hook, then EventBus unregistration.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyData()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each call runs the AutoSize density conversion on the Resources before returning them;
     * runOnUiThread runs it at once on the UI thread and posts it from other threads.
     */
    override fun getResources(): Resources {
        val resource: Resources = super.getResources()
        runOnUiThread { AutoSizeCompat.autoConvertDensityOfGlobal(resource) }
        return resource
    }

    /**
     * The single View parameter fits the signature that android:onClick layout attributes call.
     */
    open fun back(view: View) {
        finish()
    }

    fun selectPhotoMulti(maxSize:Int,upLoadPhotoList: (MutableList<String>) -> Unit) {
        BottomMenu.show(arrayOf("相册", "拍照", "取消"))
            .setMessage("")
            .setMessageTextInfo(TextInfo().setGravity(Gravity.CENTER))
            .setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
            .setOnMenuItemClickListener { dialog, text, index ->
                when (index) {
                    // Album entry: the menu is closed first, then the picker opens at once if
                    // permission is already held, or a PermissionDialog is shown to request it.
                    0 -> {
                        dialog.dismiss()
                        if (PhotoGetUtil.hasPhotoPermission(mContext!!)) {
                            //已有权限，直接使用
                            PhotoGetUtil.selectPhoto(mContext!!, { result ->
                                if (result != null) {
                                    // Builds a fresh list for each pick; null items are skipped,
                                    // so the callback can get an empty list.
                                    val upLoadPhotoList = ArrayList<String>()
                                    result.forEach {
                                        if (it != null) {
                                            upLoadPhotoList.add(
                                                if (it.availablePath.startsWith("content://"))
                                                    SDCardUtil.getDocumentPathFromUri(
                                                        mContext,
                                                        Uri.parse(it.availablePath)
                                                    )!!
                                                else
                                                    it.availablePath
                                            )
                                        }
                                    }
                                    // Called once per pick; a null result from the picker means
                                    // the callback is not called.
                                    upLoadPhotoList(upLoadPhotoList)
                                }
                            }, maxSize)
                        } else {
                            //提示申请权限
                            PermissionDialog(
                                this,
                                R.drawable.icon_xzqx,
                                "相册权限",
                                "读取相册权限，用于上传用户头像或者授权凭证图片"
                            ) {
                                //申请权限
                                PhotoGetUtil.requestPhotoPermission(this) {
                                    // Only a granted permission opens the album; a refusal ends
                                    // the flow with no callback.
                                    if (it) {
                                        //申请该权限成功
                                        PhotoGetUtil.selectPhoto(mContext!!, { result ->
                                            //相册选取成功
                                            if (result != null) {
                                                // Same mapping as the direct branch above, so both
                                                // branches produce the same kind of paths.
                                                val upLoadPhotoList = ArrayList<String>()
                                                result.forEach {
                                                    if (it != null) {
                                                        upLoadPhotoList.add(
                                                            if (it.availablePath.startsWith("content://"))
                                                                SDCardUtil.getDocumentPathFromUri(
                                                                    mContext,
                                                                    Uri.parse(it.availablePath)
                                                                )!!
                                                            else
                                                                it.availablePath
                                                        )
                                                    }
                                                }
                                                upLoadPhotoList(upLoadPhotoList)
                                            }
                                        }, maxSize)
                                    }
                                }
                            }.show(supportFragmentManager, "photo")
                        }
                    }
                    // Camera entry: the same flow as the album entry, but through the
                    // camera-permission check and configCamera.
                    1 -> {
                        dialog.dismiss()
                        // If camera permission is missing, the explanation dialog asks for it
                        // before the camera opens.
                        if (PhotoGetUtil.hasCameraPermission(mContext!!)) {
                            //已经获取相机权限，直接启动相机
                            PhotoGetUtil.configCamera(mContext!!) { result ->
                                if (result != null) {
                                    // Each captured item is mapped the same way as album picks
                                    // before the list goes to the callback.
                                    val upLoadPhotoList = ArrayList<String>()
                                    result.forEach {
                                        if (it != null) {
                                            upLoadPhotoList.add(
                                                if (it.availablePath.startsWith("content://"))
                                                    SDCardUtil.getDocumentPathFromUri(
                                                        mContext,
                                                        Uri.parse(it.availablePath)
                                                    )!!
                                                else
                                                    it.availablePath
                                            )
                                        }
                                    }
                                    upLoadPhotoList(upLoadPhotoList)
                                }
                            }
                        } else {
                            //提示申请权限
                            PermissionDialog(
                                this,
                                R.drawable.icon_xjqx,
                                "相机权限",
                                "用户直接通过相机扫描二维码进行信息识别\n或拍照上传头像等操作"
                            ) {
                                //申请权限
                                PhotoGetUtil.requestCameraPermission(this) {
                                    // As with the album, a refused camera permission ends without
                                    // a callback.
                                    if (it) {
                                        //申请该权限成功
                                        PhotoGetUtil.configCamera(mContext!!) { result ->
                                            if (result != null) {
                                                // Same path mapping after permission is granted.
                                                val upLoadPhotoList = ArrayList<String>()
                                                result.forEach {
                                                    if (it != null) {
                                                        upLoadPhotoList.add(
                                                            if (it.availablePath.startsWith("content://"))
                                                                SDCardUtil.getDocumentPathFromUri(
                                                                    mContext,
                                                                    Uri.parse(it.availablePath)
                                                                )!!
                                                            else
                                                                it.availablePath
                                                        )
                                                    }
                                                }
                                                upLoadPhotoList(upLoadPhotoList)
                                            }
                                        }
                                    }
                                }
                            }.show(supportFragmentManager, "camera")
                        }

                    }
                    else -> {
                        // Cancel, or any other index, only closes the menu.
                        dialog.dismiss()
                    }
                }
                // Each branch has already dismissed the menu itself before this value is returned.
                true
            }
    }

    /**
     * Single-photo version of selectPhotoMulti: the album is opened with a limit of 1, only the
     * first result item is used, and the callback receives one path string.
     */
    fun selectTakePhoto(upLoadPhoto: (String) -> Unit) {
        BottomMenu.show(arrayOf("相册", "拍照", "取消"))
            .setMessage("")
            .setMessageTextInfo(TextInfo().setGravity(Gravity.CENTER))
            .setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
            .setOnMenuItemClickListener { dialog, text, index ->
                when (index) {
                    // Album entry, the same permission flow as in selectPhotoMulti.
                    0 -> {
                        dialog.dismiss()
                        if (PhotoGetUtil.hasPhotoPermission(mContext!!)) {
                            //已有权限，直接使用
                            PhotoGetUtil.selectPhoto(mContext!!, { result ->
                                if (result != null) {
                                    // Only result[0] is read; any further items are ignored.
                                    val media = result[0]
                                    if (media != null) {
                                        val availablePath = media.availablePath
                                        // A null item or null path ends the flow without calling
                                        // upLoadPhoto.
                                        if (availablePath != null) {
                                            upLoadPhoto(
                                                if (availablePath.startsWith("content://"))
                                                    SDCardUtil.getDocumentPathFromUri(
                                                        mContext,
                                                        Uri.parse(availablePath)
                                                    )!!
                                                else
                                                    availablePath
                                            )
                                        }
                                    }
                                }
                            }, 1)
                        } else {
                            //提示申请权限
                            PermissionDialog(
                                this,
                                R.drawable.icon_xzqx,
                                "相册权限",
                                "读取相册权限，用于上传用户头像或者授权凭证图片"
                            ) {
                                //申请权限
                                PhotoGetUtil.requestPhotoPermission(this) {
                                    // A refused album permission ends without calling upLoadPhoto.
                                    if (it) {
                                        //申请该权限成功
                                        PhotoGetUtil.selectPhoto(mContext!!, { result ->
                                            //相册选取成功
                                            if (result != null) {
                                                // Same first-item and null checks as in the direct
                                                // album branch.
                                                val media = result[0]
                                                if (media != null) {
                                                    val availablePath = media.availablePath
                                                    if (availablePath != null) {
                                                        upLoadPhoto(
                                                            if (availablePath.startsWith("content://"))
                                                                SDCardUtil.getDocumentPathFromUri(
                                                                    mContext,
                                                                    Uri.parse(availablePath)
                                                                )!!
                                                            else
                                                                availablePath
                                                        )
                                                    }
                                                }
                                            }
                                        }, 1)
                                    }
                                }
                            }.show(supportFragmentManager, "permission")
                        }
                    }
                    // Camera entry: the captured photo goes through the same first-item and path
                    // handling.
                    1 -> {
                        dialog.dismiss()
                        if (PhotoGetUtil.hasCameraPermission(mContext!!)) {
                            //已经获取相机权限，直接启动相机
                            PhotoGetUtil.configCamera(mContext!!) { result ->
                                if (result != null) {
                                    // Only the first captured item is used.
                                    val media = result[0]
                                    if (media != null) {
                                        val availablePath = media.availablePath
                                        if (availablePath != null) {
                                            upLoadPhoto(
                                                if (availablePath.startsWith("content://"))
                                                    SDCardUtil.getDocumentPathFromUri(
                                                        mContext,
                                                        Uri.parse(availablePath)
                                                    )!!
                                                else
                                                    availablePath
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            //提示申请权限
                            PermissionDialog(
                                this,
                                R.drawable.icon_xjqx,
                                "相机权限",
                                "用户直接通过相机扫描二维码进行信息识别\n或拍照上传头像等操作"
                            ) {
                                //申请权限
                                PhotoGetUtil.requestCameraPermission(this) {
                                    // The camera opens only after permission is granted.
                                    if (it) {
                                        //申请该权限成功
                                        PhotoGetUtil.configCamera(mContext!!) { result ->
                                            if (result != null) {
                                                // Same handling as in the direct camera branch.
                                                val media = result[0]
                                                if (media != null) {
                                                    val availablePath = media.availablePath
                                                    if (availablePath != null) {
                                                        upLoadPhoto(
                                                            if (availablePath.startsWith("content://"))
                                                                SDCardUtil.getDocumentPathFromUri(
                                                                    mContext,
                                                                    Uri.parse(availablePath)
                                                                )!!
                                                            else
                                                                availablePath
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }.show(supportFragmentManager, "camera")
                        }

                    }
                    else -> {
                        // Cancel just closes the menu, and the callback is not called.
                        dialog.dismiss()
                    }
                }
                // Every branch has already closed the menu itself before returning.
                true
            }
    }
}
