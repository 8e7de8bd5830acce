package com.brivitia.clubmemberpro.ui.wallet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so WalletDetailActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = WalletDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WalletDetailActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectWalletDetailActivity(WalletDetailActivity walletDetailActivity);
}
