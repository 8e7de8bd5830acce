// Stand-in for PictureChooser's OpenGalleryEngine (spa.lyh.cn.chooser): opens the gallery for a PicChooser request.
package spa.lyh.cn.chooser.engine;

import android.content.Context;

import spa.lyh.cn.chooser.PicChooser;

public interface OpenGalleryEngine {
    void launch(Context context, PicChooser picChooser);
}
