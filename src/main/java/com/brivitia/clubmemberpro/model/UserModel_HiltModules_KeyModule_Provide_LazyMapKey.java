package com.brivitia.clubmemberpro.model;

public final class UserModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal UserModel's fully qualified name, or map lookups miss it.
   */
  public static String lazyClassKeyName = "com.brivitia.clubmemberpro.model.UserModel";

  static UserModel keepFieldType;
}
