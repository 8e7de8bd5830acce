/*
 * Wraps chat and friend network calls for the UI layer: each public method starts a coroutine in
 * viewModelScope, runs the call on Dispatchers.IO, and publishes the outcome on its own
 * MutableSharedFlow. Each method follows the same path: Success emits the response body unchanged,
 * while NetError and UnknownError go through ExceptionHandle.handleException and emit an entry of
 * the same type carrying its code and message, with null data. A screen must be collecting a flow
 * before the matching method is called, because these flows have no replay and anything emitted
 * with no collector is lost. A few plain var fields hold chat and video state that callers set and
 * read directly.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivitia.clubmemberpro.entry.ChatDetailData
import com.brivitia.clubmemberpro.entry.ChatDetailListEntry
import com.brivitia.clubmemberpro.entry.ChatMsgListEntry
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.FriendRequestListEntry
import com.brivitia.clubmemberpro.entry.FriendResponseData
import com.brivitia.clubmemberpro.entry.SearchFriendListEntry
import com.brivitia.clubmemberpro.entry.StrangerMsgNumEntry
import com.brivitia.clubmemberpro.entry.UserData
import com.brivitia.clubmemberpro.repository.ChatRepository
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Gets its ChatRepository by constructor injection. The property is internal rather than private,
 * so it is visible to code elsewhere in the module. Calls still running when the ViewModel is
 * cleared are cancelled with viewModelScope, and their results are never emitted.
 */
class ChatModel @Inject constructor(internal val chatRepository: ChatRepository) : ViewModel() {

    /**
     * These fields are mutable state with no logic in this class; no method shown here reads or
     * writes them. friendUserId starts at 0 and videoDuration at 0 until a caller assigns them.
     */
    var currentUser: UserData? = null
    var chatDetailData: ChatDetailData? = null
    var friendUserId = 0
    var videoImgPath: String? = null
    var videoPath: String? = null
    var videoDuration = 0
    var videoType = false

    /**
     * MutableSharedFlow() defaults to replay 0 and no extra buffer. With no subscribers, emit
     * returns at once and drops the value; with subscribers, emit suspends until each has taken
     * it. The public property is this same instance, typed as MutableSharedFlow.
     */
    private val _searchFriendList = MutableSharedFlow<SearchFriendListEntry>()
    val searchFriendList = _searchFriendList
    /**
     * Each call launches an independent coroutine, and earlier searches are not cancelled. If the
     * user types two keywords quickly, both results are emitted, in the order the requests finish
     * rather than the order they were made.
     */
    fun searchFriend( keyWord :String) {
        viewModelScope.launch {
                // The request object is built with this model and the keyword, then run through
                // its invoke operator. Only the resulting NetworkResponse comes back from
                // withContext, so the when branches and the emit run on viewModelScope's main
                // dispatcher.
                when (val response = withContext(Dispatchers.IO) {  SearchFriendResult(this@ChatModel, keyWord)() }) {
                    is NetworkResponse.Success -> {
                        // 处理成功响应
                            _searchFriendList.emit(response.body)
                    }

                    is NetworkResponse.NetError -> {
                        // 处理网络错误
                        val resultHandle = ExceptionHandle.handleException(response.exception)
                        // On failure the entry carries the handled code and message, and its list
                        // field is null. Collectors should therefore check the code before reading
                        // the data.
                        _searchFriendList.emit(SearchFriendListEntry(resultHandle.code, null,resultHandle.message))

                    }

                    is NetworkResponse.UnknownError -> {
                        // 处理未知错误
                        val resultHandle =ExceptionHandle.handleException(response.error)
                        _searchFriendList.emit(SearchFriendListEntry(resultHandle.code, null,resultHandle.message))
                    }
                }
        }
    }

