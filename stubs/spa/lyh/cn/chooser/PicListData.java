// Stand-in for PictureChooser's PicListData (spa.lyh.cn.chooser): the media picked in the current request.
package spa.lyh.cn.chooser;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PicListData {
    private static final PicListData INSTANCE = new PicListData();
    private final ArrayList<LocalMedia> mediaList = new ArrayList<>();

    public static PicListData getInstance() {
        return INSTANCE;
    }

    public ArrayList<LocalMedia> getMediaList() {
        return mediaList;
    }
}
