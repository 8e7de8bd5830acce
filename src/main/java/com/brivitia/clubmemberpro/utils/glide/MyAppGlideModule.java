package com.brivitia.clubmemberpro.utils.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.dallenix.glide.SVGAGlideEx;

import java.io.File;

/**
 * The app's Glide module: GlideApp and GlideRequests belong to it, and it installs the SVGA
 * decoder, whose unpacked files live under the cache folder "glide-svga".
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        SVGAGlideEx.INSTANCE.register(glide, registry, new File(context.getCacheDir(), "glide-svga").getAbsolutePath());
    }
}
