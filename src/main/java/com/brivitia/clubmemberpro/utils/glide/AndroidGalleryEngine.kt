/*
 * Opens a media picker from any Context that wraps a FragmentActivity and feeds the chosen items
 * into the PicChooser pipeline. Each returned Uri becomes a local media record appended to the
 * shared PicListData singleton list. Control then goes to the crop engine if one is set, else to
 * the compress engine, else straight to the callback with the whole list. An empty selection
 * reports cancel instead.
 */
package com.brivitia.clubmemberpro.utils.glide

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import spa.lyh.cn.chooser.MediaDataBuild
import spa.lyh.cn.chooser.PicChooser
import spa.lyh.cn.chooser.PicListData
import spa.lyh.cn.chooser.engine.OpenGalleryEngine
import spa.lyh.cn.chooser.fragment.ChooserFragment
import spa.lyh.cn.chooser.listener.ResultCallback

class AndroidGalleryEngine : OpenGalleryEngine {

    override fun launch(context: Context?, picChooser: PicChooser) {
        // Without a FragmentActivity in the wrapper chain the call returns silently, so no
        // callback fires.
        val activity = findActivity(context) ?: return

        // 获取 MIME 类型
        val mimeType: ArrayList<String> = FileMimeType.getImageMimeType()
        val mimeTypeAll: ArrayList<String> = FileMimeType.getImageAndVideoMimeType()

        ChooserFragment.launch(activity, mimeType, mimeTypeAll, picChooser, object : ResultCallback {
            override fun onActivityResult(result: List<Uri>) {
                if (result.isEmpty()) {
                    // 用户取消选择
                    picChooser.callback?.onCancel()
                    return
                }

                val uriList: MutableList<Uri> = result as MutableList<Uri>
                // 处理结果
                uriList.forEach { uri ->
                    // 使用统一的媒体文件构建工具
                    val localMedia = MediaDataBuild.buildLocalMedia(
                        activity, uri.toString()
                    )
                    // The singleton list is only appended to here, so anything already in it stays
                    // and is delivered along with the new items.
                    PicListData.getInstance().mediaList.add(localMedia)
                }
                // Crop wins over compression; each branch returns, leaving the final callback to
                // that engine.
                if (picChooser.cropFileEngine != null) {
                    picChooser.cropFileEngine.setPicChooser(picChooser)
                    picChooser.cropFileEngine.onStartCrop(activity, uriList)
                    return
                }
                if (picChooser.compressFileEngine != null) {
                    picChooser.compressFileEngine.goCompress(activity, picChooser)
                    return
                }
                // 设置结果
                picChooser.callback?.onResult(PicListData.getInstance().mediaList)
            }
        })
    }

    private fun findActivity(context: Context?): FragmentActivity? {
        var ctx = context
        // Follows baseContext links, e.g. a ContextThemeWrapper around an activity resolves on the
        // second pass; a Context that is not a wrapper ends the search with null.
        while (ctx != null) {
            if (ctx is FragmentActivity) {
                return ctx
            }
            if (ctx is ContextWrapper) {
                ctx = ctx.baseContext
            } else {
                return null
            }
        }
        return null
    }

}
