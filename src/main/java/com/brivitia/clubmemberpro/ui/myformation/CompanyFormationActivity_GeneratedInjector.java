package com.brivitia.clubmemberpro.ui.myformation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so CompanyFormationActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = CompanyFormationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CompanyFormationActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectCompanyFormationActivity(CompanyFormationActivity companyFormationActivity);
}
