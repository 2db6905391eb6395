/*
 * Lets the user send the tickets of a completed charge to an email address and a phone number.
 * onCreate reads the CashFreeChargeResponse from the navigation arguments, and onCreateView binds
 * the view, routes clicks to onClick and fills both fields from the charge's customer. The send
 * button and the keyboard's send action both go through attemptSend, which checks the email and
 * then posts the delivery. The screen leaves through goBack after a skip, a finished request or a
 * failed one.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.databinding.DistributeTicketsFragmentBinding
import no.peldero.ticketco.helpers.FieldsValidator
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.CashFreeChargeResponse
import timber.log.Timber

class DistributeTicketsFragment : AppBaseFragment(), View.OnClickListener {

  private lateinit var binding: DistributeTicketsFragmentBinding

  @Inject
  internal lateinit var mNetworkApi: INetworkApi

  /**
   * Stays null when the fragment has no arguments; send then does nothing.
   */
  var chargeResponse: CashFreeChargeResponse? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    readArguments()
  }

  private fun readArguments() {
    arguments?.apply {
      // fromBundle throws if arguments exist but lack a non-null "chargeResponse".
      val args = DistributeTicketsFragmentArgs.fromBundle(this)
      chargeResponse = args.chargeResponse
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    binding = DataBindingUtil.bind<DistributeTicketsFragmentBinding>(view!!)!!
    binding.clicker = this

    // Only IME_ACTION_SEND starts a send, but the listener returns true for every action, so every
    // editor action counts as handled.
    binding.etPhone.setOnEditorActionListener { textView, id, event ->
      if (id == EditorInfo.IME_ACTION_SEND) {
        attemptSend()
      }
      true
    }

    updateUI()

    return view
  }

  override fun onResume() {
    super.onResume()
    view?.let {
      it.isFocusableInTouchMode = true
      it.requestFocus()
      // Swallow the back key while this screen is shown
      it.setOnKeyListener { _, keyCode, _ ->
        keyCode == KeyEvent.KEYCODE_BACK
      }
    }
  }

  override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
    return inflater.inflate(R.layout.distribute_tickets_fragment, container, false)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tv_skip -> skip()
      R.id.b_send -> attemptSend()
    }
  }

  private fun attemptSend() {
    binding.etEmail.error = null
    binding.etPhone.error = null

    val email = binding.etEmail.text.toString()
    val phone = binding.etPhone.text.toString()

    var cancel = false
    var focusView: View? = null

    when {
      // An empty email passes, so the user may leave it blank; a non-empty value such as "abc"
      // that isEmailValid rejects gets an error and stops the send. The phone field has no check
      // here.
      TextUtils.isEmpty(email).not() && !FieldsValidator.isEmailValid(email) -> {
        binding.etEmail.error = getString(R.string.error_invalid_email)
        focusView = binding.etEmail
        cancel = true
      }
    }

    when {
      // Focus moves to the field with the error so the user sees its message.
      cancel -> focusView?.requestFocus()
      else -> {
        hideSoftKeyboard()
        send()
      }
    }
  }

  private fun send() {
      chargeResponse?.let{
          // The customer id is passed even when null, with the raw text of both fields. The
          // subscription goes into the base class's compositeDisposable. Inside the callbacks
          // below, it is the response or the throwable, not the charge.
          compositeDisposable.add(
              mNetworkApi.postOrderDeliver(it.orderId, it.customer?.id, binding.etEmail.text.toString(), binding.etPhone.text.toString()).subscribe(
                  {
                      // A non-successful HTTP response is only logged as a warning and the screen
                      // still closes. Only a thrown error shows the user a Toast.
                      if (it.isSuccessful()) {
                          Timber.v(it.body()?.string())
                      } else {
                          Timber.w(it.errorBody()?.string())
                      }
                      goBack()
                  },
                  {
                      Toast.makeText(context, it.message ?: it.toString(), Toast.LENGTH_SHORT).show()
                      goBack()
                  }
              )
        )
      }
  }

  private fun skip() {
      goBack()
  }

  private fun updateUI() {
      // A missing customer or field sets null, which leaves that field empty.
      binding.etEmail.setText(chargeResponse?.customer?.email)
      binding.etPhone.setText(chargeResponse?.customer?.phone)
  }
}
