package com.brivitia.clubmemberpro.utils.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.dallenix.glide.SVGAGlideExtension;
import com.dallenix.glide.SVGAResource;

/**
 * Kept by hand in the shape Glide's annotation processor generates for {@link MyAppGlideModule}
 * and the {@link SVGAGlideExtension}: every RequestManager that Glide hands out is one of these
 * (see com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * @see SVGAGlideExtension#asSVGAResource(RequestBuilder)
     */
    @NonNull
    @CheckResult
    public RequestBuilder<SVGAResource> asSVGAResource() {
        return SVGAGlideExtension.asSVGAResource(as(SVGAResource.class));
    }
}
