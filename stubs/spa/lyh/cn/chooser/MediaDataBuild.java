// Stand-in for PictureChooser's MediaDataBuild (spa.lyh.cn.chooser): a LocalMedia for a picked URI, built by PictureSelector.
package spa.lyh.cn.chooser;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

public final class MediaDataBuild {
    private MediaDataBuild() {
    }

    public static LocalMedia buildLocalMedia(Activity activity, String uri) {
        return LocalMedia.generateLocalMedia(activity, uri);
    }
}
