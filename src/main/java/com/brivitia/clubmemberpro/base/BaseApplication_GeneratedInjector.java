/*
 * Declares the single inject method for the application class; SingletonC implements it, so the
 * root component fills the application's fields.
 */
package com.brivitia.clubmemberpro.base;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