      private val _addFriend = MutableSharedFlow<CommonResponseEntry>()
      val addFriend = _addFriend
     /**
      * The two registration-id strings are passed through unchanged along with both user ids.
      * Every outcome, success or error, is reported as a CommonResponseEntry holding a code and a
      * message.
      */
     fun addFriend(userId: Int ,friendId: Int ,sendRegId:String,receiveRegId:String) {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  addFriendResult(userId,friendId,sendRegId,receiveRegId) }) {
                is NetworkResponse.Success -> {
                        _addFriend.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _addFriend.emit(CommonResponseEntry(resultHandle.code,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _addFriend.emit(CommonResponseEntry(resultHandle.code, resultHandle.message))

                }

            }
        }
    }


    private val _addBlackList = MutableSharedFlow<CommonResponseEntry>()
    val addBlackList = _addBlackList
    /**
     * Starts empty and holds the type from the most recent addBlackList call. Collectors of
     * addBlackList can read it to tell which kind of request a response belongs to.
     */
    var addBlackType = ""
    fun addBlackList(friendId: Int ,type:String) {
        // The type is assigned synchronously, before the coroutine starts, so it is already set
        // when the response is emitted. With overlapping calls it reflects only the latest type.
        addBlackType = type
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  addBlackListResult(friendId,type) }) {
                is NetworkResponse.Success -> {
                    _addBlackList.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _addBlackList.emit(CommonResponseEntry(resultHandle.code,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _addBlackList.emit(CommonResponseEntry(resultHandle.code, resultHandle.message))

                }

            }
        }
    }


    private val _friendRequestList = MutableSharedFlow<FriendRequestListEntry>()
    val friendRequestList = _friendRequestList
    /**
     * Takes no arguments; whatever identifies the current user is resolved inside the result
     * function. An error produces a FriendRequestListEntry with a null list.
     */
    fun loadFriendRequestList() {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  getFriendRequestListResult() }) {
                is NetworkResponse.Success -> {
                    _friendRequestList.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _friendRequestList.emit(FriendRequestListEntry(resultHandle.code, null,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _friendRequestList.emit(FriendRequestListEntry(resultHandle.code, null,resultHandle.message))

                }

            }
        }
    }



    private val _dealFriendRequest = MutableSharedFlow<CommonResponseEntry>()
    val dealFriendRequest = _dealFriendRequest
    /**
     * The map is handed to the request as is, so the caller chooses every key and value that is
     * sent. Success and both error kinds all come out on dealFriendRequest as CommonResponseEntry.
     */
    fun dealFriendRequest(keyMap : Map<String,String>) {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  dealFriendRequestResult(keyMap) }) {
                is NetworkResponse.Success -> {
                    _dealFriendRequest.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _dealFriendRequest.emit(CommonResponseEntry(resultHandle.code,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _dealFriendRequest.emit(CommonResponseEntry(resultHandle.code, resultHandle.message))

                }

            }
        }
    }


    /**
     * The public name queryMyTelBookData differs from the method queryMyTelBook. It reuses the
     * SearchFriendListEntry type, so the same item handling as search results applies.
     */
    private val _queryMyTelBook =  MutableSharedFlow<SearchFriendListEntry>()
    val queryMyTelBookData = _queryMyTelBook

    fun queryMyTelBook() {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  queryMyTelBookResult() }) {
                is NetworkResponse.Success -> {
                    _queryMyTelBook.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _queryMyTelBook.emit(SearchFriendListEntry(resultHandle.code, null,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _queryMyTelBook.emit(SearchFriendListEntry(resultHandle.code, null,resultHandle.message))

                }

            }
        }
    }


    /**
     * Two separate flows carry the same FriendResponseData type: checkFriend feeds
     * checkFriendData, and checkFriendRelation feeds checkFriendChat. A screen can therefore tell
     * which check produced a response by the flow it arrived on.
     */
    private val _checkFriend =  MutableSharedFlow<FriendResponseData>()
    val checkFriendData =  _checkFriend
    private val _checkFriendRelation =  MutableSharedFlow<FriendResponseData>()
    val checkFriendChat =  _checkFriendRelation
      fun checkFriend(userId: Int ,friendId: Int) {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  checkFriendResult(userId,friendId) }) {
                is NetworkResponse.Success -> {
                    _checkFriend.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    // Both nullable payload slots of FriendResponseData are null on failure; only
                    // the code and message come from the handled exception.
                    _checkFriend.emit(FriendResponseData(resultHandle.code, null,resultHandle.message,null))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _checkFriend.emit(FriendResponseData(resultHandle.code, null,resultHandle.message,null))

                }

            }
        }
    }


    /**
     * It differs from checkFriend only in the result function it calls and the flow it emits to,
     * so the two checks can run at the same time without their answers mixing.
     */
    fun checkFriendRelation(userId: Int ,friendId: Int) {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  checkFriendRelationResult(userId,friendId) }) {
                is NetworkResponse.Success -> {
                    _checkFriendRelation.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _checkFriendRelation.emit(FriendResponseData(resultHandle.code, null,resultHandle.message,null))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _checkFriendRelation.emit(FriendResponseData(resultHandle.code, null,resultHandle.message,null))

                }

            }
        }
    }





    private val _sendMsg = MutableSharedFlow<CommonResponseEntry>()
    val sendMsg = _sendMsg
    /**
     * The map is passed to the request object together with this model. This method does not copy
     * it, so a caller that changes the map after calling may affect what is sent if the request
     * reads it later.
     */
    fun sendMsg(keyMap : MutableMap<String, String>) {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  SendMsgResult(this@ChatModel, keyMap)() }) {
                is NetworkResponse.Success -> {
                    _sendMsg.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _sendMsg.emit(CommonResponseEntry(resultHandle.code,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _sendMsg.emit(CommonResponseEntry(resultHandle.code, resultHandle.message))


                }

            }
        }
    }


    private val _getMsgList = MutableSharedFlow<ChatMsgListEntry>()
    val getMsgList = _getMsgList
    /**
     * Takes no arguments and emits a ChatMsgListEntry. On either error kind that entry has a null
     * list and the handled code and message.
     */
    fun getMsgList() {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  getMsgListResult() }) {
                is NetworkResponse.Success -> {
                    _getMsgList.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _getMsgList.emit(ChatMsgListEntry(resultHandle.code,null,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _getMsgList.emit(ChatMsgListEntry(resultHandle.code,null,resultHandle.message))
                }

            }
        }
    }

    private val _queryMsgDetail = MutableSharedFlow<ChatDetailListEntry>()
    val queryMsgDetail = _queryMsgDetail
    /**
     * Loads the conversation with one friend by id. If two ids are queried back to back, both
     * results arrive on the same flow and carry nothing from this method that tells them apart.
     */
    fun queryMsgDetail(friendId:Int) {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {  queryMsgDetailResult(friendId) }) {
                is NetworkResponse.Success -> {
                    _queryMsgDetail.emit(response.body)
                }

                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    _queryMsgDetail.emit(ChatDetailListEntry(resultHandle.code,null,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _queryMsgDetail.emit(ChatDetailListEntry(resultHandle.code,null,resultHandle.message))
                }

            }
        }
    }




    private val _queryStrangerMsgNum = MutableSharedFlow<StrangerMsgNumEntry>()
    val queryStrangerMsgNum = _queryStrangerMsgNum
    fun queryStrangerMsgNum(key: String) {
        viewModelScope.launch {
            // The key goes both into the request and, on success, onto the response. This lets
            // collectors match counts to keys when several queries are in flight.
            when (val response = withContext(Dispatchers.IO) {  QueryStrangerMsgNumResult(this@ChatModel, key)() }) {
                is NetworkResponse.Success -> {
                    // Writes the key into the response before emitting. For example,
                    // queryStrangerMsgNum("a") followed by ("b") emits two entries whose key
                    // fields read "a" and "b", in whatever order the requests finish.
                    response.body.key = key
                    _queryStrangerMsgNum.emit(response.body)
                }
                is NetworkResponse.NetError -> {
                    // 处理网络错误
                    val resultHandle = ExceptionHandle.handleException(response.exception)
                    // Error entries are built with only a code and a message, and this method does
                    // not set key on them. A failed query cannot be matched to its key by
                    // collectors.
                    _queryStrangerMsgNum.emit(StrangerMsgNumEntry(resultHandle.code,resultHandle.message))
                }

                is NetworkResponse.UnknownError -> {
                    // 处理未知错误
                    val resultHandle =ExceptionHandle.handleException(response.error)
                    _queryStrangerMsgNum.emit(StrangerMsgNumEntry(resultHandle.code,resultHandle.message))
                }

            }
        }
    }





}
