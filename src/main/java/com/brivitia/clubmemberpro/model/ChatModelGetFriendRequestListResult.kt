/*
 * Suspending call that takes no arguments and returns whatever chatRepository.selectFriendRequest
 * yields.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.getFriendRequestListResult() = chatRepository.selectFriendRequest()
