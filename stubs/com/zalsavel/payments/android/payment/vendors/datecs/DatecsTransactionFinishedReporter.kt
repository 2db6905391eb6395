// Stands in for com.zalsavel.payments.android.payment.vendors.datecs.DatecsTransactionFinishedReporter of the ZalsaVel card-payment SDK (not public): only its
// ReaderStateObserver.State, the reader's connection kind and authorization, which
// DatecsTransactionFinishedReporterStateAuthorizer rewrites.
package com.zalsavel.payments.android.payment.vendors.datecs

class DatecsTransactionFinishedReporter {
    interface ReaderStateObserver {
        sealed class State(val isAuthorized: Boolean) {
            class HasNoInternetConnection(isAuthorized: Boolean) : State(isAuthorized)
            class HasInternetConnection(isAuthorized: Boolean) : State(isAuthorized)
        }
    }
}
