package com.brivitia.clubmemberpro.ui.login.frag;

import com.brivitia.clubmemberpro.base.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint fragment PhonePassFrag, written in the shape that Hilt's
 * processor generates for an entry point whose base, BaseFragment, is one already: the base keeps
 * the component, context and ViewModel factory; this class only injects PhonePassFrag through
 * PhonePassFrag_GeneratedInjector instead of the base's injector.
 */
public abstract class Hilt_PhonePassFrag extends BaseFragment {
  private boolean injected = false;

  Hilt_PhonePassFrag() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PhonePassFrag_GeneratedInjector) this.generatedComponent()).injectPhonePassFrag(UnsafeCasts.<PhonePassFrag>unsafeCast(this));
    }
  }
}
