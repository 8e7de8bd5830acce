package com.brivitia.clubmemberpro.ui.flash;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so FlashActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = FlashActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FlashActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectFlashActivity(FlashActivity flashActivity);
}
