package com.brivitia.clubmemberpro.ui.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so SettingActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = SettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectSettingActivity(SettingActivity settingActivity);
}
