/*
 * Implements PictureSelector's ImageEngine on top of GlideApp, and createGlideEngine hands out one
 * shared instance. Every method first calls ActivityCompatHelper.assertValidRequest and returns
 * without loading when that check fails. The loaders differ only in decode size, cropping and
 * whether the result is forced to a bitmap.
 */
package com.brivitia.clubmemberpro.utils.glide

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * PictureSelector's image loading through Glide. Loads for a context whose activity is already
 * finishing are dropped, since Glide refuses them.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        GlideApp.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // maxWidth and maxHeight go to override, so Glide decodes for that size instead of
        // measuring the view.
        GlideApp.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Album covers load as a bitmap, so an animated image shows a still frame, center-cropped
        // to a 180 by 180 square.
        GlideApp.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Grid cells decode at 200 by 200 with centerCrop, keeping each cell's bitmap small
        // whatever the source size.
        GlideApp.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        GlideApp.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        GlideApp.with(context).resumeRequests()
    }

    companion object {
        /**
         * lazy builds the engine on the first request and, by default, synchronizes that first
         * build across threads.
         */
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
