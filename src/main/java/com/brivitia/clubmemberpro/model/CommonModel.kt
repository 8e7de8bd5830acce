/*
 * Turns backend requests into one-shot results that screens collect from a matching
 * MutableSharedFlow. Every public method launches a coroutine in viewModelScope, runs its *Result
 * request on Dispatchers.IO, then maps the NetworkResponse: Success emits the body, while NetError
 * and UnknownError both go through ExceptionHandle.handleException and emit the same entry type
 * holding only the error code and message. Screens should start collecting a flow such as
 * loginData before calling its method, because these flows keep no replay and a value emitted with
 * no collector is lost. Apart from the flows, the class keeps currentCarId, which queryVipInfo
 * sets before its request, and the fields currentTask and totalCount.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brivitia.clubmemberpro.entry.AppVersionEntry
import com.brivitia.clubmemberpro.entry.BannerListEntry
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.DicListEntry
import com.brivitia.clubmemberpro.entry.LoginUserEntry
import com.brivitia.clubmemberpro.entry.PushListEntry
import com.brivitia.clubmemberpro.entry.SecuritySaleVipIdEntry
import com.brivitia.clubmemberpro.entry.SysNoticeListEntry
import com.brivitia.clubmemberpro.entry.UploadFileEntry
import com.brivitia.clubmemberpro.entry.WechatPayCodeEntry
import com.brivitia.clubmemberpro.repository.CommonRepository
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import com.brivitia.clubmemberpro.utils.queue.ConsumptionTask

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

import okhttp3.RequestBody

/**
 * commonRepository is internal rather than private, so code in the same module can reach the
 * injected repository through a CommonModel instance.
 */
class CommonModel @Inject constructor(internal val commonRepository: CommonRepository) : ViewModel() {

    /**
     * Every backing flow here uses MutableSharedFlow defaults (no replay, no extra buffer): emit
     * suspends until each current collector has taken the value, and a value emitted while nobody
     * collects is dropped.
     */
    private val _uploadFile = MutableSharedFlow<UploadFileEntry>()
    /**
     * The getter returns the same MutableSharedFlow instance, and the methods below emit through
     * these getters rather than the private fields.
     */
    val uploadFile get() = _uploadFile

    /**
     * One flow serves every getSysDicData call whatever the dictionary type, which is why both
     * success and failure entries carry dicType.
     */
    private val _sysDicData = MutableSharedFlow<DicListEntry>()
    val sysDicData get() = _sysDicData

    /**
     * Carries the user entry on success and a LoginUserEntry with null data plus the error code
     * and message on failure, so collectors check the code before reading data.
     */
    private val _loginData = MutableSharedFlow<LoginUserEntry>()
    val loginData get() = _loginData

    private val _payData = MutableSharedFlow<WechatPayCodeEntry>()
    val payData get() = _payData

    /**
     * Success and failure share the CommonResponseEntry type; on failure it holds only the code
     * and message from handleException.
     */
    private val _signData = MutableSharedFlow<CommonResponseEntry>()
    val signData get() = _signData

    private val _sysNoticeData = MutableSharedFlow<SysNoticeListEntry>()
    val sysNoticeData get() = _sysNoticeData

    private val _bannerData = MutableSharedFlow<BannerListEntry>()
    val bannerData get() = _bannerData

    /**
     * Same UploadFileEntry type as uploadFile but a separate flow, so a collector of one never
     * sees results of the other.
     */
    private val _uploadVideo = MutableSharedFlow<UploadFileEntry>()
    val uploadVideo get() = _uploadVideo

    private val _appVersion = MutableSharedFlow<AppVersionEntry>()
    val appVersion get() = _appVersion

    /**
     * Same CommonResponseEntry type as scoreIsRead, but the two stay on separate flows.
     */
    private val _isSysNoticeRead = MutableSharedFlow<CommonResponseEntry>()
    val isSysNoticeRead get() = _isSysNoticeRead

    private val _queryScorePushList = MutableSharedFlow<PushListEntry>()
    val queryScorePushList get() = _queryScorePushList

    private val _scoreIsRead = MutableSharedFlow<CommonResponseEntry>()
    val scoreIsRead get() = _scoreIsRead

