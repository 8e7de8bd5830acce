/*
 * Forwards a friend id to chatRepository.queryMsgDetail and returns its result unchanged.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.queryMsgDetailResult(friendId:Int) = chatRepository.queryMsgDetail(friendId)
