/*
 * Hilt entry point installed in the activity component, exposing one method that fills the
 * injected fields of a given AuthListActivity instance.
 */
package com.brivitia.clubmemberpro.ui.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthListActivity_GeneratedInjector {
  void injectAuthListActivity(AuthListActivity authListActivity);
}
