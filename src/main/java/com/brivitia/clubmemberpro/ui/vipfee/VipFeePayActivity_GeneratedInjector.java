package com.brivitia.clubmemberpro.ui.vipfee;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so VipFeePayActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = VipFeePayActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VipFeePayActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectVipFeePayActivity(VipFeePayActivity vipFeePayActivity);
}
