/*
 * Supplies PromotionModel's class name as the key-set map key, along with a typed field reference.
 */
package com.brivitia.clubmemberpro.model;

public final class PromotionModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.brivitia.clubmemberpro.model.PromotionModel";

  static PromotionModel keepFieldType;
}
