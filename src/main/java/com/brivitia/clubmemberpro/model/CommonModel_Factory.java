/*
 * Builds CommonModel objects for Dagger. Each get call takes a CommonRepository from the stored
 * provider and constructs a new model, so nothing is created until it is requested.
 */
package com.brivitia.clubmemberpro.model;

import com.brivitia.clubmemberpro.repository.CommonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonModel_Factory implements Factory<CommonModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public CommonModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Every call returns a fresh CommonModel. Whether the repository behind it is shared depends
   * entirely on how the provider is bound.
   */
  @Override
  public CommonModel get() {
    return newInstance(commonRepositoryProvider.get());
  }

  public static CommonModel_Factory create(Provider<CommonRepository> commonRepositoryProvider) {
    return new CommonModel_Factory(commonRepositoryProvider);
  }

  public static CommonModel newInstance(CommonRepository commonRepository) {
    return new CommonModel(commonRepository);
  }
}
