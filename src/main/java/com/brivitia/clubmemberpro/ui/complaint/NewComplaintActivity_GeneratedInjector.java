package com.brivitia.clubmemberpro.ui.complaint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so NewComplaintActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = NewComplaintActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewComplaintActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectNewComplaintActivity(NewComplaintActivity newComplaintActivity);
}
