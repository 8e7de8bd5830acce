/*
 * Lets Dagger build the OkHttpClient. get() takes a Context from its provider and passes it to the
 * static provideOkHttpClient, which component code can also call directly.
 */
package com.brivitia.clubmemberpro.utils.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger's factory for NetworkModule.provideOkHttpClient (the module is a Kotlin object, so no
 * module instance is passed).
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The context is fetched anew on every get(); the provider is the only thing this factory
    // stores.
    return provideOkHttpClient(contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context) {
    // A null result from the module fails here with a NullPointerException rather than later in a
    // caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context));
  }
}
