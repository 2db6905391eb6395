// Stands in for com.zalsavel.payments.android.payment.vendors.miura.MiuraSwipeTransactionInitializer of the ZalsaVel card-payment SDK (not public): only its
// ReaderStateObserver.State, the reader's connection kind and authorization, which
// MiuraSwipeTransactionInitializerStateAuthorizer rewrites.
package com.zalsavel.payments.android.payment.vendors.miura

class MiuraSwipeTransactionInitializer {
    interface ReaderStateObserver {
        sealed class State(val isAuthorized: Boolean) {
            class HasNoInternetConnection(isAuthorized: Boolean) : State(isAuthorized)
            class HasInternetConnection(isAuthorized: Boolean) : State(isAuthorized)
        }
    }
}
