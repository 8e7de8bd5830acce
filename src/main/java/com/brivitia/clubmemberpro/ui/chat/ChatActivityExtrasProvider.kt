/*
 * Supplies view-model creation extras for the chat screen: the given producer's extras when one is
 * passed, otherwise the activity's defaults.
 */
package com.brivitia.clubmemberpro.ui.chat

class ChatActivityExtrasProvider(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val activity: androidx.activity.ComponentActivity
) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
