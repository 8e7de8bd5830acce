/*
 * Hilt entry point installed in the activity component, exposing one method that fills the
 * injected fields of the SearchFriendListActivity instance passed to it.
 */
package com.brivitia.clubmemberpro.ui.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchFriendListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchFriendListActivity_GeneratedInjector {
  void injectSearchFriendListActivity(SearchFriendListActivity searchFriendListActivity);
}
