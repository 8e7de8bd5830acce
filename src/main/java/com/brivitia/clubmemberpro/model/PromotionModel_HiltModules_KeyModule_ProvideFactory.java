/*
 * Exposes KeyModule's constant true as a Dagger Factory for PromotionModel. Because the factory
 * holds no state, create always hands back one shared instance.
 */
package com.brivitia.clubmemberpro.model;

import dagger.internal.Factory;

public final class PromotionModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromotionModel_HiltModules_KeyModule_ProvideFactory create() {
    return PromotionModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromotionModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder postpones building INSTANCE until create first runs. JVM class initialization makes
   * that step thread-safe.
   */
  private static final class InstanceHolder {
    static final PromotionModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionModel_HiltModules_KeyModule_ProvideFactory();
  }
}
