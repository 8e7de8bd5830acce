// Stand-in for ZoomPreviewPicture's IThumbViewInfo (com.previewlibrary): one image to preview (the preview reads its URL).
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
