/*
 * Supplies AuthModel's class name as the lazy map key, along with a typed reference.
 */
package com.brivitia.clubmemberpro.model;

public final class AuthModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.brivitia.clubmemberpro.model.AuthModel";

  static AuthModel keepFieldType;
}
