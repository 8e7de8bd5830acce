package com.brivitia.clubmemberpro.ui.qrcode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component so CustomCaptureActivity can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = CustomCaptureActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CustomCaptureActivity_GeneratedInjector {
  /**
   * Called with the activity so its injected members are filled in.
   */
  void injectCustomCaptureActivity(CustomCaptureActivity customCaptureActivity);
}
