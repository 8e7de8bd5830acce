package com.brivitia.clubmemberpro.ui.sysnotice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so PushNoticeListActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = PushNoticeListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PushNoticeListActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectPushNoticeListActivity(PushNoticeListActivity pushNoticeListActivity);
}
