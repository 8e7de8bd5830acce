/*
 * Exposes KeyModule's constant true as a Dagger Factory. Because the factory holds no state,
 * create hands back one shared instance.
 */
package com.brivitia.clubmemberpro.model;

import dagger.internal.Factory;

public final class ChatModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatModel_HiltModules_KeyModule_ProvideFactory create() {
    return ChatModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder postpones building INSTANCE until create first runs. JVM class initialization makes
   * that step thread-safe.
   */
  private static final class InstanceHolder {
    static final ChatModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatModel_HiltModules_KeyModule_ProvideFactory();
  }
}
