/*
 * Runs each presenter task in one scope that onDestroy cancels. Subclasses start work with runTask
 * and must call onDestroy when their view goes.
 */
package com.calnovo.core.presentation.presenter

import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BasePresenter {

    /**
     * MainScope has a SupervisorJob, so one task failing does not cancel the others.
     */
    private val scope = MainScope()

    /**
     * Runs block on the io dispatcher, then onSuccess with its result, or onError with what it
     * threw, on the main dispatcher. Nothing is delivered after onDestroy.
     */
    fun <T> runTask(
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {},
        coroutineDispatchers: CoroutineDispatchers
    ) {
        scope.launch(coroutineDispatchers.main) {
            val result = try {
                withContext(coroutineDispatchers.io) { block() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onSuccess(result)
        }
    }

    open fun onDestroy() {
        scope.cancel()
    }
}
