/*
 * Suspending extension that passes userId and then friendId to chatRepository.checkFriend, the
 * same call that checkFriendResult makes.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.checkFriendRelationResult(userId:Int,friendId:Int) = chatRepository.checkFriend(userId,friendId)
