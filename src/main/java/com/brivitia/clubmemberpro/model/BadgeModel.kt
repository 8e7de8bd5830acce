/*
 * Loads a badge list, loads badge details and places badge purchases. Each method launches a
 * coroutine in viewModelScope and runs its repository call on the IO dispatcher. It then maps the
 * NetworkResponse onto that operation's own shared flow. A Success body is emitted unchanged.
 * NetError and UnknownError go through ExceptionHandle and come out as an entry carrying only the
 * error code and message. Collectors must already be subscribed when a method is called, since
 * these flows keep no replay.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivitia.clubmemberpro.entry.BadgeDetailEntry
import com.brivitia.clubmemberpro.entry.BadgeListEntry
import com.brivitia.clubmemberpro.entry.OrderDetailEntry
import com.brivitia.clubmemberpro.repository.BadgeRepository
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class BadgeModel @Inject constructor(private val badgeRepository: BadgeRepository) : ViewModel() {


    /**
     * 获取徽章权益列表
     *
     */
    private val _badgeList = MutableSharedFlow<BadgeListEntry>()
    /**
     * With default MutableSharedFlow settings there is no replay and no buffer. A result emitted
     * while nobody collects is lost, and emit suspends until every active collector has taken it.
     */
    val badgeList: SharedFlow<BadgeListEntry> = _badgeList.asSharedFlow()

    /**
     * Failures arrive on the same flow as successes, as a BadgeListEntry built from the handled
     * error's code and message. Each call launches an independent request, so results from
     * repeated calls may arrive out of call order.
     */
    fun getBadgeList(vipLevel: String) {
        viewModelScope.launch {
            //子线程中执行
            when (
                val response = withContext(Dispatchers.IO) {
                    badgeRepository.queryBadgeList(vipLevel)
                }
            ) {

                is NetworkResponse.NetError ->
                    _badgeList.emit(
                        ExceptionHandle.handleException(response.exception).let { error ->
                            BadgeListEntry(error.code, msg = error.message)
                        }
                    )

                is NetworkResponse.Success ->
                    _badgeList.emit(response.body)

                is NetworkResponse.UnknownError ->
                    _badgeList.emit(
                        ExceptionHandle.handleException(response.error).let { error ->
                            BadgeListEntry(error.code, msg = error.message)
                        }
                    )
            }
        }
    }

    /**
     * 获取徽章权益详情
     *
     */
    private val _badgeDetail = MutableSharedFlow<BadgeDetailEntry>()
    val badgeDetail: SharedFlow<BadgeDetailEntry> = _badgeDetail.asSharedFlow()

    /**
     * Follows the same pattern as getBadgeList, keyed by badgeId. The error entry passes the
     * message through the named msg argument.
     */
    fun queryBadgeById(badgeId: Int) {
        viewModelScope.launch {
            //子线程中执行
            when (
                val response = withContext(Dispatchers.IO) {
                    badgeRepository.queryBadgeById(badgeId)
                }
            ) {

                is NetworkResponse.NetError ->
                    _badgeDetail.emit(
                        ExceptionHandle.handleException(response.exception).let { error ->
                            BadgeDetailEntry(error.code, msg = error.message)
                        }
                    )

                is NetworkResponse.Success ->
                    _badgeDetail.emit(response.body)

                is NetworkResponse.UnknownError ->
                    _badgeDetail.emit(
                        ExceptionHandle.handleException(response.error).let { error ->
                            BadgeDetailEntry(error.code, msg = error.message)
                        }
                    )
            }
        }
    }

    /**
     * 购买徽章权益
     *
     */
    private val _buyBadge = MutableSharedFlow<OrderDetailEntry>()
    val buyBadge: SharedFlow<OrderDetailEntry> = _buyBadge.asSharedFlow()

    /**
     * keyMap is passed unchanged to the repository as the purchase parameters. On failure, an
     * OrderDetailEntry is built positionally from the error code and message.
     */
    fun buyBadge(keyMap: Map<String, String>) {
        viewModelScope.launch {
            //子线程中执行
            when (
                val response = withContext(Dispatchers.IO) {
                    // Only the repository call runs on the IO dispatcher. Emission resumes in
                    // viewModelScope's context once withContext returns.
                    badgeRepository.buyBadge(keyMap)
                }
            ) {

                is NetworkResponse.NetError ->
                    _buyBadge.emit(
                        ExceptionHandle.handleException(response.exception).let { error ->
                            OrderDetailEntry(error.code, error.message)
                        }
                    )

                is NetworkResponse.Success ->
                    _buyBadge.emit(response.body)

                is NetworkResponse.UnknownError ->
                    _buyBadge.emit(
                        ExceptionHandle.handleException(response.error).let { error ->
                            OrderDetailEntry(error.code, error.message)
                        }
                    )
            }
        }
    }
}
