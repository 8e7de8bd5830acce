/*
 * Implements the preview library's IZoomMediaLoader with Glide. Still images and GIFs load into
 * the given view, and TargetListener reports each load's success or failure to the preview's
 * MySimpleTarget. onStop and clearMemory pass straight through to Glide.
 */
package com.brivitia.clubmemberpro.utils.glide

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.previewlibrary.loader.IZoomMediaLoader
import com.previewlibrary.loader.MySimpleTarget

/**
 * The image preview's loader: Glide loads into the preview's ImageView and tells the preview when
 * the picture is shown or failed.
 */
class GlidePreviewLoader : IZoomMediaLoader {

    override fun displayImage(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        GlideApp.with(context).load(path).listener(TargetListener(simpleTarget)).into(imageView)
    }

    override fun displayGifImage(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        // asGif makes Glide decode an animation, so this request's resource is a GifDrawable
        // rather than a plain drawable.
        GlideApp.with(context).asGif().load(path).listener(TargetListener(simpleTarget)).into(imageView)
    }

    override fun onStop(context: Fragment) {
        // Pauses the requests that belong to this fragment's request manager.
        GlideApp.with(context).onStop()
    }

    override fun clearMemory(c: Context) {
        Glide.get(c).clearMemory()
    }

    private class TargetListener<R>(private val simpleTarget: MySimpleTarget) : RequestListener<R> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
            // The Glide exception is not forwarded; the target only learns that loading failed.
            simpleTarget.onLoadFailed(null)
            // Returning false lets Glide continue with its own handling, setting the error or the
            // loaded resource on the view.
            return false
        }

        override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            simpleTarget.onResourceReady()
            return false
        }
    }
}
