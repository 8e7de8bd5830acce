/*
 * Builds AuthModel objects for Dagger. Each get call takes an AuthRepository from the stored
 * provider and constructs a new model, so nothing is created until it is requested.
 */
package com.brivitia.clubmemberpro.model;

import com.brivitia.clubmemberpro.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthModel_Factory implements Factory<AuthModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Every call returns a fresh AuthModel. Whether the repository behind it is shared depends on
   * how the provider is bound.
   */
  @Override
  public AuthModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static AuthModel_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModel_Factory(authRepositoryProvider);
  }

  public static AuthModel newInstance(AuthRepository authRepository) {
    return new AuthModel(authRepository);
  }
}
