/*
 * Holds a message's fields as a string map and sends them through the chat repository when
 * invoked.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

class SendMsgResult(private val chatModel: ChatModel, private val keyMap: Map<String, String>) {

    /**
     * Passes the caller-built map as given and returns the repository's response unchanged.
     */
    suspend operator fun invoke(): NetworkResponse<CommonResponseEntry, HttpError> {
        return chatModel.chatRepository.sendMsg(keyMap)
    }
}
