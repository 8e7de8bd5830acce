/*
 * Turns each registration-related server call into a stream of results that screens can collect.
 * Every public method launches a coroutine in the model's scope, runs one repository call on the
 * IO dispatcher, and emits onto its own shared flow. On success it emits the response body; on
 * failure it emits a CommonResponseEntry built from the code and message that ExceptionHandle
 * derives from the error. The six flows are separate, so a collector of one result never sees
 * another's. No flow replays, so a result emitted while nobody is collecting is not delivered
 * later.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.repository.RegisterRepository
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The repository is injected through the constructor, and the only other state is the avatar path.
 * Calls are therefore independent and may overlap, each emitting its own result when it finishes.
 */
class RegisterModel @Inject constructor(private val registerRepository: RegisterRepository) :
    ViewModel() {

    //头像的地址
    var mAvatarPath: String? = null

    //实名认证结果
    private val _cardAuth = MutableSharedFlow<CommonResponseEntry>()
    /**
     * This read-only view is what observers get, so only this class can emit; the other five pairs
     * below follow the same pattern.
     */
    val cardAuth = _cardAuth.asSharedFlow()

    //注册结果
    private val _register = MutableSharedFlow<CommonResponseEntry>()
    val register = _register.asSharedFlow()

    //获取验证码结果
    private val _getCode = MutableSharedFlow<CommonResponseEntry>()
    val getCode = _getCode.asSharedFlow()

    //修改密码结果
    private val _modifyPassword = MutableSharedFlow<CommonResponseEntry>()
    val modifyPassword = _modifyPassword.asSharedFlow()

    //验证码验证结果
    private val _securityCode = MutableSharedFlow<CommonResponseEntry>()
    val securityCode = _securityCode.asSharedFlow()

    //商会认证
    private val _companyAuth = MutableSharedFlow<CommonResponseEntry>()
    val companyAuth = _companyAuth.asSharedFlow()

    /**
     * 验证code
     */
    fun securityCode(phone: String, code: String) {
        // The coroutine is cancelled when the ViewModel is cleared, so the result of a request
        // still in flight at that point is never emitted.
        viewModelScope.launch {
            // The request runs on the IO dispatcher, and the branching and emitting resume on the
            // scope's dispatcher; the when picks one of three response shapes.
            when (val response =
                withContext(Dispatchers.IO) { registerRepository.securityCode(phone, code) }) {
                is NetworkResponse.NetError -> {
                    // A network-level failure becomes an app exception whose code and message go
                    // into a plain entry, so the collector handles errors and successes through
                    // the same type.
                    val appException = ExceptionHandle.handleException(response.exception)
                    // Emit suspends until every current collector has taken the value, so a slow
                    // collector delays the end of this coroutine.
                    _securityCode.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    // On success the server's own entry is passed through unchanged, including
                    // whatever status code it carries.
                    _securityCode.emit(response.body)
                }
                is NetworkResponse.UnknownError -> {
                    // Any other failure goes through the same handler, but reads the error field
                    // instead of exception.
                    val appException = ExceptionHandle.handleException(response.error)
                    _securityCode.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    fun getCode(phone: String) {
        // This works the same way as securityCode, except that the repository sends a code to the
        // phone and the result goes to getCode.
        viewModelScope.launch {
            when (val response =
                withContext(Dispatchers.IO) { registerRepository.sendCode(phone) }) {
                is NetworkResponse.NetError -> {
                    val appException = ExceptionHandle.handleException(response.exception)
                    _getCode.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    _getCode.emit(response.body)
                }
                is NetworkResponse.UnknownError -> {
                    val appException = ExceptionHandle.handleException(response.error)
                    _getCode.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
            }
        }
    }

    /**
     * 实名认证
     */
    fun cardAuth(cardNo: String, name: String) {
        // The card number and name go to the repository together, and the outcome, success or
        // mapped failure, is published on cardAuth.
        viewModelScope.launch {
            when (val response =
                withContext(Dispatchers.IO) { registerRepository.idCardAuth(cardNo, name) }) {
                is NetworkResponse.NetError -> {
                    val appException = ExceptionHandle.handleException(response.exception)
                    _cardAuth.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    _cardAuth.emit(response.body)
                }
                is NetworkResponse.UnknownError -> {
                    val appException = ExceptionHandle.handleException(response.error)
                    _cardAuth.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
            }
        }
    }

    /**
     * 注册
     */
    fun register(
        keyMap: Map<String, String>
    ) {
        // The whole map is forwarded as given, with no keys checked or added here, so the caller
        // must supply every field the repository needs.
        viewModelScope.launch {
            when (val response =
                withContext(Dispatchers.IO) { registerRepository.userRegister(keyMap) }) {
                is NetworkResponse.NetError -> {
                    val appException = ExceptionHandle.handleException(response.exception)
                    _register.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    _register.emit(response.body)
                }
                is NetworkResponse.UnknownError -> {
                    val appException = ExceptionHandle.handleException(response.error)
                    _register.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
            }
        }
    }

    /**
     * 修改密码
     */
    fun modifyPassWord(phone: String, password: String, userType: String) {
        // The branches are in a different order from the other methods, but the mapping is the
        // same: success passes the body, and both failure kinds go through ExceptionHandle.
        viewModelScope.launch {
            when (val response =
                withContext(Dispatchers.IO) {
                    registerRepository.modifyPwd(
                        phone,
                        password,
                        userType
                    )
                }) {
                is NetworkResponse.Success -> {
                    _modifyPassword.emit(response.body)
                }
                is NetworkResponse.UnknownError -> {
                    val appException = ExceptionHandle.handleException(response.error)
                    _modifyPassword.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
                is NetworkResponse.NetError -> {
                    val appException = ExceptionHandle.handleException(response.exception)
                    _modifyPassword.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
            }
        }
    }

    /**
     *商会认证
     */

    fun companyAuth(keyMap: Map<String, String>) {
        // Like register, this forwards the caller's map untouched and reports on companyAuth.
        viewModelScope.launch {
            when (val response =
                withContext(Dispatchers.IO) { registerRepository.companyAuth(keyMap) }) {
                is NetworkResponse.NetError -> {
                    val appException = ExceptionHandle.handleException(response.exception)
                    _companyAuth.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    // The server entry is emitted as is, so the collector must check its code to
                    // tell an accepted authentication from a rejected one.
                    _companyAuth.emit(response.body)
                }
                is NetworkResponse.UnknownError -> {
                    val appException = ExceptionHandle.handleException(response.error)
                    _companyAuth.emit(
                        CommonResponseEntry(
                            appException.code, appException.message
                        )
                    )
                }
            }
        }
    }

}
