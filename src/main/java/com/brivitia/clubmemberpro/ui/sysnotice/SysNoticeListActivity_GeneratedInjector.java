package com.brivitia.clubmemberpro.ui.sysnotice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so SysNoticeListActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = SysNoticeListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SysNoticeListActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectSysNoticeListActivity(SysNoticeListActivity sysNoticeListActivity);
}
