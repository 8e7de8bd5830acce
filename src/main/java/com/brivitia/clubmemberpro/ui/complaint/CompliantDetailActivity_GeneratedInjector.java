package com.brivitia.clubmemberpro.ui.complaint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so CompliantDetailActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = CompliantDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CompliantDetailActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectCompliantDetailActivity(CompliantDetailActivity compliantDetailActivity);
}
