/*
 * Scanning screen built on the CaptureActivity base class. initUI lays out an edge-to-edge title
 * bar and reads the "qr" and "photo" intent extras. initCameraScan sets up the decoder and the
 * camera, picking QR-only or all-format hints from mOnlyQR. Live results arrive in
 * onScanResultCallback. parsePhoto decodes a bitmap on a worker thread and returns the text to the
 * caller as RESULT_OK under CameraScan.SCAN_RESULT.
 */
package com.brivitia.clubmemberpro.ui.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import cn.brarotix.edgeutils.EdgeUtils
import cn.brarotix.edgeutils.paddingTopSystemWindowInsets
import com.brivitia.clubmemberpro.R
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.util.CodeUtils
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomCaptureActivity : Hilt_CustomCaptureActivity(), View.OnClickListener {

    /**
     * Holds the last toast so a new one cancels it instead of queuing behind it.
     */
    private var toast: Toast? = null

    /**
     * Set from the "qr" extra, which defaults to false. When true, decoding uses only QR hints.
     */
    private var mOnlyQR = false

    //是否连扫
    private var isContinuousScan = false

    override fun getLayoutId() = R.layout.custom_capture_activity

    override fun initUI() {
        super.initUI()

        EdgeUtils.edgeToEdge(this, false)
        EdgeUtils.edgeSetStatusBarLight(this, false)
        // The status-bar inset is added as top padding so the title bar sits below the status bar
        // in edge-to-edge mode. The !! throws if the layout lacks top_layout.
        val topLayout = findViewById<View>(R.id.top_layout)!!
        topLayout.paddingTopSystemWindowInsets()

        findViewById<TextView>(R.id.tvTitle).text = "扫一扫"
        mOnlyQR = intent.getBooleanExtra("qr", false)
        // The "photo" extra only decides whether the right icon is visible. INVISIBLE keeps its
        // space, so the title stays in place.
        val isPhoto = intent.getBooleanExtra("photo", false)
        if (isPhoto) {
            findViewById<View>(R.id.ivRight).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ivRight).visibility = View.INVISIBLE
        }
        findViewById<View>(R.id.ivLeft).setOnClickListener(this)
        findViewById<View>(R.id.ivRight).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 初始化相机扫描
     */
    override fun initCameraScan() {
        super.initCameraScan()
        // ===== 相机配置 =====
        val decodeConfig = DecodeConfig()
        // QR_CODE_HINTS limits recognition to QR codes, and ALL_HINTS accepts every supported
        // format.
        decodeConfig.setHints(
            if (mOnlyQR) {
                DecodeFormatManager.QR_CODE_HINTS
            } else {
                DecodeFormatManager.ALL_HINTS
            }
        )
            .setSupportVerticalCode(true)
            .setSupportLuminanceInvert(true)
            .setAreaRectRatio(0.8f)      // 识别区域为屏幕80%
            .setFullAreaScan(false)      // 不全屏扫描
        // The analyzer is built from decodeConfig, so the hint choice above applies to the live
        // camera frames.
        cameraScan
            .setPlayBeep(true)                   // 扫码成功提示音
            .setVibrate(true)                    // 扫码成功震动
            .setNeedAutoZoom(true)
            .setNeedTouchZoom(true)
            .setDarkLightLux(45f)               // 弱光环境
            .setBrightLightLux(100f)            // 强光环境
            .bindFlashlightView(ivFlashlight)   // 手电筒控制
            .setOnScanResultCallback(this)
            .setAnalyzer(MultiFormatAnalyzer(decodeConfig))
            .setAnalyzeImage(true)
    }

    /**
     * 处理扫码结果
     * 如果返回 true 表示拦截，默认为 false
     *
     * @param result 扫码结果
     */
    override fun onScanResultCallback(result: Result): Boolean {
        // In continuous mode, each decoded text is shown as a toast and the camera keeps scanning.
        if (isContinuousScan) {
            showToast(result.text)
        }
        //连扫时拦截，不自动关闭页面
        return isContinuousScan
    }

    private fun showToast(text: String) {
        // Cancels the previous toast first, so quick repeated scans show only the latest text.
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ivLeft) {
            this.finish()
        }
    }

    private fun parsePhoto(bitmap: Bitmap) {
        // The wait dialog is shown before the worker starts and is dismissed only on the success
        // path.
        WaitDialog.show(this, "正在解析")
        val activity = this
        Thread {
            // 解析二维码/条码
            val result = CodeUtils.parseCode(bitmap)
            activity.runOnUiThread {
                // A null or empty result counts as a failure and shows an error tip instead of
                // returning.
                if (!TextUtils.isEmpty(result)) {
                    WaitDialog.dismiss()
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            CameraScan.SCAN_RESULT, result
                        )
                    )
                    activity.finish()
                } else {
                    TipDialog.show("解析失败", WaitDialog.TYPE.ERROR)
                }
            }
        }.start()
    }
}
