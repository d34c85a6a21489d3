/*
 * Supplies the main and io dispatchers through open getters that a subclass can override, and
 * BasePresenter.runTask takes the same object. The scope in launchInBackground belongs to no
 * owner, so only the returned Deferred can await or cancel the work.
 */
package com.calnovo.core.presentation.coroutine

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The dispatchers presenters and interactors run on: results on main, work on io.
 */
open class CoroutineDispatchers @Inject constructor() {
    open val main: CoroutineDispatcher get() = Dispatchers.Main
    open val io: CoroutineDispatcher get() = Dispatchers.IO
}

/**
 * Runs the block on the io dispatcher in a scope of its own; a failure stays in the Deferred.
 */
fun <T> launchInBackground(coroutineBlock: suspend () -> T, dispatchers: CoroutineDispatchers): Deferred<T> =
    CoroutineScope(dispatchers.io).async { coroutineBlock() }
