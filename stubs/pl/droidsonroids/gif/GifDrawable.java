// Plain stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif; the served AAR needs its native library): shows the GIF's first frame, decoded by BitmapFactory; start/pause/stop only track the playing state.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;
    private float speed = 1f;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, firstFrame(res, id));
    }

    private static Bitmap firstFrame(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) throw new IOException("resource " + id + " is not a decodable image");
        return bitmap;
    }

    /** Playback speed factor (must be > 0); kept, as only the first frame is shown. */
    public void setSpeed(float factor) {
        if (factor <= 0 || Float.isNaN(factor)) throw new IllegalArgumentException("speed must be > 0");
        speed = factor;
    }

    @Override
    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
