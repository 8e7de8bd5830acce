/*
 * Registers PayCodeModel with Hilt's ViewModel support through two modules keyed by the
 * PayCodeModel class. BindsModule puts the instance into the ViewModel map. KeyModule adds the
 * same key to the matching key set.
 */
package com.brivitia.clubmemberpro.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PayCodeModel_HiltModules {
  /**
   * The private constructor keeps this outer class from being created, so only its nested modules
   * are used.
   */
  private PayCodeModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        PayCodeModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(PayCodeModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        PayCodeModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
