package com.brivitia.clubmemberpro.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserModel_HiltModules {
  private UserModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers UserModel as a ViewModel, keyed by its class name string.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        UserModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(UserModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks UserModel as present in the key map. The value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        UserModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
