// Stand-in for PictureChooser's PicChooser (spa.lyh.cn.chooser): collects a gallery request and hands it to the OpenGalleryEngine.
package spa.lyh.cn.chooser;

import android.content.Context;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import spa.lyh.cn.chooser.engine.ChooserCompressFileEngine;
import spa.lyh.cn.chooser.engine.ChooserCropFileEngine;
import spa.lyh.cn.chooser.engine.OpenGalleryEngine;

public class PicChooser {
    private final Context context;
    private ImageEngine imageEngine;
    private OpenGalleryEngine openGalleryEngine;
    private ChooserCompressFileEngine compressFileEngine;
    private ChooserCropFileEngine cropFileEngine;
    private OnResultCallbackListener<LocalMedia> callback;
    private int chooseMode = SelectMimeType.ofAll();
    private boolean gif = true;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private int maxSelectNum = 9;

    private PicChooser(Context context) {
        this.context = context;
    }

    public static PicChooser with(Context context) {
        return new PicChooser(context);
    }

    /** Kept for galleries that show thumbnails; the system picker used here shows its own. */
    public PicChooser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** SelectMimeType.ofImage()/ofVideo()/ofAll(). */
    public PicChooser openGallery(int chooseMode) {
        this.chooseMode = chooseMode;
        return this;
    }

    public PicChooser isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PicChooser setOpenGalleryEngine(OpenGalleryEngine openGalleryEngine) {
        this.openGalleryEngine = openGalleryEngine;
        return this;
    }

    public PicChooser setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PicChooser setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PicChooser setCompressEngine(CompressFileEngine engine) {
        compressFileEngine = engine == null ? null : new ChooserCompressFileEngine(engine);
        return this;
    }

    /** Starts a new pick: the shared media list is emptied, then the gallery engine opens. */
    public void forResult(OnResultCallbackListener<LocalMedia> callback) {
        this.callback = callback;
        PicListData.getInstance().getMediaList().clear();
        openGalleryEngine.launch(context, this);
    }

    public OnResultCallbackListener<LocalMedia> getCallback() {
        return callback;
    }

    public ChooserCompressFileEngine getCompressFileEngine() {
        return compressFileEngine;
    }

    public ChooserCropFileEngine getCropFileEngine() {
        return cropFileEngine;
    }

    public int getChooseMode() {
        return chooseMode;
    }

    public boolean isGif() {
        return gif;
    }

    /** Most items one pick may return (1 in SINGLE mode). */
    public int getMaxCount() {
        return selectionMode == SelectModeConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
    }
}
