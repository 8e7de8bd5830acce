package com.brivitia.clubmemberpro.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so LoginActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectLoginActivity(LoginActivity loginActivity);
}
