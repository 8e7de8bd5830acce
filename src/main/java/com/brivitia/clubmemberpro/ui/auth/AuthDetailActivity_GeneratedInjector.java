/*
 * Hilt entry point installed in the activity component, exposing one method that fills the
 * injected fields of the AuthDetailActivity instance passed in.
 */
package com.brivitia.clubmemberpro.ui.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthDetailActivity_GeneratedInjector {
  void injectAuthDetailActivity(AuthDetailActivity authDetailActivity);
}
