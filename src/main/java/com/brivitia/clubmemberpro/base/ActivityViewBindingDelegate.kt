/*
 * Lazily inflates an activity's view binding on first property read, then caches it. The delegate
 * observes the activity lifecycle and drops the cached binding on destroy, so a later read would
 * inflate a fresh one.
 */
package com.brivitia.clubmemberpro.base

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate<out T : ViewBinding>(
    private val activity: ComponentActivity,
    private val bindingFactory: (LayoutInflater) -> T
) : ReadOnlyProperty<ComponentActivity, T>, DefaultLifecycleObserver {
    private var _binding: T? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T {
        if (_binding == null) {
           val inflater = activity.layoutInflater
            _binding = bindingFactory(inflater)
        }
        // The branch above always assigns, so this throw only guards against the field being
        // cleared in between.
        return _binding ?: throw IllegalStateException("ViewBinding is null unexpectedly")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        _binding = null
    }

}
