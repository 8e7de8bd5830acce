// Stand-in for PictureChooser's ResultCallback (spa.lyh.cn.chooser): the picked content URIs (empty when cancelled).
package spa.lyh.cn.chooser.listener;

import android.net.Uri;

import java.util.List;

public interface ResultCallback {
    void onActivityResult(List<Uri> result);
}
