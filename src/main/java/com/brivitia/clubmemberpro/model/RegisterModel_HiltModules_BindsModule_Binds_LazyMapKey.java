/*
 * Supplies RegisterModel's class name as the lazy map key, along with a typed reference.
 */
package com.brivitia.clubmemberpro.model;

public final class RegisterModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.brivitia.clubmemberpro.model.RegisterModel";

  static RegisterModel keepFieldType;
}
