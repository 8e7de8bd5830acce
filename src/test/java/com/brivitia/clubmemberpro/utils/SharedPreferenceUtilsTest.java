/*
 * Round-trips values through the SharedPreferenceUtils object against the Robolectric application,
 * then checks that a single delete, a full clear and a null context each give the expected
 * defaults.
 */
package com.brivitia.clubmemberpro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What login saves is read back by the screens; logout removes the token, and an absent context reads defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferenceUtilsTest {

  /**
   * A Kotlin object is reached from Java through its INSTANCE field.
   */
  private final SharedPreferenceUtils sp = SharedPreferenceUtils.INSTANCE;

  @Test
  public void savedValuesAreReadBackUntilDeletedOrCleared() {
    Context context = RuntimeEnvironment.getApplication();
    sp.saveString(context, "token", "abc");
    sp.saveInt(context, "userId", 42);
    sp.saveBoolean(context, "autoLogin", true);

    assertEquals("abc", sp.getString(context, "token"));
    assertEquals(42, sp.getInt(context, "userId"));
    assertTrue(sp.getBoolean(context, "autoLogin"));

    sp.deleteString(context, "token");
    // A removed string reads back as "" rather than null, and other keys are untouched.
    assertEquals("", sp.getString(context, "token"));
    assertEquals(42, sp.getInt(context, "userId"));

    sp.clear(context);
    // clear removes every key, so the int reads 0 and the boolean false.
    assertEquals(0, sp.getInt(context, "userId"));
    assertFalse(sp.getBoolean(context, "autoLogin"));
  }

  @Test
  public void nullContextReadsDefaultsAndIgnoresWrites() {
    // With no context the write is dropped and each read returns its type's default.
    sp.saveString(null, "vipId", "9");
    assertEquals("", sp.getString(null, "vipId"));
    assertEquals(0, sp.getInt(null, "userId"));
    assertFalse(sp.getBoolean(null, "firstRead"));
  }
}
