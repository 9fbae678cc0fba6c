/*
 * Process-wide singleton whose observer hands out the one mutable flow of string pairs, so callers
 * can both emit and collect.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.tunnelObservable

import kotlinx.coroutines.flow.MutableSharedFlow

object ObservableTunnel {

    /**
     * With no replay or buffer, emit suspends until collectors take the value, and values sent
     * with none collecting are lost.
     */
    private val data: MutableSharedFlow<Pair<String, String>> =
        MutableSharedFlow()
    val observer: MutableSharedFlow<Pair<String, String>>
        get() = data
}
