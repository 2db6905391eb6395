// Stands in for com.zalsavel.android.commons.util.Log of the ZalsaVel card-payment SDK (not public):
// the SDK's logger, handing out loggers tagged by SDK component (see payment.refunds.refundsManager).
package com.zalsavel.android.commons.util

object Log {
    class Logger internal constructor(private val tag: String) {
        fun e(message: String, throwable: Throwable?) {
            android.util.Log.e(tag, message, throwable)
        }
    }

    fun tagged(tag: String): Logger = Logger(tag)
}
