package com.brivitia.clubmemberpro.ui.web;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so WebActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = WebActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WebActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectWebActivity(WebActivity webActivity);
}
