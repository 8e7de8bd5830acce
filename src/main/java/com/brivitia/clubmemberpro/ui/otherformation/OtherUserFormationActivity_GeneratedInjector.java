package com.brivitia.clubmemberpro.ui.otherformation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so OtherUserFormationActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = OtherUserFormationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OtherUserFormationActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectOtherUserFormationActivity(OtherUserFormationActivity otherUserFormationActivity);
}
