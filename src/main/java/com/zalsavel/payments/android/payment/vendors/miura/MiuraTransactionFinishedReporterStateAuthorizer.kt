/*
 * Produces a reader state whose isAuthorized equals the value given at construction, with the same
 * internet connection subtype as the input. The class implements (State) -> State, so an instance
 * is usable as a plain function.
 */
package com.zalsavel.payments.android.payment.vendors.miura

import com.zalsavel.payments.android.payment.vendors.miura.MiuraTransactionFinishedReporter.ReaderStateObserver

// Returns the state with its authorization set to targetAuthorized, keeping the connection kind.
internal class MiuraTransactionFinishedReporterStateAuthorizer(
    private val targetAuthorized: Boolean
) : (ReaderStateObserver.State) -> ReaderStateObserver.State {

    /**
     * A State outside the two subtypes checked below ends in NoWhenBranchMatchedException.
     */
    override fun invoke(state: ReaderStateObserver.State): ReaderStateObserver.State = when {
        // Returns the very same instance when nothing would change.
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
