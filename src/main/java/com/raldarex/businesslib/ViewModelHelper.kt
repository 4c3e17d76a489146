package com.raldarex.businesslib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Réalise du "busy work".
 */
fun ViewModel.busyWork(
    state: MutableStateFlow<Result2>? = null,
    work: suspend CoroutineScope.() -> Any?
): Job {
    // Only sees exceptions escaping the block below, such as from the first emit; a null message
    // becomes "".
    val errorHandler = CoroutineExceptionHandler { _, exception ->
        state?.tryEmit(Result2.Failure(exception.message ?: ""))
    }
    return viewModelScope.launch(errorHandler) {
        state?.emit(Result2.Success())
        var res: Any? = null
        try {
            res = work()
            // A Result2 from work is published as is; any other value, null included, publishes
            // Cancelled.
            if (res is Result2) {
                state?.tryEmit(res)
            } else {
                state?.tryEmit(Result2.Cancelled)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {

            state?.tryEmit(Result2.Failure(e.message ?: ""))

            e.printStackTrace()
        }
    }
}

/**
 * The same, called with the view model as the first argument.
 */
@JvmName("busyWorkOf")
fun busyWork(
    viewModel: ViewModel,
    state: MutableStateFlow<Result2>? = null,
    work: suspend CoroutineScope.() -> Any?
): Job = viewModel.busyWork(state, work)

/**
 * Work in the view model's scope without a loading state: the block's outcome is its own (toasts,
 * state it sets); an exception it throws is printed.
 */
fun ViewModel.launchWork(work: suspend CoroutineScope.() -> Any?): Job = busyWork(null, work)
