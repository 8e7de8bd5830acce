/*
 * Delegates to chatRepository.checkFriend with the same arguments, in the same order, as
 * checkFriendRelationResult.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.checkFriendResult(userId:Int,friendId:Int) = chatRepository.checkFriend(userId,friendId)
