/*
 * Forwards the user id, friend id and both reg ids, in that order, to chatRepository.addFriend.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.addFriendResult(userId:Int, friendId:Int, sendRegId:String, receiveRegId:String)
= chatRepository.addFriend(userId, friendId,sendRegId, receiveRegId)
