/*
 * Hilt entry point in the activity component; its one method fills the injected fields of the
 * AddAuthActivity instance passed to it.
 */
package com.brivitia.clubmemberpro.ui.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddAuthActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddAuthActivity_GeneratedInjector {
  void injectAddAuthActivity(AddAuthActivity addAuthActivity);
}
