/*
 * Passes friend search, friend request, blacklist and chat message calls through to the injected
 * AppHttpService, one service call per method, and returns the NetworkResponse untouched. The
 * class holds no state, so the order of calls, such as checking friendship before sending a
 * message, is left to callers. Methods that take a key map send it as given, so the calling code
 * must set the required keys.
 */
package com.brivitia.clubmemberpro.repository

import com.brivitia.clubmemberpro.entry.ChatDetailListEntry
import com.brivitia.clubmemberpro.entry.ChatMsgListEntry
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.FriendRequestListEntry
import com.brivitia.clubmemberpro.entry.FriendResponseData
import com.brivitia.clubmemberpro.entry.SearchFriendListEntry
import com.brivitia.clubmemberpro.entry.StrangerMsgNumEntry
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject

class ChatRepository @Inject constructor(private val appHttpService: AppHttpService) {

    //搜索用户
    suspend fun searchFriend(keyWord: String): NetworkResponse<SearchFriendListEntry, HttpError> {
        return appHttpService.searchFriend(keyWord)
    }


    //添加好友
    suspend fun addFriend(
        userId: Int, friendId: Int,
        sendRegId: String, receiveRegId: String
    ): NetworkResponse<CommonResponseEntry, HttpError> {
        // All four arguments reach the service in the same order and all are unchecked, so callers
        // must not swap the sender's and receiver's ids or registration ids.
        return appHttpService.addFriend(userId, friendId, sendRegId, receiveRegId)
    }


    //添加到黑名单
    suspend fun addBlackList(
        friendId: Int,
        type: String
    ): NetworkResponse<CommonResponseEntry, HttpError> {
        // The type string is forwarded unchanged; this layer defines no allowed values for it.
        return appHttpService.addBlackList(friendId, type)
    }


    //获取申请列表
    suspend fun selectFriendRequest(): NetworkResponse<FriendRequestListEntry, HttpError> {
        return appHttpService.selectFriendRequest()
    }


    //回复申请
    suspend fun dealFriendRequest(keyMap: Map<String, String>): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.dealFriendRequest(keyMap)
    }


    //查询我的好友列表
    suspend fun queryMyTelBook(): NetworkResponse<SearchFriendListEntry, HttpError> {
        // Returns SearchFriendListEntry, the same result type as searchFriend, so both lists share
        // one type.
        return appHttpService.queryMyTelBook()
    }


    //判断是否为好友关系
    suspend fun checkFriend(userId: Int, friendId: Int): NetworkResponse<FriendResponseData, HttpError> {
        // Both ids are passed in the given order; the answer comes back as FriendResponseData
        // rather than a list.
        return appHttpService.checkFriend(userId, friendId)
    }


    //发送
    suspend fun sendMsg(keyMap: Map<String, String>): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.sendMsg(keyMap)
    }


    //查询我的聊天消息列表
    suspend fun queryMyMsgList(): NetworkResponse<ChatMsgListEntry, HttpError> {
        return appHttpService.queryMyMsgList()
    }

    ///查询聊天消息详细列表
    suspend fun queryMsgDetail(friend: Int): NetworkResponse<ChatDetailListEntry, HttpError> {
        return appHttpService.queryMsgDetail(friend)
    }


    //查询陌生人未读消息数目
    suspend fun queryStrangerMsgNum(key: String): NetworkResponse<StrangerMsgNumEntry, HttpError> {
        // The key is forwarded unchanged and the count arrives in StrangerMsgNumEntry.
        return appHttpService.queryStrangerMsgNum(key)
    }

}
