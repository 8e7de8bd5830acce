/*
 * Returns the activity's own view-model store on each call, tying created view models to it.
 */
package com.brivitia.clubmemberpro.ui.chat

import androidx.lifecycle.ViewModelStore

class ChatActivityStoreProvider(
    private val activity: androidx.activity.ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
