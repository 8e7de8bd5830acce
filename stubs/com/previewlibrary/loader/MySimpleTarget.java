// Stand-in for ZoomPreviewPicture's MySimpleTarget (com.previewlibrary): the loader tells a preview page that its image is shown or failed.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
