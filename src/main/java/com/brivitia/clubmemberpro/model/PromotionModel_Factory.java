/*
 * Builds PromotionModel objects for Dagger. Each get call takes a PromotionRepository from the
 * stored provider and constructs a new model, so nothing is created until it is actually
 * requested.
 */
package com.brivitia.clubmemberpro.model;

import com.brivitia.clubmemberpro.repository.PromotionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromotionModel_Factory implements Factory<PromotionModel> {
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public PromotionModel_Factory(Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  /**
   * Every call returns a fresh PromotionModel rather than a cached one. Whether the repository
   * behind it is shared depends entirely on how the provider is bound.
   */
  @Override
  public PromotionModel get() {
    return newInstance(promotionRepositoryProvider.get());
  }

  public static PromotionModel_Factory create(Provider<PromotionRepository> promotionRepositoryProvider) {
    return new PromotionModel_Factory(promotionRepositoryProvider);
  }

  public static PromotionModel newInstance(PromotionRepository promotionRepository) {
    return new PromotionModel(promotionRepository);
  }
}
