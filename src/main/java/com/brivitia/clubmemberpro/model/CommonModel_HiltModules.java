/*
 * Registers CommonModel with Hilt's ViewModel support through two modules keyed by the CommonModel
 * class. BindsModule puts the instance into the ViewModel map. KeyModule adds the same key to the
 * key set.
 */
package com.brivitia.clubmemberpro.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommonModel_HiltModules {
  /**
   * The private constructor keeps this outer class from being created, so only its nested modules
   * are used.
   */
  private CommonModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        CommonModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(CommonModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        CommonModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
