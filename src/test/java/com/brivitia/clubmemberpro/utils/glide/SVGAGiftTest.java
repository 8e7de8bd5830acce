/*
 * Writes a minimal .svga zip (a movie.spec, one PNG and one mp3) to a temporary folder and loads
 * it through the generated GlideRequests into an SVGAImageViewDrawableTarget. Decoding runs on
 * Glide's own threads, so the test waits in real time for the drawable. It then advances the main
 * looper's clock past the single loop.
 */
package com.brivitia.clubmemberpro.utils.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.dallenix.glide.SVGAAnimationDrawable;
import com.dallenix.glide.SVGAImageViewDrawableTarget;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gift animation goes through the app's Glide module: decoded, its sound handed on, played once and cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SVGAGiftTest {

  /**
   * TemporaryFolder deletes the .svga file after each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void tearDown() {
    // Glide is a process-wide singleton; tearing it down gives the next test a fresh instance and
    // clean caches.
    Glide.tearDown();
  }

  private File giftSvga() throws Exception {
    File file = folder.newFile("gift.svga");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
      zip.putNextEntry(new ZipEntry("movie.spec"));
      // The spec declares 2 frames at 20 FPS and a single image key, "fish", which the PNG entry
      // written next is named after.
      zip.write(("{\"movie\":{\"viewBox\":{\"width\":100,\"height\":100},\"fps\":20,\"frames\":2},"
          + "\"images\":{\"fish\":\"fish\"}}").getBytes(StandardCharsets.UTF_8));
      zip.putNextEntry(new ZipEntry("fish.png"));
      // Bitmap.compress writes into the open zip entry and leaves the stream open for the next
      // entry.
      OutputStream png = zip;
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
      // The mp3 entry is what reaches the target's sound callback, checked below.
      zip.putNextEntry(new ZipEntry("splash.mp3"));
      zip.write(new byte[] {1, 2, 3});
    }
    return file;
  }

  @Test
  public void giftPlaysOnceWithItsSoundAndIsCleared() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ImageView imageView = new ImageView(activity);
    FrameLayout root = new FrameLayout(activity);
    // A 100×100 size lets Glide measure the ImageView target, since its load waits for a size.
    root.addView(imageView, new ViewGroup.LayoutParams(100, 100));
    activity.setContentView(root);
    List<File> sounds = new ArrayList<>();

    ((GlideRequests) Glide.with(activity))
        .asSVGAResource()
        .load(giftSvga())
        .into(new SVGAImageViewDrawableTarget(imageView, 1, true, sounds::addAll));

    // Up to 200 rounds of 20 ms (about 4 s) are allowed; idling the main looper delivers Glide's
    // result once the background decode ends.
    for (int i = 0; i < 200 && !(imageView.getDrawable() instanceof SVGAAnimationDrawable); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    SVGAAnimationDrawable drawable = (SVGAAnimationDrawable) imageView.getDrawable();
    assertTrue(drawable.isRunning());
    // Only the PNG counts as an image; the mp3 is not in the image map.
    assertEquals(1, drawable.getResource().getImageMap().size());
    assertEquals(1, sounds.size());
    assertEquals("splash.mp3", sounds.get(0).getName());

    // Two frames at 20 fps: the single loop is over after 100 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertFalse(drawable.isRunning());
    // Once the loop ends, the ImageView is left with no drawable.
    assertNull(imageView.getDrawable());
  }
}
