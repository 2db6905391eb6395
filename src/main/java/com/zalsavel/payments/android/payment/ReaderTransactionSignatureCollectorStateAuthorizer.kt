/*
 * Sets the isAuthorized flag of a reader state while keeping its connection subtype. Because the
 * class implements the (State) -> State function type, an instance can be passed wherever such a
 * function is expected.
 */
package com.zalsavel.payments.android.payment

import com.zalsavel.payments.android.payment.ReaderTransactionSignatureCollector.ReaderStateObserver

// Returns the state with its authorization set to targetAuthorized, keeping the connection kind.
internal class ReaderTransactionSignatureCollectorStateAuthorizer(
    private val targetAuthorized: Boolean
) : (ReaderStateObserver.State) -> ReaderStateObserver.State {

    override fun invoke(state: ReaderStateObserver.State): ReaderStateObserver.State = when {
        // A state that already has the target flag is returned as the same instance, so no new
        // object is built.
        state.isAuthorized == targetAuthorized -> state
        state is ReaderStateObserver.State.HasNoInternetConnection -> {
            ReaderStateObserver.State.HasNoInternetConnection(
                isAuthorized = targetAuthorized
            )
        }
        state is ReaderStateObserver.State.HasInternetConnection -> {
            ReaderStateObserver.State.HasInternetConnection(
                isAuthorized = targetAuthorized
            )
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
