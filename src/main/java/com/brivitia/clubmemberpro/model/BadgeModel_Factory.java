/*
 * Builds BadgeModel objects for Dagger. Each get call takes a BadgeRepository from the stored
 * provider and constructs a new model, so nothing is created until it is requested.
 */
package com.brivitia.clubmemberpro.model;

import com.brivitia.clubmemberpro.repository.BadgeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BadgeModel_Factory implements Factory<BadgeModel> {
  private final Provider<BadgeRepository> badgeRepositoryProvider;

  public BadgeModel_Factory(Provider<BadgeRepository> badgeRepositoryProvider) {
    this.badgeRepositoryProvider = badgeRepositoryProvider;
  }

  /**
   * Every call returns a fresh BadgeModel. Whether the repository behind it is shared depends on
   * how the provider is bound.
   */
  @Override
  public BadgeModel get() {
    return newInstance(badgeRepositoryProvider.get());
  }

  public static BadgeModel_Factory create(Provider<BadgeRepository> badgeRepositoryProvider) {
    return new BadgeModel_Factory(badgeRepositoryProvider);
  }

  public static BadgeModel newInstance(BadgeRepository badgeRepository) {
    return new BadgeModel(badgeRepository);
  }
}
