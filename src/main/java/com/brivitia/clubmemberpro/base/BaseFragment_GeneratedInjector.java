/*
 * Declares the inject method for the base fragment class; FragmentC implements it, so each
 * fragment component can fill that fragment's fields.
 */
package com.brivitia.clubmemberpro.base;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
