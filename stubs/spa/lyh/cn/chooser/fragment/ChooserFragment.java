// Stand-in for PictureChooser's ChooserFragment (spa.lyh.cn.chooser): a view-less fragment that opens the system document picker and returns the picked URIs.
package spa.lyh.cn.chooser.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;

import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.chooser.PicChooser;
import spa.lyh.cn.chooser.listener.ResultCallback;

public class ChooserFragment extends Fragment {
    private String[] mimeTypes = new String[]{"*/*"};
    private int maxCount = 1;
    private ResultCallback callback;
    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.OpenMultipleDocuments(), this::onPicked);

    /** Image requests offer imageMime, others allMime; gifs are left out when the chooser says so. */
    public static void launch(FragmentActivity activity, ArrayList<String> imageMime, ArrayList<String> allMime,
                              PicChooser picChooser, ResultCallback callback) {
        List<String> types = new ArrayList<>(picChooser.getChooseMode() == SelectMimeType.ofImage() ? imageMime : allMime);
        if (!picChooser.isGif()) types.remove("image/gif");
        ChooserFragment fragment = new ChooserFragment();
        fragment.mimeTypes = types.toArray(new String[0]);
        fragment.maxCount = picChooser.getMaxCount();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "ChooserFragment").commitNow();
        fragment.launcher.launch(fragment.mimeTypes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /** At most maxCount URIs go to the callback; the fragment removes itself. */
    private void onPicked(List<Uri> uris) {
        List<Uri> picked = new ArrayList<>(uris.subList(0, Math.min(uris.size(), maxCount)));
        getParentFragmentManager().beginTransaction().remove(this).commit();
        if (callback != null) callback.onActivityResult(picked);
    }
}
