/*
 * Runs user-related repository calls off the main thread and publishes each outcome on one shared
 * flow per operation. Each public method launches a coroutine in viewModelScope, runs the
 * repository call on Dispatchers.IO, then matches the NetworkResponse. Success emits the body.
 * NetError and UnknownError both go through ExceptionHandle.handleException and emit a value of
 * the same type that carries its code and message. Collectors therefore get one value per call and
 * must tell success from failure by the code. The flows use default MutableSharedFlow settings
 * with no replay, so a value emitted while nothing is collecting is dropped, and collectors should
 * subscribe before they trigger a request.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.SignRecordListEntry
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.repository.UserRepository
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Success replies from both getUserInfo and getChatUserInfo land here, and so do their failure
     * values.
     */
    private val _userInfo = MutableSharedFlow<UserInfoEntry>()
    val userInfo = _userInfo.asSharedFlow()
    /**
     * Kept apart from _userInfo so that a second user's profile, fetched by getOtherChatUserInfo,
     * never arrives on the userInfo stream.
     */
    private val _otherUserInfo = MutableSharedFlow<UserInfoEntry>()
    val otherUserInfo = _otherUserInfo.asSharedFlow()
    private val _updateJiPush = MutableSharedFlow<CommonResponseEntry>()
    val updateJiPush = _updateJiPush.asSharedFlow()
    private val _updateUserInfo = MutableSharedFlow<CommonResponseEntry>()
    val updateUserInfo = _updateUserInfo.asSharedFlow()
    private val _signRecordList = MutableSharedFlow<SignRecordListEntry>()
    val signRecordList = _signRecordList.asSharedFlow()
    /**
     * Written only by getChatUserInfo, before its request starts, so a collector can read it when
     * the reply arrives. If a second call begins before the first reply, this field already holds
     * the second call's value.
     */
    var currentIndex: Int = 0
    var isSelf: Boolean = false
    /**
     * No method here reads or writes the two avatar paths; callers store them on the ViewModel so
     * they last as long as it does.
     */
    var avatarPath: String? = null
    var otherAvatarPath: String? = null

    fun getUserInfo(userId: Int) {
        viewModelScope.launch {
            // withContext suspends until the IO call returns its result. Because viewModelScope is
            // cancelled when the ViewModel is cleared, a reply that arrives after that point is
            // not emitted.
            when (val result = withContext(Dispatchers.IO) {
                userRepository.getUserInfo(userId)
            }) {
                is NetworkResponse.Success -> _userInfo.emit(result.body)
                is NetworkResponse.NetError -> {
                    // The failure is packed into the same UserInfoEntry type as a success, so
                    // collectors of userInfo need only one handler.
                    val e = ExceptionHandle.handleException(result.exception)
                    _userInfo.emit(
                        UserInfoEntry(
                            code = e.code,
                            0,
                            msg = e.message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    // The only difference from the NetError branch is the source: result.error
                    // instead of result.exception. Both go through the same mapping and emit on
                    // the same flow.
                    val e = ExceptionHandle.handleException(result.error)
                    _userInfo.emit(
                        UserInfoEntry(
                            code = e.code,
                            0,
                            msg = e.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Makes the same request as getUserInfo and emits on the same flow, so the index and self flag
     * stored first are the only hint of which request a value belongs to.
     */
    fun getChatUserInfo(index: Int, userId: Int, self: Boolean) {
        this.currentIndex = index
        this.isSelf = self
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) {
                userRepository.getUserInfo(userId)
            }) {
                is NetworkResponse.Success -> _userInfo.emit(result.body)
                is NetworkResponse.NetError -> {
                    val e = ExceptionHandle.handleException(result.exception)
                    _userInfo.emit(
                        UserInfoEntry(
                            code = e.code,
                            0,
                            msg = e.message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    val e = ExceptionHandle.handleException(result.error)
                    _userInfo.emit(
                        UserInfoEntry(
                            code = e.code,
                            0,
                            msg = e.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Leaves currentIndex and isSelf unchanged and reports only on otherUserInfo.
     */
    fun getOtherChatUserInfo(userId: Int) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) {
                userRepository.getUserInfo(userId)
            }) {
                is NetworkResponse.Success -> _otherUserInfo.emit(result.body)
                is NetworkResponse.NetError -> {
                    val e = ExceptionHandle.handleException(result.exception)
                    _otherUserInfo.emit(
                        UserInfoEntry(
                            code = e.code,
                            0,
                            msg = e.message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    val e = ExceptionHandle.handleException(result.error)
                    _otherUserInfo.emit(
                        UserInfoEntry(
                            code = e.code,
                            0,
                            msg = e.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends the registration id unchanged to updateRegistrationId. The reply, or the mapped
     * failure, goes to updateJiPush as a CommonResponseEntry.
     */
    fun updateJiPush(registrationId: String) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) {
                userRepository.updateRegistrationId(registrationId)
            }) {
                is NetworkResponse.Success -> _updateJiPush.emit(result.body)
                is NetworkResponse.NetError -> {
                    val e = ExceptionHandle.handleException(result.exception)
                    _updateJiPush.emit(
                        CommonResponseEntry(
                            code = e.code,
                            msg = e.message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    val e = ExceptionHandle.handleException(result.error)
                    _updateJiPush.emit(
                        CommonResponseEntry(
                            code = e.code,
                            msg = e.message
                        )
                    )
                }
            }
        }
    }

    /**
     * The map is sent unchanged. An empty map is not filtered out here, and it still produces one
     * emission on updateUserInfo.
     */
    fun updateUserInfo(keyMap: Map<String, String>) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) {
                userRepository.updateUserInfo(keyMap)
            }) {
                is NetworkResponse.Success -> _updateUserInfo.emit(result.body)
                is NetworkResponse.NetError -> {
                    val e = ExceptionHandle.handleException(result.exception)
                    _updateUserInfo.emit(
                        CommonResponseEntry(
                            code = e.code,
                            msg = e.message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    val e = ExceptionHandle.handleException(result.error)
                    _updateUserInfo.emit(
                        CommonResponseEntry(
                            code = e.code,
                            msg = e.message
                        )
                    )
                }
            }
        }
    }

    /**
     * pageNum and pageSize are passed through without checks. Each call runs in its own coroutine,
     * so calling (1, 20) and then (2, 20) gives two separate emissions. They arrive in the order
     * the requests finish, which may not match call order, so the caller must merge the pages
     * itself.
     */
    fun getSignRecordList(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) {
                userRepository.queryMySignRecordList(pageNum, pageSize)
            }) {
                is NetworkResponse.Success -> _signRecordList.emit(result.body)
                is NetworkResponse.NetError -> {
                    // Failure values carry only a code and a message. Collectors should check the
                    // code before reading any list data.
                    val e = ExceptionHandle.handleException(result.exception)
                    _signRecordList.emit(
                        SignRecordListEntry(
                            code = e.code,
                            msg = e.message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    val e = ExceptionHandle.handleException(result.error)
                    _signRecordList.emit(
                        SignRecordListEntry(
                            code = e.code,
                            msg = e.message
                        )
                    )
                }
            }
        }
    }

}
