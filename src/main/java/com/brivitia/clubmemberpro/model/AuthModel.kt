/*
 * Exposes the authentication, witness and complaint operations to the UI. Each public method
 * starts a coroutine in viewModelScope, runs one request on Dispatchers.IO and emits the outcome
 * into its own shared flow. Requests go to helper functions or invokable result classes that
 * receive this model, through which authRepository is reachable. Each NetworkResponse becomes a
 * single value type per flow: Success emits the body unchanged, while UnknownError and NetError go
 * through ExceptionHandle.handleException and are rewrapped as an entry with only a code and
 * message. Screens must already be collecting a flow before calling the matching method, because
 * these flows keep no replay and drop values nobody collects.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brivitia.clubmemberpro.entry.AuthDetailEntry
import com.brivitia.clubmemberpro.entry.AuthListEntry
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.ComplaintDetailEntry
import com.brivitia.clubmemberpro.entry.ReportListEntry
import com.brivitia.clubmemberpro.entry.WitnessListEntry
import com.brivitia.clubmemberpro.repository.AuthRepository
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * authRepository is internal rather than private, so code in the same module that is handed this
 * model, such as the request helpers called below, can read it.
 */
class AuthModel@Inject constructor(internal val authRepository: AuthRepository):ViewModel(){
    /**
     * Each private flow is paired with a public getter returning the same instance. All use
     * default MutableSharedFlow settings: no replay and no buffer, so emit suspends until every
     * current collector has taken the value, and with no collectors the value is lost.
     */
    private val _addAuth = MutableSharedFlow<CommonResponseEntry>()
    val addAuth: MutableSharedFlow<CommonResponseEntry> get() = _addAuth
    private val _getAuthList = MutableSharedFlow<AuthListEntry>()
    val getAuthList: MutableSharedFlow<AuthListEntry> get() = _getAuthList
    private val _authDetail = MutableSharedFlow<AuthDetailEntry>()
    val authDetail: MutableSharedFlow<AuthDetailEntry> get() = _authDetail
    private val _negativeAuthAppeal = MutableSharedFlow<CommonResponseEntry>()
    val negativeAuthAppeal: MutableSharedFlow<CommonResponseEntry> get() = _negativeAuthAppeal
    private val _negativeAuthConfirm = MutableSharedFlow<CommonResponseEntry>()
    val negativeAuthConfirm: MutableSharedFlow<CommonResponseEntry> get() = _negativeAuthConfirm
    private val _saveComplaint = MutableSharedFlow<CommonResponseEntry>()
    val saveComplaint: MutableSharedFlow<CommonResponseEntry> get() = _saveComplaint
    private val _witnessList = MutableSharedFlow<WitnessListEntry>()
    val witnessList: MutableSharedFlow<WitnessListEntry> get() = _witnessList
    private val _witnessConfirm = MutableSharedFlow<CommonResponseEntry>()
    val witnessConfirm: MutableSharedFlow<CommonResponseEntry> get() = _witnessConfirm
    private val _complaintList = MutableSharedFlow<ReportListEntry>()
    val complaintList: MutableSharedFlow<ReportListEntry> get() = _complaintList
    private val _saveComplaintAppeal = MutableSharedFlow<CommonResponseEntry>()
    val saveComplaintAppeal: MutableSharedFlow<CommonResponseEntry> get() = _saveComplaintAppeal
    private val _negativeComplaintAppeal = MutableSharedFlow<CommonResponseEntry>()
    val negativeComplaintAppeal: MutableSharedFlow<CommonResponseEntry> get() = _negativeComplaintAppeal
    private val _complaintDetail = MutableSharedFlow<ComplaintDetailEntry>()
    val complaintDetail: MutableSharedFlow<ComplaintDetailEntry> get() = _complaintDetail

