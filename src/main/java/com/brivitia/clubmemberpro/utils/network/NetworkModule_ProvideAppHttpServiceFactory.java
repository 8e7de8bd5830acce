/*
 * Lets Dagger build the AppHttpService. get() asks the OkHttpClient provider for a client and
 * passes it to NetworkModule.provideAppHttpService; create() wraps a provider for the component.
 */
package com.brivitia.clubmemberpro.utils.network;

import com.brivitia.clubmemberpro.net.AppHttpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger's factory for NetworkModule.provideAppHttpService (the module is a Kotlin object, so no
 * module instance is passed).
 */
public final class NetworkModule_ProvideAppHttpServiceFactory implements Factory<AppHttpService> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideAppHttpServiceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AppHttpService get() {
    // Every get() calls the module again; this factory keeps no result of its own.
    return provideAppHttpService(clientProvider.get());
  }

  public static NetworkModule_ProvideAppHttpServiceFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideAppHttpServiceFactory(clientProvider);
  }

  public static AppHttpService provideAppHttpService(OkHttpClient client) {
    // checkNotNullFromProvides throws if the module returns null, instead of handing null on.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAppHttpService(client));
  }
}
