/*
 * Builds PayCodeModel objects for Dagger. Each get call takes a PayCodeRepository from the stored
 * provider and constructs a new model, so nothing is created until it is actually requested.
 */
package com.brivitia.clubmemberpro.model;

import com.brivitia.clubmemberpro.repository.PayCodeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayCodeModel_Factory implements Factory<PayCodeModel> {
  private final Provider<PayCodeRepository> payCodeRepositoryProvider;

  public PayCodeModel_Factory(Provider<PayCodeRepository> payCodeRepositoryProvider) {
    this.payCodeRepositoryProvider = payCodeRepositoryProvider;
  }

  /**
   * Every call returns a fresh PayCodeModel. Whether the repository behind it is shared depends
   * entirely on how the provider is bound.
   */
  @Override
  public PayCodeModel get() {
    return newInstance(payCodeRepositoryProvider.get());
  }

  public static PayCodeModel_Factory create(Provider<PayCodeRepository> payCodeRepositoryProvider) {
    return new PayCodeModel_Factory(payCodeRepositoryProvider);
  }

  public static PayCodeModel newInstance(PayCodeRepository payCodeRepository) {
    return new PayCodeModel(payCodeRepository);
  }
}