    /**
     * 保存认证信息
     */
    fun saveAuthEvent(gsonString:String){
        // Every call launches an independent coroutine and never cancels an earlier one. Two quick
        // taps therefore send two requests whose results may be emitted in either order. Pending
        // work is cancelled only when the ViewModel is cleared and viewModelScope ends.
        viewModelScope.launch {
            // The request runs on Dispatchers.IO. withContext then resumes on viewModelScope's
            // main dispatcher, so the emits below and their collectors run on the main thread.
            val onResult: NetworkResponse<CommonResponseEntry, Throwable> =
                withContext(Dispatchers.IO){ saveAuthEventResult(this@AuthModel, gsonString) }
            // Success and both failure branches emit the same CommonResponseEntry type. A
            // collector of addAuth therefore has to inspect the code to tell a server result from
            // a converted exception.
            when(onResult){
                is NetworkResponse.Success ->{
                    _addAuth.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    // UnknownError carries its throwable in error, while NetError below carries it
                    // in exception. Both are passed to the same handler, so the emitted shape does
                    // not depend on which failure occurred.
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    _addAuth.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    // A network failure yields the same code-and-message entry as an unknown
                    // error, so collectors cannot tell the two apart except by the code the
                    // handler assigns.
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _addAuth.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
            }
        }
    }

    /**
     * 获取认证信息列表
     */
    fun getAuthList(userId:Int){
        // The function shares its name with the getAuthList flow property. Kotlin allows this
        // because one is a property and one a function: model.getAuthList is the flow and
        // model.getAuthList(userId) sends the request.
        viewModelScope.launch {
            val onResult: NetworkResponse<AuthListEntry, Throwable> =
                withContext(Dispatchers.IO){ getAuthListResult(this@AuthModel, userId) }
            when(onResult){
                is NetworkResponse.Success ->{
                    _getAuthList.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    // The failure entry sets the code positionally and msg by name. Every other
                    // AuthListEntry field takes its constructor default, so list contents on an
                    // error are only those defaults.
                    _getAuthList.emit(AuthListEntry(responseEntry.code,msg = responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _getAuthList.emit(AuthListEntry(responseEntry.code,msg = responseEntry.message))
                }
            }
        }
    }

    /**
     * 获取认证信息详情
     */
    fun getAuthDetail(authId:Int){
        viewModelScope.launch {
            // authId is passed through unchanged. No check for zero or negative ids happens here,
            // so such values reach the request as they are.
            val onResult: NetworkResponse<AuthDetailEntry, Throwable> =
                withContext(Dispatchers.IO){ getAuthDetailResult(this@AuthModel, authId) }
            when(onResult){
                is NetworkResponse.Success ->{
                    _authDetail.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    // Only code and msg are set, by name. The detail fields stay at the defaults
                    // AuthDetailEntry declares, so a detail screen should check the code before
                    // reading them.
                    _authDetail.emit(AuthDetailEntry(code = responseEntry.code,msg = responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _authDetail.emit(AuthDetailEntry(code = responseEntry.code,msg = responseEntry.message))
                }
            }
        }
    }

    /**
     * 保存认证申诉
     */
    fun saveNegativeAuthAppeal(keyMap:Map<String,String>){
        // The key map is forwarded as given. No keys are validated or added here, so an empty map
        // is sent as an empty request.
        viewModelScope.launch {
            // SaveNegativeAuthAppealResult is built with the model and the map, and the trailing
            // () invokes it to perform the request and produce the NetworkResponse.
            val onResult: NetworkResponse<CommonResponseEntry, Throwable> =
                withContext(Dispatchers.IO){ SaveNegativeAuthAppealResult(this@AuthModel, keyMap)() }
            when(onResult){
                is NetworkResponse.Success ->{
                    _negativeAuthAppeal.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    _negativeAuthAppeal.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _negativeAuthAppeal.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
            }
        }
    }

    /**
     * 否定认证确认
     */
    fun negativeAuthConfirm(authId:Int){
        // Confirmation reuses CommonResponseEntry, so success and failure arrive on
        // negativeAuthConfirm as the same kind of code-and-message value.
        viewModelScope.launch {
            val onResult: NetworkResponse<CommonResponseEntry, Throwable> =
                withContext(Dispatchers.IO){ negativeAuthConfirmResult(this@AuthModel, authId) }
            when(onResult){
                is NetworkResponse.Success ->{
                    _negativeAuthConfirm.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    _negativeAuthConfirm.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _negativeAuthConfirm.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
            }
        }
    }

    /**
     * 保存举报
     */
    fun saveComplaint(keyMap:Map<String,String>){
        // As with getAuthList, this function shares its name with the saveComplaint flow. The same
        // applies to witnessConfirm, saveComplaintAppeal, negativeAuthConfirm and
        // negativeComplaintAppeal.
        viewModelScope.launch {
            // The complaint map goes to saveComplaintResult on the IO dispatcher, and the result
            // is emitted only to current saveComplaint collectors.
            val onResult: NetworkResponse<CommonResponseEntry, Throwable> =
                withContext(Dispatchers.IO){ saveComplaintResult(this@AuthModel, keyMap) }
            when(onResult){
                is NetworkResponse.Success ->{
                    _saveComplaint.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    _saveComplaint.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _saveComplaint.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
            }
        }
    }

    /**
     * 获取证人列表
     */
    fun getWitnessList(userId:Int){
        // Witnesses are requested by userId. A failure emits a WitnessListEntry whose list fields
        // keep their constructor defaults beside the converted code and msg.
        viewModelScope.launch {
            val onResult: NetworkResponse<WitnessListEntry, Throwable> =
                withContext(Dispatchers.IO){ getWitnessListResult(this@AuthModel, userId) }
            when(onResult){
                is NetworkResponse.Success ->{
                    _witnessList.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    _witnessList.emit(WitnessListEntry(responseEntry.code,msg = responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _witnessList.emit(WitnessListEntry(responseEntry.code,msg = responseEntry.message))
                }
            }
        }
    }

    /**
     * 证人认证
     */
    fun witnessConfirm(keyMap:Map<String,String>){
        viewModelScope.launch {
            // Like the appeal request, WitnessConfirmResult is a class built with the model and
            // the map, then invoked with () to run the request.
            val onResult: NetworkResponse<CommonResponseEntry, Throwable> =
                withContext(Dispatchers.IO){ WitnessConfirmResult(this@AuthModel, keyMap)() }
            when(onResult){
                is NetworkResponse.Success ->{
                    _witnessConfirm.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    _witnessConfirm.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _witnessConfirm.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
            }
        }
    }

    /**
     * 获取举报列表
     */
    fun loadComplaintList(){
        // This request takes no arguments, so every call asks for the same list. Repeated calls
        // each emit a fresh ReportListEntry rather than reusing an earlier one.
        viewModelScope.launch {
            val onResult: NetworkResponse<ReportListEntry, Throwable> =
                withContext(Dispatchers.IO){ getComplaintListResult(this@AuthModel) }
            when(onResult){
                is NetworkResponse.Success ->{
                    _complaintList.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    // Failures produce a ReportListEntry with only code and msg set. This keeps
                    // complaintList to a single element type for success and error.
                    _complaintList.emit(ReportListEntry(responseEntry.code,msg = responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _complaintList.emit(ReportListEntry(responseEntry.code,msg = responseEntry.message))
                }
            }
        }
    }

    /**
     * 保存举报申诉
     */
    fun saveComplaintAppeal(keyMap:Map<String,String>){
        // The appeal map is forwarded without checks, as in saveNegativeAuthAppeal. The result
        // goes only to the saveComplaintAppeal flow, not to saveComplaint.
        viewModelScope.launch {
            val onResult: NetworkResponse<CommonResponseEntry, Throwable> =
                withContext(Dispatchers.IO){ SaveComplaintAppealResult(this@AuthModel, keyMap)() }
            when(onResult){
                is NetworkResponse.Success ->{
                    _saveComplaintAppeal.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    _saveComplaintAppeal.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _saveComplaintAppeal.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
            }
        }
    }

    /**
     * 否定举报申诉
     */
    fun negativeComplaintAppeal(id:Int){
        // The id is sent as given to negativeComplaintAppealResult. The outcome arrives on
        // negativeComplaintAppeal as a CommonResponseEntry whichever branch is taken.
        viewModelScope.launch {
            val onResult: NetworkResponse<CommonResponseEntry, Throwable> =
                withContext(Dispatchers.IO){ negativeComplaintAppealResult(this@AuthModel, id) }
            when(onResult){
                is NetworkResponse.Success ->{
                    _negativeComplaintAppeal.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    _negativeComplaintAppeal.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _negativeComplaintAppeal.emit(CommonResponseEntry(responseEntry.code,responseEntry.message))
                }
            }
        }
    }

    /**
     * 举报详情
     */
    fun getComplaintDetail(id:Int){
        // The complaint detail is fetched by id. Like the other requests, it emits exactly one
        // value per call on every branch handled below.
        viewModelScope.launch {
            val onResult: NetworkResponse<ComplaintDetailEntry, Throwable> =
                withContext(Dispatchers.IO){ getComplaintDetailResult(this@AuthModel, id) }
            when(onResult){
                is NetworkResponse.Success ->{
                    _complaintDetail.emit(onResult.body)
                }
                is NetworkResponse.UnknownError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.error)
                    // As with AuthDetailEntry, only code and msg are set by name. The other
                    // ComplaintDetailEntry fields keep their defaults when the request fails.
                    _complaintDetail.emit(ComplaintDetailEntry(code = responseEntry.code,msg = responseEntry.message))
                }
                is NetworkResponse.NetError ->{
                    val responseEntry = ExceptionHandle.handleException(onResult.exception)
                    _complaintDetail.emit(ComplaintDetailEntry(code = responseEntry.code,msg = responseEntry.message))
                }
            }
        }
    }
}
