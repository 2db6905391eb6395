// Stands in for com.zalsavel.android.commons.state.StateObserver of the ZalsaVel card-payment SDK (not public).
package com.zalsavel.android.commons.state

/**
 * Receives every value of an [ObservableState] it is added to, starting with the current one.
 */
abstract class StateObserver<T> {
    abstract fun onNext(state: T)
}
