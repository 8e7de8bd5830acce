/*
 * Hilt entry point installed in the activity component, exposing one method that fills the
 * injected fields of the AddFriendActivity instance passed in.
 */
package com.brivitia.clubmemberpro.ui.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddFriendActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddFriendActivity_GeneratedInjector {
  void injectAddFriendActivity(AddFriendActivity addFriendActivity);
}
