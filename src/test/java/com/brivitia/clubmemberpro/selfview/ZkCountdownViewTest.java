/*
 * Each test attaches a ZkCountdownView to a Robolectric activity and counts end callbacks in a
 * one-element array. Time is advanced with ShadowLooper on the main looper, so no real waiting
 * happens.
 */
package com.brivitia.clubmemberpro.selfview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in countdown shows the time left, ends at zero with one callback, and stays silent once stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZkCountdownViewTest {

  /**
   * An array lets the lambda change the count; JUnit builds a new instance per test, so each test
   * starts at zero.
   */
  private final int[] ends = {0};

  private ZkCountdownView attachedView() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ZkCountdownView view = new ZkCountdownView(activity);
    activity.setContentView(view);
    view.setOnCountdownEndListener(() -> {
      ends[0]++;
      // A Kotlin function type returning Unit needs Unit.INSTANCE when implemented from Java.
      return Unit.INSTANCE;
    });
    return view;
  }

  @Test
  public void countsDownAndCallsBackOnceAtTheEnd() {
    ZkCountdownView view = attachedView();
    // 3,601,500 ms is 1 h 0 min 1.5 s, shown as 01:00:02, so a partial second rounds up.
    view.start(3_601_500L);
    assertEquals("01:00:02", view.getText().toString());

    ShadowLooper.idleMainLooper(3_600_000L, TimeUnit.MILLISECONDS);
    // 1,500 ms remain, again shown rounded up to two seconds.
    assertEquals("00:00:02", view.getText().toString());
    assertEquals(0, ends[0]);

    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals("00:00:00", view.getText().toString());
    assertEquals(1, ends[0]);
  }

  @Test
  public void stoppedOrAlreadyPastCountdownNeverCallsBack() {
    ZkCountdownView view = attachedView();
    view.start(2_000L);
    view.stop();
    // A negative time shows zero at once and, after the stop above, no callback fires.
    view.start(-5_000L);
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertEquals("00:00:00", view.getText().toString());
    assertEquals(0, ends[0]);
  }
}
