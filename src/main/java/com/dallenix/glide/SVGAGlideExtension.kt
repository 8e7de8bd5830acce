package com.dallenix.glide

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.annotation.GlideExtension
import com.bumptech.glide.annotation.GlideType
import com.bumptech.glide.load.Option
import com.bumptech.glide.request.RequestOptions

/**
 * Tag of an svga request: SVGAResourceStreamDecoder uses it as the cache key of the unpacked
 * files and as SVGAResource.model.
 */
val SVGATAG: Option<String> = Option.memory("com.dallenix.glide.SVGATAG")

/**
 * Glide extension behind GlideRequests.asSVGAResource().
 */
@GlideExtension
object SVGAGlideExtension {
    @GlideType(SVGAResource::class)
    @JvmStatic
    fun asSVGAResource(requestBuilder: RequestBuilder<SVGAResource>): RequestBuilder<SVGAResource> {
        return requestBuilder.apply(RequestOptions.decodeTypeOf(SVGAResource::class.java))
    }
}
