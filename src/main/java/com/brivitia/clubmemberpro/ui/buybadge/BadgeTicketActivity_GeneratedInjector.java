/*
 * Hilt entry point installed in the activity component, exposing one method that fills the
 * injected fields of the BadgeTicketActivity instance passed in.
 */
package com.brivitia.clubmemberpro.ui.buybadge;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BadgeTicketActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BadgeTicketActivity_GeneratedInjector {
  void injectBadgeTicketActivity(BadgeTicketActivity badgeTicketActivity);
}
