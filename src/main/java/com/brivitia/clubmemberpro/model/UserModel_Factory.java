/*
 * Builds UserModel objects for Dagger. Each get call takes a UserRepository from the stored
 * provider and constructs a new model, so nothing is created until it is requested.
 */
package com.brivitia.clubmemberpro.model;

import com.brivitia.clubmemberpro.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserModel_Factory implements Factory<UserModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Every call returns a fresh UserModel. Whether the repository behind it is shared depends on
   * how the provider is bound.
   */
  @Override
  public UserModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UserModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new UserModel_Factory(userRepositoryProvider);
  }

  public static UserModel newInstance(UserRepository userRepository) {
    return new UserModel(userRepository);
  }
}
