package com.brivitia.clubmemberpro.ui.myformation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so PersonQrActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = PersonQrActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PersonQrActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectPersonQrActivity(PersonQrActivity personQrActivity);
}
