/*
 * Hilt entry point installed in the activity component, exposing one method that fills the
 * injected fields of the DealRequestFriendActivity instance passed to it.
 */
package com.brivitia.clubmemberpro.ui.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DealRequestFriendActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DealRequestFriendActivity_GeneratedInjector {
  void injectDealRequestFriendActivity(DealRequestFriendActivity dealRequestFriendActivity);
}
