/*
 * Returns the result of chatRepository.queryMyMsgList; callers must be in a coroutine because it
 * suspends.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.getMsgListResult() = chatRepository.queryMyMsgList()
