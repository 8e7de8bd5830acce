/*
 * Shows an update prompt with the release notes from a VersionData and downloads the new APK
 * through the appupdate DownloadManager when the button is tapped. onCreateDialog builds the
 * Dialog on the constructor's activity, inflates the binding and then calls initDialog, which
 * depends on that binding. Download callbacks update the button text, color and enabled state, and
 * they dismiss the dialog on completion or cancel. Every callback first checks that the dialog is
 * still showing before touching the views.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.DialogUpdateBinding
import com.brivitia.clubmemberpro.entry.VersionData
import com.brivitia.clubmemberpro.utils.closeIfRebuilt
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import java.io.File

class AppVersionDialog(
    val mContext: Activity? = null,
    val appVersionData: VersionData? = null
) : DialogFragment() {

    /**
     * The binding throws if it is read before onCreateDialog has inflated it.
     */
    val binding get() = _binding!!
    private var _binding: DialogUpdateBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRebuilt(mContext)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both constructor values are force-unwrapped here and in initDialog, so the dialog needs
        // a non-null activity and VersionData. Touching outside the dialog cancels it.
        val dialog = Dialog(mContext!!, R.style.dialogStyle)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The binding must be inflated before initDialog, because initDialog reads the binding
        // accessor.
        _binding = DialogUpdateBinding.inflate(layoutInflater)
        initDialog(dialog)
        return dialog
    }

    private fun initDialog(dialog: Dialog) {
        dialog.setContentView(binding.root)
        // A null remark shows as empty text.
        binding.remarkTv.text = appVersionData!!.remark ?: ""
        binding.closeIv.setOnClickListener {
            dialog.dismiss()
        }
        binding.downloadBtn.setOnClickListener {
            val manager: DownloadManager =
                DownloadManager.Builder(mContext!!)
                    .apkUrl(appVersionData!!.apkPackage)
                    .apkName("club" + appVersionData!!.apkVersion + ".apk")
                    .smallIcon(R.mipmap.pg_logo)
                    .showNotification(true)
                    .onDownloadListener(object : OnDownloadListener {
                        override fun cancel() {
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }

                        override fun done(apk: File) {
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }

                        override fun downloading(max: Int, progress: Int) {
                            if (dialog.isShowing) {
                                // The percentage is computed in double arithmetic so it does not
                                // truncate to 0 through integer division. For example, progress
                                // 512 of max 2048 gives 0.25 * 100, which shows 25%.
                                binding.downloadBtn.setText(
                                    "下载中" + ((progress.toDouble() / max) * 100).toInt() + "%"
                                )
                            }
                        }

                        override fun error(e: Throwable) {
                            if (dialog.isShowing) {
                                // After an error the button is restyled and enabled again, so
                                // another tap runs this listener and starts a new download.
                                binding.downloadBtn.setText("下载出错,重新下载")
                                binding.downloadBtn.setTextColor(
                                    mContext!!.getColor(R.color.white)
                                )
                                binding.downloadBtn.shapeDrawableBuilder.setSolidColor(
                                    mContext!!.getColor(R.color.yellow)
                                ).intoBackground()
                                binding.downloadBtn.isEnabled = true
                            }
                        }

                        override fun start() {
                            if (dialog.isShowing) {
                                binding.downloadBtn.setText("下载中")
                                binding.downloadBtn.setTextColor(
                                    mContext!!.getColor(R.color.black)
                                )
                                binding.downloadBtn.shapeDrawableBuilder.setSolidColor(
                                    mContext!!.getColor(R.color.divider_color)
                                ).intoBackground()
                                // start disables the button so repeated taps cannot start parallel
                                // downloads while one is running.
                                binding.downloadBtn.isEnabled = false
                            }
                        }
                    })
                    .build()
            manager.download()
        }
    }
}
