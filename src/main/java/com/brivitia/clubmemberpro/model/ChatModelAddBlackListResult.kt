/*
 * Suspending ChatModel extension that forwards a friend id and a type string to
 * chatRepository.addBlackList.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.addBlackListResult(friendId:Int, type:String
) = chatRepository.addBlackList(friendId, type)
