/*
 * Shortcut that builds the binding delegate for the receiving activity from a layout factory.
 */
@file:JvmName("ActivityViewBindingDelegateKt")

package com.brivitia.clubmemberpro.base

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

inline fun <T: ViewBinding> ComponentActivity.viewBinding(noinline bindingFactory: (LayoutInflater) -> T):ActivityViewBindingDelegate<T>{
    return ActivityViewBindingDelegate(this,bindingFactory)
}
