package com.brivitia.clubmemberpro.ui.complaint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so ComplaintActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = ComplaintActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ComplaintActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectComplaintActivity(ComplaintActivity complaintActivity);
}
