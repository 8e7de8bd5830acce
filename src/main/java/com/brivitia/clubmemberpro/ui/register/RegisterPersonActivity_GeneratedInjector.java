package com.brivitia.clubmemberpro.ui.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so RegisterPersonActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = RegisterPersonActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegisterPersonActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectRegisterPersonActivity(RegisterPersonActivity registerPersonActivity);
}
