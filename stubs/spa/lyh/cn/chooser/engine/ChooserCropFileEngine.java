// Stand-in for PictureChooser's crop engine type (spa.lyh.cn.chooser): crops the picked images, then delivers the result.
package spa.lyh.cn.chooser.engine;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import spa.lyh.cn.chooser.PicChooser;

public interface ChooserCropFileEngine {
    void setPicChooser(PicChooser picChooser);

    void onStartCrop(FragmentActivity activity, List<Uri> source);
}
