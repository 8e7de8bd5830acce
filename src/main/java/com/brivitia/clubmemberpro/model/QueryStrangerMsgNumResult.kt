/*
 * Wraps one stranger-message-count query as a callable object, holding the key until a caller
 * invokes it.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.StrangerMsgNumEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

class QueryStrangerMsgNumResult(private val chatModel: ChatModel, private val key: String) {

    /**
     * Must run inside a coroutine and returns the repository's response unchanged.
     */
    suspend operator fun invoke(): NetworkResponse<StrangerMsgNumEntry, HttpError> {
        return chatModel.chatRepository.queryStrangerMsgNum(key)
    }
}
