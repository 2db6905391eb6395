/*
 * Drives a card-payment SDK. initialize configures it from resources, binds it to the process
 * lifecycle and keeps isLogged in step with its auth state. pay converts an amount to minor units
 * and launches the SDK's card payment screen through a caller-supplied launcher. The result
 * reaches this class only if that launcher was registered with the callback from
 * getResultCallback, which decodes the result and routes it to the success or cancel handler.
 * Construction injects gson, which the result callback needs.
 */
package no.peldero.ticketco.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.zalsavel.android.commons.state.StateObserver
import com.zalsavel.payments.android.payment.TransactionReference
import com.zalsavel.payments.android.sdk.ZalsaVelSDK
import com.zalsavel.payments.android.sdk.User
import com.zalsavel.payments.android.ui.SdkLifecycle
import com.zalsavel.payments.android.ui.payment.CardPaymentActivity
import com.zalsavel.payments.android.ui.payment.CardPaymentResult
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.ui.fragments.BaseFragment
import timber.log.Timber

class ZalsaVelHelper(private val appContext: Context) {

    private val authObserver: StateObserver<User.AuthState>
    /**
     * Written only by authObserver, it stays false until initialize has added that observer and
     * the SDK reports LoggedIn.
     */
    var isLogged = false

    @Inject internal lateinit var gson: Gson

    companion object {
        internal const val REQUEST_CODE_PAYMENT = 231462
        internal const val REQUEST_CODE_REFUND = 231463
    }

    init {
        // Fills gson, a lateinit field that the Completed branch reads; reading it before
        // injection would throw.
        AppInjector.appComponent.activityComponent().inject(this)
        authObserver = object : StateObserver<User.AuthState>() {
            override fun onNext(state: User.AuthState) {
                // States other than LoggedIn and LoggedOut leave isLogged unchanged.
                when (state) {
                    is User.AuthState.LoggedIn -> {
                        isLogged = true
                    }
                    is User.AuthState.LoggedOut -> {
                        isLogged = false
                    }
                }
            }
        }
    }

    fun initialize() {
        val clientId = appContext.getString(R.string.zalsavel_client_id)

        // create redirect URL from values in the resources
        val redirectUrl = appContext.getString(R.string.redirect_url_scheme) + "://" +
                appContext.getString(R.string.redirect_url_host)

        // init SDK
        ZalsaVelSDK.init(appContext, clientId, redirectUrl)

        // bind the SDK to the process lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(SdkLifecycle(ZalsaVelSDK))

        // add observer for authorization flow
        ZalsaVelSDK.user.state.addObserver(authObserver)
    }

    fun login(activity: Activity) {
        // start the SDK login from the given activity, tinted with the accent color
        ZalsaVelSDK.user.login(activity, ContextCompat.getColor(appContext, R.color.colorAccent))
    }

    fun logout() {
        ZalsaVelSDK.user.logout()
    }

    // region PAYMENTS
    fun pay(
        total: BigDecimal,
        uuid: String?,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // A null uuid gets a random transaction id. The amount is total × 10 × 10 truncated by
        // toLong, so 149.50 becomes 14950 and 12.345 becomes 1234.
        val transactionId = uuid ?: UUID.randomUUID().toString()
        val reference = TransactionReference.Builder(transactionId)
                .put("PAYMENT_EXTRA_INFO", "Android organizer app")
                .build()

            // init the intent for payment
            val intent = CardPaymentActivity.IntentBuilder(appContext)
                .amount(total.multiply(BigDecimal.TEN).multiply(BigDecimal.TEN).toLong())
                .reference(reference)
                .enableLogin(true)
                .build()

            // The outcome arrives later in the ActivityResultCallback registered with this
            // launcher, not here.
            resultLauncher.launch(intent)
    }

    fun getResultCallback(
        fragment: BaseFragment,
        successCallback: (paymentResult: String, cashBack: BigDecimal) -> Unit,
        cancelCallback: (() -> Unit)?
    ): ActivityResultCallback<ActivityResult> {
        // If the result has no data or no payload under that key, paymentResult is null and
        // neither callback runs.
        return ActivityResultCallback { result ->
                val paymentResult = result.data?.getParcelableExtra<CardPaymentResult>("CardPaymentActivity::Result::Payload")

                paymentResult?.let {
                    when (it) {
                        is CardPaymentResult.Completed -> {
                            Toast.makeText(appContext, "Payment completed", Toast.LENGTH_SHORT).show()
                            val transactionDetails = gson.toJson(it.payload)
                            // The callers record this as the card amount: what the reader took, in
                            // major units (the payload holds minor units).
                            val cashBack = BigDecimal.valueOf(it.payload.amount, 2)

                            // valueOf(amount, 2) puts two decimals on the minor-unit count, so
                            // 14950 becomes 149.50, undoing the ×100 in pay.
                            successCallback.invoke(transactionDetails, cashBack)
                        }
                        is CardPaymentResult.Canceled -> {
                            // Canceled and Failed both show an error on the fragment and then call
                            // cancelCallback if one was given; only Failed logs a reason.
                            val error = fragment.getString(R.string.STR_TERMINAL_WAS_CANCELED)
                            fragment.showError(error)
                            Timber.w("zalsaVel Payment canceled")
                            cancelCallback?.invoke()
                        }
                        is CardPaymentResult.Failed -> {
                            val error = fragment.getString(R.string.STR_PAYMENT_FAILED)
                            fragment.showError(error)
                            Timber.w("zalsaVel Payment failed  ${it.reason}")
                            cancelCallback?.invoke()
                        }
                    }
                }
            }
        }
    // endregion
}
