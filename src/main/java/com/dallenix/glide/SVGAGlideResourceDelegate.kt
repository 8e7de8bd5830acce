package com.dallenix.glide

import com.bumptech.glide.load.engine.Resource

/**
 * Glide's handle on a decoded SVGAResource; recycling hands its images back to Glide's bitmap
 * pool.
 */
class SVGAGlideResourceDelegate(private val resource: SVGAResource) : Resource<SVGAResource> {
    override fun getResourceClass(): Class<SVGAResource> = SVGAResource::class.java

    override fun get(): SVGAResource = resource

    override fun getSize(): Int = resource.imageMap?.values?.sumOf { it.allocationByteCount } ?: 0

    override fun recycle() {
        resource.imageMap?.values?.forEach { SVGAGlideEx.bitmapPool.put(it) }
        resource.imageMap?.clear()
    }
}
