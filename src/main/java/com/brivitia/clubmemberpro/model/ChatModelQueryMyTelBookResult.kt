/*
 * Suspending pass-through to chatRepository.queryMyTelBook that takes no arguments and returns its
 * result.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.queryMyTelBookResult() = chatRepository.queryMyTelBook()
