/*
 * Gives view models one routine for running a network request off the main thread and routing its
 * result. When showLoading is set, handleNetworkResult emits Show on the shared loading flow first
 * and Hide in its finally block, so Hide follows even when the request or a callback throws.
 * Success hands the body to onSuccess, and both error kinds become a code and message for onError.
 */
package com.brivitia.clubmemberpro.model

import androidx.lifecycle.ViewModel
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * 基础ViewModel，提供统一的网络请求处理和加载状态管理
 */
abstract class BaseModel : ViewModel() {
    
    /**
     * 加载状态
     */
    sealed class LoadingState {
        object Hide : LoadingState()
        data class Show(val message: String = "加载中...") : LoadingState()
    }


    // 加载状态
    protected val _loadingState = MutableSharedFlow<LoadingState>()
    
    /**
     * 加载状态流
     */
    val loadingState: MutableSharedFlow<LoadingState> = _loadingState

    /**
     * 统一网络请求处理
     * @param showLoading 是否显示加载状态
     * @param loadingMessage 加载消息
     * @param request 网络请求
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    protected suspend inline fun <T> handleNetworkResult(
        showLoading: Boolean = false,
        loadingMessage: String = "加载中...",
        crossinline request: suspend () -> NetworkResponse<T, Any>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (code: Int?, message: String) -> Unit
    ) {
        try {
            if (showLoading) {
                _loadingState.emit(LoadingState.Show(loadingMessage))
            }
            
            // Only the request runs on the IO dispatcher; the callbacks resume in the caller's
            // context.
            val result = withContext(Dispatchers.IO) {
                request()
            }
            
            when (result) {
                is NetworkResponse.Success -> {
                    onSuccess(result.body)
                }
                is NetworkResponse.NetError -> {
                    // Both failure kinds pass through the same mapping.
                    val throwable = ExceptionHandle.handleException(result.exception)
                    onError(throwable.code, throwable.message)
                }
                is NetworkResponse.UnknownError -> {
                    val throwable = ExceptionHandle.handleException(result.error)
                    onError(throwable.code, throwable.message)
                }
            }
        } finally {
            if (showLoading) {
                _loadingState.emit(LoadingState.Hide)
            }
        }
    }

}
