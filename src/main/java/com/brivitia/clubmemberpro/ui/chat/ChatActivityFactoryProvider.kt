/*
 * Returns the activity's default view-model factory, read afresh from the activity on each
 * invocation.
 */
package com.brivitia.clubmemberpro.ui.chat

import androidx.lifecycle.ViewModelProvider

class ChatActivityFactoryProvider(
    private val activity: androidx.activity.ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
