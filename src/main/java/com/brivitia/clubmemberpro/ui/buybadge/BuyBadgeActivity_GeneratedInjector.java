/*
 * Hilt entry point installed in the activity component, exposing one method that fills the
 * injected fields of the BuyBadgeActivity instance passed in.
 */
package com.brivitia.clubmemberpro.ui.buybadge;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BuyBadgeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BuyBadgeActivity_GeneratedInjector {
  void injectBuyBadgeActivity(BuyBadgeActivity buyBadgeActivity);
}
