/*
 * Exposes KeyModule's constant true as a Dagger Factory for BadgeModel. Because the factory holds
 * no state, create hands back one shared instance.
 */
package com.brivitia.clubmemberpro.model;

import dagger.internal.Factory;

public final class BadgeModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BadgeModel_HiltModules_KeyModule_ProvideFactory create() {
    return BadgeModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BadgeModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder postpones building INSTANCE until create first runs. JVM class initialization makes
   * that step thread-safe.
   */
  private static final class InstanceHolder {
    static final BadgeModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BadgeModel_HiltModules_KeyModule_ProvideFactory();
  }
}
