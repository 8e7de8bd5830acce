/*
 * Supplies ChatModel's class name as the key-set map key, along with a typed reference.
 */
package com.brivitia.clubmemberpro.model;

public final class ChatModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.brivitia.clubmemberpro.model.ChatModel";

  static ChatModel keepFieldType;
}
