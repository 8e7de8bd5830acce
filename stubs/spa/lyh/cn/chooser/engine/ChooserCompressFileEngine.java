// Stand-in for PictureChooser's ChooserCompressFileEngine (spa.lyh.cn.chooser): runs the app's CompressFileEngine over the picked media, records each compressed path, then delivers the list.
package spa.lyh.cn.chooser.engine;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import spa.lyh.cn.chooser.PicChooser;
import spa.lyh.cn.chooser.PicListData;

public class ChooserCompressFileEngine {
    private final CompressFileEngine engine;

    public ChooserCompressFileEngine(CompressFileEngine engine) {
        this.engine = engine;
    }

    /** A null compressed path keeps the original; the callback gets the list once every item is answered. */
    public void goCompress(FragmentActivity activity, PicChooser picChooser) {
        final ArrayList<LocalMedia> media = PicListData.getInstance().getMediaList();
        ArrayList<Uri> source = new ArrayList<>();
        for (LocalMedia m : media) source.add(Uri.parse(m.getPath()));
        final int[] answered = {0};
        engine.onStartCompress(activity, source, (src, compressed) -> {
            for (LocalMedia m : media) {
                if (compressed != null && m.getPath().equals(src) && !m.isCompressed()) {
                    m.setCompressPath(compressed);
                    m.setCompressed(true);
                    break;
                }
            }
            if (++answered[0] == media.size() && picChooser.getCallback() != null) {
                picChooser.getCallback().onResult(media);
            }
        });
    }
}
