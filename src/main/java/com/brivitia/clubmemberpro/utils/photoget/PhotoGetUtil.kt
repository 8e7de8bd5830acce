/*
 * Puts permission checks, the camera, gallery pickers and an image previewer behind one stateless
 * object, so screens can ask for camera or photo access and then receive picked media through
 * plain callbacks. The two request methods report through a Boolean callback and send the user to
 * the app's settings page when a denial is permanent. Each picker passes the library's LocalMedia
 * list to its callback only on success, and cancelling is ignored. showPreImg turns stored photo
 * strings into viewable addresses and opens a full-screen preview at a chosen index.
 */
package com.brivitia.clubmemberpro.utils.photoget

import android.app.Activity
import android.content.Context
import android.os.Build
import com.brivitia.clubmemberpro.ui.chat.bean.ImageInfo
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.glide.AndroidGalleryEngine
import com.brivitia.clubmemberpro.utils.glide.GlideEngine
import com.brivitia.clubmemberpro.utils.glide.ImageFileCompressEngine
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.previewlibrary.GPreviewBuilder
import spa.lyh.cn.chooser.PicChooser

object PhotoGetUtil {
    /**
     * Asks only for the camera permission. allGrantBack gets false if it was denied and true
     * otherwise, once for each result XXPermissions delivers.
     */
    fun requestCameraPermission(context: Activity, allGrantBack: (Boolean) -> Unit) {
        val iPermissions: MutableList<IPermission> = mutableListOf<IPermission>()
        iPermissions.add(PermissionLists.getCameraPermission())
        XXPermissions.with(context).permissions(iPermissions)
            .request(object : OnPermissionCallback {
                override fun onResult(grantedList: MutableList<IPermission>, deniedList: MutableList<IPermission>) {
                    //有权限被拒绝时回调失败，被永久拒绝则跳转到应用权限系统设置页面
                    if (deniedList.isNotEmpty()) {
                        // False is reported before any settings redirect, and the return below
                        // keeps true from also being sent.
                        allGrantBack(false)
                        if (XXPermissions.isDoNotAskAgainPermissions(context, deniedList)) {
                            // This runs only for a permanent denial, because the system dialog can
                            // no longer appear, so the user is taken to the app's permission
                            // settings instead.
                            XXPermissions.startPermissionActivity(context)
                        }
                        return
                    }
                    //全部权限被授予时执行
                    allGrantBack(true)
                }
            })
    }
    /**
     * Checks the current grant state without prompting the user.
     */
    fun hasCameraPermission(context: Context): Boolean {
        return XXPermissions.isGrantedPermission(context, PermissionLists.getCameraPermission())
    }
    fun hasPhotoPermission(context: Context): Boolean {
        // On SDK 33 and below this checks the media-images permission. On newer versions it
        // reports true without checking anything.
        return if (Build.VERSION.SDK_INT <= 33) {
            XXPermissions.isGrantedPermission(context, PermissionLists.getReadMediaImagesPermission())
        } else {
            true
        }
    }
    fun requestPhotoPermission(context: Activity, allGrantBack:(Boolean)->Unit) {
        val iPermissions: MutableList<IPermission> = mutableListOf<IPermission>()
        // Above SDK 33 nothing is added, so the request goes out with an empty list.
        if (Build.VERSION.SDK_INT <= 33) {
            iPermissions.add(PermissionLists.getReadMediaImagesPermission())
        }
        XXPermissions.with(context).permissions(iPermissions)
            .request(object : OnPermissionCallback {
                // Denials are handled the same way as in requestCameraPermission: false first, the
                // settings page on a permanent denial, and true only when nothing was denied.
                override fun onResult(grantedList: MutableList<IPermission>, deniedList: MutableList<IPermission>) {
                    //有权限被拒绝时回调失败，被永久拒绝则跳转到应用权限系统设置页面
                    if (deniedList.isNotEmpty()) {
                        allGrantBack(false)
                        if (XXPermissions.isDoNotAskAgainPermissions(context, deniedList)) {
                            XXPermissions.startPermissionActivity(context)
                        }
                        return
                    }
                    //全部权限被授予时执行
                    allGrantBack(true)
                }
            })
    }

    /**
     * Opens the camera for a still image. The shot is compressed and copied into the app sandbox
     * before resultCallBack receives it.
     */
    fun configCamera(context: Context, resultCallBack: (data: ArrayList<LocalMedia>) -> Unit) {
        // The sandbox engine hands its callback both the source path and the path of the sandbox
        // copy. If call is null, nothing is reported.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine { context, srcPath, mineType, call ->
                call?.onCallback(
                    srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                )
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    resultCallBack(result)
                }

                // Cancelling leaves resultCallBack uncalled, so callers get no signal for it.
                override fun onCancel() {

                }
            })
    }

    /**
     * maxSize is how many images the user may pick this time, and it also sets the mode: 1 gives
     * single selection, while 4 gives multiple selection capped at 4.
     */
    fun selectPhoto(context: Context, resultCallBack: (data: ArrayList<LocalMedia>) -> Unit, maxSize: Int) {
        // A value of 0 means no slots are left, so a limit toast is shown and no picker opens.
        if (maxSize == 0) {
            ToastUtils.showShortToast(context,"最多上传6张")
            return
        }

        // GIFs are excluded, the gallery opens through AndroidGalleryEngine, thumbnails load
        // through Glide, and results are compressed.
        PicChooser.with(context)
            .setImageEngine(GlideEngine.createGlideEngine())
            .openGallery(SelectMimeType.ofImage())
            .isGif(false)
            .setOpenGalleryEngine(AndroidGalleryEngine())
            .setSelectionMode(if (maxSize == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(maxSize)
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    resultCallBack(result)
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * Follows the same flow as selectPhoto but is limited to videos, and the 0, 1 and larger
     * maxSize cases behave the same way.
     */
    fun selectVideo(context: Context, resultCallBack: (data: ArrayList<LocalMedia>) -> Unit, maxSize: Int) {
        if (maxSize == 0) {
            ToastUtils.showShortToast(context,"最多上传6个")
            return
        }

        PicChooser.with(context)
            .setImageEngine(GlideEngine.createGlideEngine())
            .openGallery(SelectMimeType.ofVideo())
            .isGif(false)
            .setOpenGalleryEngine(AndroidGalleryEngine())
            .setSelectionMode(if (maxSize == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(maxSize)
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    resultCallBack(result)
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * position indexes mPhotoList. Each entry adds exactly one ImageInfo in the same order, so the
     * index lines up with the preview list.
     */
    fun showPreImg(mPhotoList: ArrayList<String>,activity:Activity,position:Int) {
        val imagesList: MutableList<ImageInfo> = ArrayList()
        for (i in 0 until mPhotoList.size){
            // Absolute http or https addresses are used as given.
            if (mPhotoList[i].startsWith("http://") || mPhotoList[i].startsWith("https://")){
                imagesList.add(ImageInfo(mPhotoList[i]))
            }else{
                // Relative paths containing profile/ get the fixed media host prefixed, so
                // profile/a.jpg becomes that base followed by profile/a.jpg. Any other string,
                // such as a local file path, passes through unchanged.
                if (mPhotoList[i].contains("profile/")) {
                    imagesList.add(ImageInfo("https://media.example/clume/${mPhotoList[i]}"))
                }else{
                    imagesList.add(ImageInfo(mPhotoList[i]))
                }
            }
        }
        // Opens the preview at position with a numeric page indicator and dragging turned off.
        GPreviewBuilder.from(activity)
            .setData(imagesList)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setDrag(false)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }
}
