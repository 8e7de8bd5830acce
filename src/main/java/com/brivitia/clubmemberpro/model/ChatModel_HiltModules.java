/*
 * Registers ChatModel with Hilt's ViewModel support through two modules keyed by the ChatModel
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

public final class ChatModel_HiltModules {
  /**
   * The private constructor keeps this outer class from being created, so only its nested modules
   * are used.
   */
  private ChatModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        ChatModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(ChatModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ChatModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
