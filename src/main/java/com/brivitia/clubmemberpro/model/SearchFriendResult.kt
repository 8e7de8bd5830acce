/*
 * Binds a search keyword to the chat repository's friend search, so callers run the search by
 * invoking this object.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.SearchFriendListEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

class SearchFriendResult(private val chatModel: ChatModel, private val keyWord: String) {

    /**
     * Suspends until the repository answers, and each call repeats the search with the same
     * keyword.
     */
    suspend operator fun invoke(): NetworkResponse<SearchFriendListEntry, HttpError> {
        return chatModel.chatRepository.searchFriend(keyWord)
    }
}
