package com.brivitia.clubmemberpro.model;

import dagger.internal.Factory;

public final class UserModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance, created on first use with no explicit locking, since the holder class
    // loads only when first touched.
    return UserModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UserModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserModel_HiltModules_KeyModule_ProvideFactory();
  }
}