    /**
     * queryVipInfo and saveVipInfo both emit SecuritySaleVipIdEntry, each on its own flow.
     */
    private val _queryVipInfo = MutableSharedFlow<SecuritySaleVipIdEntry>()
    val queryVipInfo get() = _queryVipInfo
    /**
     * Starts as an empty string and holds the vipId from the latest queryVipInfo call; it is set
     * before the request and left in place on failure, so with overlapping calls it names the last
     * id asked for, not the one behind the last emitted result.
     */
    var currentCarId = ""

    private val _saveVipInfo = MutableSharedFlow<SecuritySaleVipIdEntry>()
    val saveVipInfo get() = _saveVipInfo

    /**
     * changeVipInfo emits a CommonResponseEntry, unlike saveVipInfo, which emits a
     * SecuritySaleVipIdEntry.
     */
    private val _changeVipInfo = MutableSharedFlow<CommonResponseEntry>()
    val changeVipInfo get() = _changeVipInfo

    /**
     * cancelUser emits its CommonResponseEntry on this flow, for success and failure alike.
     */
    private val _cancelUser = MutableSharedFlow<CommonResponseEntry>()
    val cancelUser get() = _cancelUser

    // 上传文件
    fun uploadFile(file: RequestBody) {
        // 在viewModelScope域中启动一个新的协程
        viewModelScope.launch {
            // 调用withContext函数，将协程的执行环境切换为IO线程
            when (val response = withContext(Dispatchers.IO) {
                // 调用uploadFileResult方法，传入file参数
                uploadFileResult(file)
            }) {
                // 当请求成功时
                is NetworkResponse.Success -> {
                    // 将请求结果的body发送到uploadFile的flow中
                    uploadFile.emit(response.body)
                }
                // 当请求失败时
                is NetworkResponse.NetError -> {
                    // 调用ExceptionHandle的handleException方法，处理请求失败的异常
                    val error = ExceptionHandle.handleException(response.exception)
                    // 将错误信息封装成UploadFileEntry对象，并发送到uploadFile的flow中
                    uploadFile.emit(
                        UploadFileEntry(
                            error.code,
                            null,
                            error.message,
                            null,
                            null,
                            null
                        )
                    )
                }
                // 当请求发生未知错误时
                is NetworkResponse.UnknownError -> {
                    // 调用ExceptionHandle的handleException方法，处理请求失败的异常
                    val error = ExceptionHandle.handleException(response.error)
                    // 将错误信息封装成UploadFileEntry对象，并发送到uploadFile的flow中
                    uploadFile.emit(
                        UploadFileEntry(
                            error.code,
                            null,
                            error.message,
                            null,
                            null,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * 获取系统字典
     *
     * @param dicType
     */
    fun getSysDicData(dicType: String) {
        // 在viewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 在IO线程中获取系统字典数据
            when (val response = withContext(Dispatchers.IO) {
                // withContext suspends this coroutine until sysDicDataResult returns on the IO
                // dispatcher, then resumes on viewModelScope's dispatcher, where the emit runs.
                sysDicDataResult(
                    dicType
                )
            }) {
                // 当数据获取成功时，将dicType赋值给response.body.dicType，并将response.body发送到sysDicData中
                is NetworkResponse.Success -> {
                    // The body is changed in place before emitting. Example: getSysDicData("A")
                    // and getSysDicData("B") in flight at once may finish in either order, and the
                    // stamped dicType is what lets a collector of the single flow tell A's list
                    // from B's.
                    response.apply { body.dicType = dicType }
                    // Suspends until each collector has taken the entry; with no collector the
                    // entry is dropped and the call has no lasting effect.
                    sysDicData.emit(response.body)
                }
                // 当数据获取失败时，将错误码、dicType和错误信息封装成DicListEntry，并发送到sysDicData中
                is NetworkResponse.NetError -> {
                    // handleException reduces the transport exception to an error holding a code
                    // and a message; only those two values reach the emitted entry.
                    val error = ExceptionHandle.handleException(response.exception)
                    // The data slot is null while dicType is still filled in, so a failure can be
                    // matched to the dictionary that was requested.
                    sysDicData.emit(DicListEntry(error.code, null, dicType, error.message))
                }
                // 当数据获取未知错误时，将错误码、dicType和错误信息封装成DicListEntry，并发送到sysDicData中
                is NetworkResponse.UnknownError -> {
                    // UnknownError carries error instead of exception but yields the same entry
                    // shape, so collectors can tell the two failure kinds apart only by the code
                    // handleException assigns.
                    val error = ExceptionHandle.handleException(response.error)
                    sysDicData.emit(DicListEntry(error.code, null, dicType, error.message))
                }
            }
        }
    }

    /**
     * 登录
     *
     * @param phone 手机号
     * @param password 密码
     * @param loginType 登录类型
     * @param userType 用户类型
     */
    fun login(phone: String, password: String, loginType: String, userType: String) {
        // Each call starts an independent coroutine, so two quick calls send two requests whose
        // results may arrive in either order; if the ViewModel is cleared first, viewModelScope
        // cancels the coroutine and nothing is emitted.
        viewModelScope.launch {
            // All three branches end in one emit, so a request that ends in Success, NetError or
            // UnknownError yields one value on loginData.
            when (val response =
                withContext(Dispatchers.IO) {
                    /**
                     * 调用loginResult方法，传入phone、password、loginType、userType参数，
                     * 并将返回结果赋值给response变量
                     */
                    loginResult(
                        phone,
                        password,
                        loginType,
                        userType
                    )
                }) {
                /**
                 * 如果response是Success类型，则将response的body发送到loginData中
                 */
                is NetworkResponse.Success -> loginData.emit(response.body)
                /**
                 * 如果response是NetError类型，则处理response的exception，
                 * 并将错误码和错误信息发送到loginData中
                 */
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    // Positional arguments: code first, null for the user data, message last.
                    loginData.emit(LoginUserEntry(error.code, null, error.message))
                }
                /**
                 * 如果response是UnknownError类型，则处理response的error，
                 * 并将错误码和错误信息发送到loginData中
                 */
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    loginData.emit(LoginUserEntry(error.code, null, error.message))
                }
            }
        }
    }

    /**
     * 付款
     *
     * @param keyMap
     */
    fun payOrder(keyMap: Map<String, String>) {
        // 在viewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 调用withContext方法，将payOrderResult方法运行在IO线程中
            when (val response = withContext(Dispatchers.IO) { payOrderResult(keyMap) }) {
                // 当响应为成功时，将响应体发送到payData的flow中
                is NetworkResponse.Success -> payData.emit(response.body)
                // 当响应为网络错误时，将错误码和错误信息发送到payData的flow中
                is NetworkResponse.NetError -> {
                    // Same code-and-message reduction as the other methods; the failure is still
                    // emitted as a WechatPayCodeEntry so one collector handles both outcomes.
                    val error = ExceptionHandle.handleException(response.exception)
                    // Only code and msg are passed, msg by name, so every other WechatPayCodeEntry
                    // field keeps its constructor default.
                    payData.emit(WechatPayCodeEntry(error.code, msg = error.message))
                }
                // 当响应为未知错误时，将错误码和错误信息发送到payData的flow中
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    payData.emit(WechatPayCodeEntry(error.code, msg = error.message))
                }
            }
        }
    }

    /**
     * 签到
     *
     * @param userId
     */
    fun signIn(userId: Int) {
        // 在viewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 调用withContext方法，将signInResult方法运行在IO线程中
            when (val response =
                withContext(Dispatchers.IO) { signInResult(userId) }) {
                // 当响应为成功时，将响应体发送到signData的flow中
                is NetworkResponse.Success -> signData.emit(response.body)
                // 当响应为网络错误时，将错误码和错误信息发送到signData的flow中
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    // A failure is emitted as a CommonResponseEntry, the same type as a successful
                    // response, so collectors decide by the code.
                    signData.emit(CommonResponseEntry(error.code, error.message))
                }
                // 当响应为未知错误时，将错误码和错误信息发送到signData的flow中
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    // UnknownError takes the same path as NetError and yields the same
                    // CommonResponseEntry(code, message).
                    signData.emit(CommonResponseEntry(error.code, error.message))
                }
            }
        }
    }

    /**
     * 获取系统通知列表
     */
    fun getSysNoticeList() {
        // 在viewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 将结果发送到sysNoticeData
            when (val response =
                withContext(Dispatchers.IO) { sysNoticeListResult() }) {
                is NetworkResponse.Success -> sysNoticeData.emit(response.body)
                is NetworkResponse.NetError -> {
                    // 将错误信息发送到sysNoticeData
                    val error = ExceptionHandle.handleException(response.exception)
                    // SysNoticeListEntry gets the code, a null list slot and the message, so
                    // collectors find no notices to read on failure.
                    sysNoticeData.emit(
                        SysNoticeListEntry(
                            error.code,
                            null,
                            error.message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    // 将错误信息发送到sysNoticeData
                    val error = ExceptionHandle.handleException(response.error)
                    sysNoticeData.emit(
                        SysNoticeListEntry(
                            error.code,
                            null,
                            error.message
                        )
                    )
                }
            }
        }
    }

    /**
     * 获取banner列表
     */
    fun getBannerList() {
        // No arguments, so repeated calls fetch the same list and each result is a separate
        // emission on bannerData.
        viewModelScope.launch {
            // 在IO线程中获取banner列表，并将结果发送到bannerData
            when (val response =
                withContext(Dispatchers.IO) { bannerListResult() }) {
                is NetworkResponse.Success -> bannerData.emit(response.body)
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    // 将错误信息发送到bannerData
                    bannerData.emit(BannerListEntry(error.code, msg = error.message))
                }
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    // Only code and msg are given, msg by name, so the remaining BannerListEntry
                    // fields keep their defaults.
                    bannerData.emit(BannerListEntry(error.code, msg = error.message))
                }
            }
        }
    }

    // 上传视频
    fun uploadVideo(file: RequestBody) {
        // 在ViewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 调用uploadVideoResult方法，传入file参数
            when (val response = withContext(Dispatchers.IO) {
                // The RequestBody built by the caller passes through unchanged; this method checks
                // neither its size nor its content type.
                uploadVideoResult(
                    file
                )
            }) {
                // 当请求成功时，将请求结果的body发送到uploadVideo的flow中
                is NetworkResponse.Success -> uploadVideo.emit(response.body)
                // 当请求失败时，将错误信息发送到uploadVideo的flow中
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    // Code goes in the first slot and message in the third, with every other slot
                    // null, the same failure shape uploadFile emits.
                    uploadVideo.emit(UploadFileEntry(error.code, null, error.message, null, null, null))
                }
                // 当请求发生未知错误时，将错误信息发送到uploadVideo的flow中
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    uploadVideo.emit(UploadFileEntry(error.code, null, error.message, null, null, null))
                }
            }
        }
    }

    /**
     * 获取应用版本
     *
     */
    fun loadAppVersion() {
        // 在viewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 在IO线程中获取应用版本
            when (val response =
                withContext(Dispatchers.IO) {
                    // Takes no input; each loadAppVersion call starts a fresh request and emits a
                    // fresh AppVersionEntry.
                    appVersionResult()
                }) {
                // 当网络请求成功时，将结果发送到appVersion中
                is NetworkResponse.Success -> appVersion.emit(response.body)
                // 当网络请求失败时，将错误信息发送到appVersion中
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    // msg is passed by name, so the other AppVersionEntry fields keep their
                    // defaults on failure.
                    appVersion.emit(AppVersionEntry(error.code, msg = error.message))
                }
                // 当网络请求出现未知错误时，将错误信息发送到appVersion中
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    appVersion.emit(AppVersionEntry(error.code, msg = error.message))
                }
            }
        }
    }

    /**
     * 系统通知是否已读
     *
     * @param ids
     */
    fun isSysNoticeRead(ids: String) {
        // ids goes to noticeReadResult unchanged; there is no splitting or validation here, so an
        // empty string is sent as is.
        viewModelScope.launch {
            // 在IO线程中请求，并将结果发送到isSysNoticeRead
            when (val response =
                withContext(Dispatchers.IO) { noticeReadResult(ids) }) {
                is NetworkResponse.Success -> isSysNoticeRead.emit(response.body)

                is NetworkResponse.NetError -> {
                    // The code and message copied into locals below become a CommonResponseEntry,
                    // the same failure shape signIn uses.
                    val error = ExceptionHandle.handleException(response.exception)
                    val code = error.code
                    val message = error.message
                    // 将错误信息以CommonResponseEntry的形式发送到isSysNoticeRead
                    isSysNoticeRead.emit(CommonResponseEntry(code, message))
                }
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    val code = error.code
                    val message = error.message
                    // 将错误信息以CommonResponseEntry的形式发送到isSysNoticeRead
                    isSysNoticeRead.emit(CommonResponseEntry(code, message))
                }
            }
        }
    }

    /**
     * 查询分数推送列表
     *
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun queryScorePushList(pageNum: Int, pageSize: Int) {
        // 在viewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 通过withContext方法将任务切换到IO线程
            when (val response =
                withContext(Dispatchers.IO) {
                    // pageNum and pageSize pass through without range checks, and each page is a
                    // separate emission on the same flow, so a collector that appends pages must
                    // track which page it asked for.
                    queryScorePushListResult(
                        pageNum,
                        pageSize
                    )
                }) {
                // 当请求成功时，将结果发送到queryScorePushList中
                is NetworkResponse.Success -> queryScorePushList.emit(response.body)
                // 当请求失败时，将错误信息发送到queryScorePushList中
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    val code = error.code
                    val message = error.message
                    // Only code and msg are given, msg by name, so the remaining PushListEntry
                    // fields keep their defaults and a failed page holds no items.
                    queryScorePushList.emit(PushListEntry(code, msg = message))
                }
                // 当请求发生未知错误时，将错误信息发送到queryScorePushList中
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    val code = error.code
                    val message = error.message
                    queryScorePushList.emit(PushListEntry(code, msg = message))
                }
            }
        }
    }

    /**
     * 获取是否已读
     *
     * @param ids
     */
    fun scoreIsRead(ids: String) {
        // ids is forwarded unchanged to scoreIsReadResult, the same way isSysNoticeRead forwards
        // its ids.
        viewModelScope.launch {
            // 将结果发送到scoreIsRead
            when (val response =
                withContext(Dispatchers.IO) { scoreIsReadResult(ids) }) {
                is NetworkResponse.Success -> scoreIsRead.emit(response.body)

                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    val code = error.code
                    val message = error.message
                    // Failure uses the same CommonResponseEntry(code, message) shape as success.
                    scoreIsRead.emit(CommonResponseEntry(code, message))
                }
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    val code = error.code
                    val message = error.message
                    scoreIsRead.emit(CommonResponseEntry(code, message))
                }
            }
        }
    }

    /**
     * 查询vip信息
     *
     * @param vipId
     */
    fun queryVipInfo(vipId: String) {
        // Assigned on the calling thread before the coroutine starts, so the id is already stored
        // when this method returns, even if the request later fails. Example: queryVipInfo("A")
        // then queryVipInfo("B") leaves "B" even if A's response is emitted last.
        currentCarId = vipId
        viewModelScope.launch {
            // 调用queryVipInfoResult方法获取VIP信息
            when (val response =
                withContext(Dispatchers.IO) { queryVipInfoResult(vipId) }) {
                // 当请求成功时，将VIP信息发送到queryVipInfo中
                is NetworkResponse.Success -> queryVipInfo.emit(response.body)
                // 当请求失败时，将错误信息发送到queryVipInfo中
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    val code = error.code
                    val message = error.message
                    // SecuritySaleVipIdEntry gets code and message by position and carries no VIP
                    // data on failure.
                    queryVipInfo.emit(SecuritySaleVipIdEntry(code, message))
                }
                // 当请求发生未知错误时，将错误信息发送到queryVipInfo中
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    val code = error.code
                    val message = error.message
                    queryVipInfo.emit(SecuritySaleVipIdEntry(code, message))
                }
            }
        }
    }

    /**
     * 保存vip信息
     *
     * @param keyMap
     */
    fun saveVipInfo(keyMap: Map<String, String>) {
        // 在viewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 在IO线程中保存VIP信息，并将结果发送到saveVipInfo中
            when (val response = withContext(Dispatchers.IO) {
                // keyMap is passed as is; its keys and values are not checked here, and an empty
                // map is sent unchanged.
                saveVipInfoResult(
                    keyMap
                )
            }) {
                is NetworkResponse.Success -> saveVipInfo.emit(response.body)
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    val code = error.code
                    val message = error.message
                    // Failure has the same SecuritySaleVipIdEntry(code, message) shape as
                    // queryVipInfo failures, but goes to the saveVipInfo flow.
                    saveVipInfo.emit(SecuritySaleVipIdEntry(code, message))
                }
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    val code = error.code
                    val message = error.message
                    saveVipInfo.emit(SecuritySaleVipIdEntry(code, message))
                }
            }
        }
    }

    /**
     * 更改vip信息
     *
     * @param keyMap
     */
    fun changeVipInfo(keyMap: Map<String, String>) {
        // 在viewModelScope中启动一个新的协程
        viewModelScope.launch {
            // 通过changeVipInfoResult方法更改VIP信息
            when (val response =
                withContext(Dispatchers.IO) {
                    // Same map-in, CommonResponseEntry-out pattern as signIn; keyMap is forwarded
                    // without checks.
                    changeVipInfoResult(
                        keyMap
                    )
                }) {
                // 如果response为Success，则将response.body发送给changeVipInfo
                is NetworkResponse.Success -> changeVipInfo.emit(response.body)
                // 如果response为NetError，则将错误码和错误信息发送给changeVipInfo
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    val code = error.code
                    val message = error.message
                    changeVipInfo.emit(
                        CommonResponseEntry(
                            code,
                            message
                        )
                    )
                }
                // 如果response为UnknownError，则将错误码和错误信息发送给changeVipInfo
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    val code = error.code
                    val message = error.message
                    changeVipInfo.emit(
                        CommonResponseEntry(
                            code,
                            message
                        )
                    )
                }
            }
        }
    }

    /**
     * Takes no arguments, so this method passes no user id to cancelUserResult.
     */
    fun cancelUser() {
        // Like the others, this launch is tied to viewModelScope; if the screen's ViewModel is
        // cleared mid-request, cancelUser never emits.
        viewModelScope.launch {
            // 使用withContext方法执行IO线程中的任务
            when (val response =
                withContext(Dispatchers.IO) { cancelUserResult() }) {
                // 如果response为Success，则将response.body发送给cancelUser
                is NetworkResponse.Success -> cancelUser.emit(response.body)
                is NetworkResponse.NetError -> {
                    val error = ExceptionHandle.handleException(response.exception)
                    val code = error.code
                    val message = error.message
                    // Success and failure both arrive as CommonResponseEntry; collectors decide by
                    // the code.
                    cancelUser.emit(
                        CommonResponseEntry(
                            code,
                            message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    val error = ExceptionHandle.handleException(response.error)
                    val code = error.code
                    val message = error.message
                    cancelUser.emit(
                        CommonResponseEntry(
                            code,
                            message
                        )
                    )
                }
            }
        }
    }

    /**
     * util
     */
    private suspend fun <T> handleNetworkResult(
        request: suspend () -> NetworkResponse<T, Any>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Int, String) -> Unit
    ) {
        // 执行IO线程中的任务
        when (val response = withContext(Dispatchers.IO) { request.invoke() }) {
            // 如果响应成功，执行成功回调
            is NetworkResponse.Success -> onSuccess.invoke(response.body)
            // 如果响应失败，执行失败回调
            is NetworkResponse.NetError -> {
                // This helper launches nothing itself: it must be called from a coroutine, runs
                // request on Dispatchers.IO, and invokes onSuccess or onError back in the caller's
                // context after withContext returns.
                val error = ExceptionHandle.handleException(response.exception)
                // onError receives the bare code and message, so a caller can build whatever entry
                // type its flow needs, such as CommonResponseEntry(code, message).
                onError.invoke(error.code, error.message)
            }
            // 如果响应未知错误，执行失败回调
            is NetworkResponse.UnknownError -> {
                val error = ExceptionHandle.handleException(response.error)
                // UnknownError reaches the same onError callback as NetError, so callers cannot
                // tell the two apart except by the code.
                onError.invoke(error.code, error.message)
            }
        }
    }

    /**
     * Nullable and starts as null; it sits on the ViewModel, so it lasts as long as this ViewModel
     * instance, across configuration changes of the screen that owns it.
     */
    var currentTask: ConsumptionTask? = null

    /**
     * Plain mutable Int starting at 0 with no synchronization; like currentTask, it keeps its
     * value for as long as this ViewModel instance exists.
     */
    var totalCount = 0
}
