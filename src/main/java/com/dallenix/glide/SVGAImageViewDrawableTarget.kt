/*
 * Binds a decoded SVGAResource to an ImageView as a Glide target. When the resource is ready, it
 * fills in a missing model from the request's string form and wraps the resource in an
 * SVGAAnimationDrawable. It then shows that drawable and starts it once the video item has been
 * prepared.
 */
package com.dallenix.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAParser

private val regexModel by lazy {
    Regex("model=([a-zA-Z0-9://._-]*)?")
}

/**
 * Shows an SVGAResource in imageView and plays it playTimes times; with afterClear the view is
 * emptied after the last loop. playCallback receives the animation's audio files.
 */
class SVGAImageViewDrawableTarget(
    imageView: ImageView,
    private val playTimes: Int,
    private val afterClear: Boolean,
    private val playCallback: SVGAParser.PlayCallback?,
) : CustomViewTarget<ImageView, SVGAResource>(imageView) {
    private val TAG: String = "SVGAImageViewDrawableTarget"

    override fun onResourceReady(resource: SVGAResource, transition: Transition<in SVGAResource>?) {
        if (resource.model.isEmpty()) {
            // Takes the text after "model=" in the request's toString, which may use only letters,
            // digits and the characters :/._-; with no match or no request the model becomes
            // empty.
            resource.model = regexModel.find(request?.toString() ?: "")?.groupValues?.get(1) ?: ""
        }
        SVGAGlideEx.log.d(TAG, "onResourceReady model:${resource.model}")
        val drawable = SVGAAnimationDrawable(resource, playTimes) {
            // The end callback clears the view only while it holds some SVGAAnimationDrawable, so
            // error or placeholder drawables set later stay in place.
            if (afterClear && view.drawable is SVGAAnimationDrawable) {
                view.setImageDrawable(null)
            }
        }
        view.setImageDrawable(drawable)
        // With no video item the drawable is shown but never started.
        val videoItem = resource.videoItem ?: return
        videoItem.prepare({ drawable.start() }, playCallback)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
    }

    /**
     * Stops the running animation before the placeholder replaces it.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        (view.drawable as? SVGAAnimationDrawable)?.stop()
        view.setImageDrawable(placeholder)
    }
}
