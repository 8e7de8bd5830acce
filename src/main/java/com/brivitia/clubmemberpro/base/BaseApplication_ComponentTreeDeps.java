/*
 * Empty final class with no fields or methods; it holds no state.
 */
package com.brivitia.clubmemberpro.base;

public final class BaseApplication_ComponentTreeDeps {
}
