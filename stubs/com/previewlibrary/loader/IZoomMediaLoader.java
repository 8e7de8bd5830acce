// Stand-in for ZoomPreviewPicture's IZoomMediaLoader (com.previewlibrary): the app's image loader that the preview pages use.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    /** The preview stopped: pending loads may pause. */
    void onStop(Fragment context);

    /** The preview closed. */
    void clearMemory(Context c);
}
