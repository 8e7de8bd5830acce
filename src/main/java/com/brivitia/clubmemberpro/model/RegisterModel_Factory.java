/*
 * Builds RegisterModel objects for Dagger. Each get call takes a RegisterRepository from the
 * stored provider and constructs a new model, so nothing is created until it is actually
 * requested.
 */
package com.brivitia.clubmemberpro.model;

import com.brivitia.clubmemberpro.repository.RegisterRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisterModel_Factory implements Factory<RegisterModel> {
  private final Provider<RegisterRepository> registerRepositoryProvider;

  public RegisterModel_Factory(Provider<RegisterRepository> registerRepositoryProvider) {
    this.registerRepositoryProvider = registerRepositoryProvider;
  }

  /**
   * Every call returns a fresh RegisterModel rather than a cached one. Whether the repository
   * behind it is shared depends on how the provider is bound.
   */
  @Override
  public RegisterModel get() {
    return newInstance(registerRepositoryProvider.get());
  }

  public static RegisterModel_Factory create(Provider<RegisterRepository> registerRepositoryProvider) {
    return new RegisterModel_Factory(registerRepositoryProvider);
  }

  public static RegisterModel newInstance(RegisterRepository registerRepository) {
    return new RegisterModel(registerRepository);
  }
}
