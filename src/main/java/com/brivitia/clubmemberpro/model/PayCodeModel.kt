/*
 * Sends screen requests for payee codes, VIP fees, withdrawals and account details to
 * PayCodeRepository, and turns each request into one emission on that request's shared flow. Each
 * public method launches a coroutine in viewModelScope, runs the repository call on
 * Dispatchers.IO, then branches on the NetworkResponse it returns. On success the body is
 * forwarded. On NetError or UnknownError, the throwable goes through
 * ExceptionHandle.handleException, and its code and message are wrapped in a new instance of the
 * same entry type. The flows have no replay, so collectors must subscribe before a call. Calls run
 * independently of each other, with no ordering between them.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.MoneyDetailListEntry
import com.brivitia.clubmemberpro.entry.PayCodeListEntry
import com.brivitia.clubmemberpro.entry.PayFeeEntry
import com.brivitia.clubmemberpro.entry.VipFeeListEntry
import com.brivitia.clubmemberpro.entry.WithDrawListEntry
import com.brivitia.clubmemberpro.repository.PayCodeRepository
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built through injection with the repository as its only dependency. All state lives in the seven
 * shared flows and the path string.
 */
class PayCodeModel @Inject constructor(
    private val payCodeRepository: PayCodeRepository
) : ViewModel() {
    /**
     * 收款码添加的返回值
     * */
    private val _payCodeAdd = MutableSharedFlow<CommonResponseEntry>()
    /**
     * The public property points at the same instance as the private field. With the default
     * replay of 0, a value reaches only collectors already subscribed, and it is dropped if there
     * are none.
     */
    val payCodeAdd = _payCodeAdd


    /**
     * 收款码的路径
     * */
    var payCodePath = ""

    /**
     * 获取当前用户的收款码
     * */
    private val _payCodeList = MutableSharedFlow<PayCodeListEntry>()
    /**
     * Carries one PayCodeListEntry per getPayCodeList call, whether that call succeeded or failed.
     */
    val payCodeList = _payCodeList


    /**
     *获取VIP费用列表
     * */
    private val _vipFeeList = MutableSharedFlow<VipFeeListEntry>()
    val vipFeeList = _vipFeeList


    /**
     * 获取收银台的返回值
     * */
    private val _payVipFeeData = MutableSharedFlow<PayFeeEntry>()
    /**
     * Fed by payVipFee. A failure arrives as a PayFeeEntry holding only code and msg.
     */
    val payVipFeeData = _payVipFeeData


    /**
     * 申请提现
     * */
    private val _applyWithdraw = MutableSharedFlow<CommonResponseEntry>()
    val applyWithdraw = _applyWithdraw


    /**
     * 提现记录
     * */
    private val _withDrawRecord = MutableSharedFlow<WithDrawListEntry>()
    val withDrawRecord = _withDrawRecord


    /**
     * 全部账目详情
     * */
    private val _moneyDetailList = MutableSharedFlow<MoneyDetailListEntry>()
    /**
     * Fed by getMoneyDetailList, which follows the same pattern of one emission per call.
     */
    val moneyDetailList = _moneyDetailList


    /**
     * 添加收款码
     * */
    fun addUserPayeeCode(userId: Int, payeeType: String, payeeCode: String) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
        // cleared, and a reply arriving after that is never emitted. Two quick calls start two
        // coroutines, and their results may land on the flow in either order.
        viewModelScope.launch {
            // withContext suspends until the repository returns its NetworkResponse, then switches
            // back to the scope's main dispatcher. The when block and the emit therefore run on
            // the main thread, not on the IO pool.
            when (val resultData = withContext(Dispatchers.IO) {
                payCodeRepository.addUserPayeeCode(userId, payeeType, payeeCode)
            }) {

                is NetworkResponse.NetError -> {
                    // A network failure is folded into the success type: the handled code goes
                    // into code and the message into msg. Collectors therefore read one
                    // type and branch on code instead of catching anything.
                    val handleException = ExceptionHandle.handleException(resultData.exception)
                    // With no buffer, emit suspends until every current subscriber has taken the
                    // value. A slow collector holds up the end of this coroutine but not other
                    // calls.
                    _payCodeAdd.emit(
                        CommonResponseEntry(
                            code = handleException.code, msg = handleException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    // The body is forwarded unchanged. No check of its code is made here, so
                    // collectors must still inspect it on success.
                    _payCodeAdd.emit(resultData.body)
                }
                is NetworkResponse.UnknownError -> {
                    // UnknownError keeps its throwable in error rather than exception, but it goes
                    // through the same handler. Collectors can tell the two failure kinds apart
                    // only by the code that handleException assigns.
                    val handleException = ExceptionHandle.handleException(resultData.error)
                    _payCodeAdd.emit(
                        CommonResponseEntry(
                            code = handleException.code, msg = handleException.message
                        )
                    )
                }
            }

        }

    }


    /**
     * 获取用户的收款码
     * */
    fun getPayCodeList(userId: Int) {
        viewModelScope.launch {
            when (val resultData = withContext(Dispatchers.IO) {
                payCodeRepository.selectUserPayeeCode(userId)
            }) {

                is NetworkResponse.NetError -> {
                    // The failure entry sets only code and msg, so every other field keeps its
                    // constructor default.
                    val handleException = ExceptionHandle.handleException(resultData.exception)
                    _payCodeList.emit(
                        PayCodeListEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    _payCodeList.emit(resultData.body)
                }
                is NetworkResponse.UnknownError -> {
                    val handleException = ExceptionHandle.handleException(resultData.error)
                    _payCodeList.emit(
                        PayCodeListEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )

                }
            }

        }
    }


    /**
     * 选择每一个VIP的费用列表
     * */
    fun loadVipFeeList() {
        // Takes no argument. Calling it twice gives two emissions even if the lists are equal,
        // because a SharedFlow does not drop repeated values the way a StateFlow does.
        viewModelScope.launch {
            when (val resultData = withContext(Dispatchers.IO) {
                payCodeRepository.selectVipFeeList()
            }) {


                is NetworkResponse.NetError -> {
                    val handleException = ExceptionHandle.handleException(resultData.exception)
                    _vipFeeList.emit(
                        VipFeeListEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    _vipFeeList.emit(resultData.body)
                }
                is NetworkResponse.UnknownError -> {
                    val handleException = ExceptionHandle.handleException(resultData.error)
                    _vipFeeList.emit(
                        VipFeeListEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
            }

        }
    }

    /**
     *  保存VIP费用
     * */
    fun payVipFee(keyMap: Map<String, String>) {
        // keyMap is passed straight to saveVipFeeOrder without checks. An empty or partial map
        // reaches the repository as it is, and any rejection comes back through payVipFeeData.
        viewModelScope.launch {
            when (val resultData = withContext(Dispatchers.IO) {
                payCodeRepository.saveVipFeeOrder(keyMap)
            }) {

                is NetworkResponse.NetError -> {
                    val handleException = ExceptionHandle.handleException(resultData.exception)
                    _payVipFeeData.emit(
                        PayFeeEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    // The PayFeeEntry body is the cashier response described above payVipFeeData,
                    // and it is emitted without changes.
                    _payVipFeeData.emit(resultData.body)
                }
                is NetworkResponse.UnknownError -> {
                    val handleException = ExceptionHandle.handleException(resultData.error)
                    _payVipFeeData.emit(
                        PayFeeEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
            }

        }
    }


    /**
     * 申请提现
     * */
    fun applyWithdraw(money: String, accountName: String, bankNo: String, bankName: String) {
        // The four strings are passed through untouched. money stays a String, so no parsing or
        // range check of the amount happens in this method.
        viewModelScope.launch {
            when (val resultData = withContext(Dispatchers.IO) {
                payCodeRepository.applyWithdraw(money, accountName, bankNo, bankName)
            }) {


                is NetworkResponse.NetError -> {
                    // A failed withdrawal request is reported on the same flow as a successful
                    // one, so the screen decides from code alone whether the request went through.
                    val handleException = ExceptionHandle.handleException(resultData.exception)
                    _applyWithdraw.emit(
                        CommonResponseEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    _applyWithdraw.emit(
                        resultData.body
                    )
                }
                is NetworkResponse.UnknownError -> {
                    val handleException = ExceptionHandle.handleException(resultData.error)
                    _applyWithdraw.emit(
                        CommonResponseEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
            }

        }

    }


    /**
     * 查询每一个用户的提现记录
     * */
    fun getWithDrawRecord(keyMap: Map<String, String>) {
        // keyMap is forwarded unchanged and no query state is kept between calls. Each emitted
        // WithDrawListEntry reflects only the map passed to that call.
        viewModelScope.launch {
            when (val resultData = withContext(Dispatchers.IO) {
                payCodeRepository.queryWithdrawList(keyMap)
            }) {


                is NetworkResponse.NetError -> {
                    val handleException = ExceptionHandle.handleException(resultData.exception)
                    _withDrawRecord.emit(
                        WithDrawListEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    // The record list arrives as one body per call. Nothing here merges it with
                    // earlier emissions.
                    _withDrawRecord.emit(
                        resultData.body
                    )
                }
                is NetworkResponse.UnknownError -> {
                    val handleException = ExceptionHandle.handleException(resultData.error)
                    _withDrawRecord.emit(
                        WithDrawListEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
            }

        }
    }


    /**
     *获取所有的账目详情列表
     * */
    fun getMoneyDetailList(keyMap: Map<String, String>) {
        viewModelScope.launch {
            // Same flow rules as the others: each call emits one MoneyDetailListEntry, and a
            // failure is wrapped with msg set.
            when (val resultData = withContext(Dispatchers.IO) {
                // The repository call runs on the IO dispatcher. Its result decides which of the
                // three branches below emits to moneyDetailList.
                payCodeRepository.queryMoneyList(keyMap)
            }) {

                is NetworkResponse.NetError -> {
                    val handleException = ExceptionHandle.handleException(resultData.exception)
                    _moneyDetailList.emit(
                        MoneyDetailListEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
                is NetworkResponse.Success -> {
                    _moneyDetailList.emit(resultData.body)
                }
                is NetworkResponse.UnknownError -> {
                    // This path matches the NetError branch except for the field read, so both
                    // failure kinds yield an entry with only code and msg filled.
                    val handleException = ExceptionHandle.handleException(resultData.error)
                    _moneyDetailList.emit(
                        MoneyDetailListEntry(
                            code = handleException.code,
                            msg = handleException.message
                        )
                    )
                }
            }


        }

    }
}
