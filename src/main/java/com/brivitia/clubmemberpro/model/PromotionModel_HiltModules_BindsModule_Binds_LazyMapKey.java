/*
 * Supplies PromotionModel's class name as the lazy map key, along with a typed field reference.
 */
package com.brivitia.clubmemberpro.model;

public final class PromotionModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.brivitia.clubmemberpro.model.PromotionModel";

  static PromotionModel keepFieldType;
}
