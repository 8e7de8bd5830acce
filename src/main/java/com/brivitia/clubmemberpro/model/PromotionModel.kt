/*
 * Fetches the user's promotion list off the main thread and publishes every outcome, success or
 * failure, to a shared flow that observers collect. loadMyPromotionList launches in
 * viewModelScope, runs the repository query on Dispatchers.IO, then switches back to match the
 * NetworkResponse variant. A Success body is emitted unchanged. NetError and UnknownError both go
 * through ExceptionHandle and are emitted as a PromotionListData holding only code and msg.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brivitia.clubmemberpro.entry.PromotionListData
import com.brivitia.clubmemberpro.repository.PromotionRepository
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

class PromotionModel @Inject constructor(
    private val promotionRepository: PromotionRepository,
) : ViewModel() {

    /**
     * No replay or buffer, so a result emitted while nothing collects is dropped; start collecting
     * before calling loadMyPromotionList.
     */
    private val _myPromotionList = MutableSharedFlow<PromotionListData>()
    /**
     * Collectors get this same MutableSharedFlow instance, so they receive each emit made in
     * loadMyPromotionList.
     */
    val myPromotionList = _myPromotionList

    fun loadMyPromotionList() {
        viewModelScope.launch {
            val promotionResponse = withContext(Dispatchers.IO) {
                promotionRepository.queryMyPromotionList()
            }
            when (promotionResponse) {
                is NetworkResponse.NetError -> {
                    // Failures become the same PromotionListData type as successes, so a collector
                    // handles one type and can tell results apart by code.
                    val r = ExceptionHandle.handleException(promotionResponse.exception)
                    _myPromotionList.emit(PromotionListData(code = r.code, msg = r.message))
                }

                is NetworkResponse.Success -> {
                    _myPromotionList.emit(promotionResponse.body)
                }

                is NetworkResponse.UnknownError -> {
                    val r = ExceptionHandle.handleException(promotionResponse.error)
                    _myPromotionList.emit(PromotionListData(code = r.code, msg = r.message))

                }
            }
        }
    }
}
