/*
 * Finds each generated binding class by listing the directory that holds ActivityMainBinding's
 * class file, then calls its static inflate(inflater, parent, false) by reflection. Failures are
 * collected rather than thrown, so one run names every broken layout. The count of bindings and
 * the texts of three layouts are checked afterwards.
 */
package com.brivitia.clubmemberpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.brivitia.clubmemberpro.databinding.ActivityMainBinding;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout through its binding class, as the screens do: a view that the binding looks up but
 * the layout lacks, or holds under another class, makes its bind() throw. The texts that the code parses
 * (privacy links, filing number) are checked on the inflated views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // Layouts that use theme attributes fail to inflate without a theme, so the inflater is
    // wrapped in AppTheme.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    ViewGroup parent = new FrameLayout(inflater.getContext());
    String pkg = ActivityMainBinding.class.getPackage().getName();
    // File(URI) accepts only a file: URI, so this works only while the compiled classes sit in a
    // directory rather than a jar.
    File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
    List<String> failures = new ArrayList<>();
    int n = 0;
    for (String file : dir.list()) {
      // Inner and other classes are skipped; stripping the 6 characters of ".class" turns
      // "ActivityMainBinding.class" into "ActivityMainBinding".
      if (!file.endsWith("Binding.class")) continue;
      Class<?> cls = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
      try {
        ViewBinding binding = (ViewBinding) cls
            .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
            .invoke(null, inflater, parent, false);
        assertTrue(cls.getSimpleName(), binding.getRoot() != null);
        n++;
      } catch (InvocationTargetException e) {
        failures.add(cls.getSimpleName() + ": " + e.getCause());
      }
    }
    // The joined failures become the assertion message, one binding per line.
    assertEquals(String.join("\n", failures), 0, failures.size());
    // Adding or removing a layout changes this count and needs it updated.
    assertEquals(99, n);

    TextView privacy = inflater.inflate(R.layout.dialog_privacy_layout, parent, false).findViewById(R.id.privacy_tv);
    TextView notAgree = inflater.inflate(R.layout.dialog_not_agree_login, parent, false).findViewById(R.id.content_tv);
    for (TextView text : new TextView[] {privacy, notAgree}) {
      assertTrue(text.getText().toString().contains("《用户协议》"));
      assertTrue(text.getText().toString().contains("《隐私政策》"));
    }
    TextView beian = inflater.inflate(R.layout.activity_setting, parent, false).findViewById(R.id.beian_tv);
    assertTrue(beian.getText().length() > 0);
  }
}
