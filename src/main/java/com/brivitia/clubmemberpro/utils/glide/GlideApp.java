package com.brivitia.clubmemberpro.utils.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Kept by hand in the shape Glide's annotation processor generates for {@link MyAppGlideModule}
 * (the build runs no Glide processor); only the entry points the app calls.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
