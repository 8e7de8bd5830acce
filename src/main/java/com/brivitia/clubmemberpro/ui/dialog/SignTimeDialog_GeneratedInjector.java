package com.brivitia.clubmemberpro.ui.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the fragment component so SignTimeDialog can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = SignTimeDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignTimeDialog_GeneratedInjector {
  /**
   * Called with the fragment so its injected members are filled in.
   */
  void injectSignTimeDialog(SignTimeDialog signTimeDialog);
}
