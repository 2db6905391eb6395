// Stands in for the refundsManager logger of the ZalsaVel card-payment SDK (not public).
package com.zalsavel.payments.android.payment.refunds

import com.zalsavel.android.commons.util.Log

/** Logger of the SDK's refunds component. */
val Log.refundsManager: Log.Logger
    get() = Log.tagged("RefundsManager")
