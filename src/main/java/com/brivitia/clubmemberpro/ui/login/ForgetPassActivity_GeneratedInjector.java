package com.brivitia.clubmemberpro.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so ForgetPassActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = ForgetPassActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ForgetPassActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectForgetPassActivity(ForgetPassActivity forgetPassActivity);
}
