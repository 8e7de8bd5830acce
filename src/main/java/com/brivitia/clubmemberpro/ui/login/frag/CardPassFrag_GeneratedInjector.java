package com.brivitia.clubmemberpro.ui.login.frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the fragment component so CardPassFrag can receive its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = CardPassFrag.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CardPassFrag_GeneratedInjector {
  /**
   * Called with the fragment so its injected members are filled in.
   */
  void injectCardPassFrag(CardPassFrag cardPassFrag);
}
