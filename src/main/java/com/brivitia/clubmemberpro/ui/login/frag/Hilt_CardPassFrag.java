package com.brivitia.clubmemberpro.ui.login.frag;

import com.brivitia.clubmemberpro.base.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint fragment CardPassFrag, written in the shape that Hilt's
 * processor generates for an entry point whose base, BaseFragment, is one already: the base keeps
 * the component, context and ViewModel factory; this class only injects CardPassFrag through
 * CardPassFrag_GeneratedInjector instead of the base's injector.
 */
public abstract class Hilt_CardPassFrag extends BaseFragment {
  private boolean injected = false;

  Hilt_CardPassFrag() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CardPassFrag_GeneratedInjector) this.generatedComponent()).injectCardPassFrag(UnsafeCasts.<CardPassFrag>unsafeCast(this));
    }
  }
}
