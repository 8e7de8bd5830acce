package com.brivitia.clubmemberpro.ui.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so RegisterCompanyActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = RegisterCompanyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegisterCompanyActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectRegisterCompanyActivity(RegisterCompanyActivity registerCompanyActivity);
}
