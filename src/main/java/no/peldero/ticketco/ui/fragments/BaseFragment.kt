/*
 * Common fragment base that injects Dagger dependencies on attach, inflates through the abstract
 * inflateLayout, and offers toast, error, progress and soft-keyboard helpers. Progress calls reach
 * the host only when it is an AppBaseActivity and do nothing otherwise. Toasts are posted to the
 * main thread, so they can be requested from any thread. Rx subscriptions added to
 * compositeDisposable last until the view is destroyed, when they are cleared and progress is
 * force-hidden.
 */
package no.peldero.ticketco.ui.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import no.peldero.ticketco.R
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.ui.activity.AppBaseActivity
import no.peldero.ticketco.ui.activity.BaseActivity
import no.peldero.ticketco.utils.getColorCompat
import no.peldero.ticketco.utils.getColorStateListCompat
import no.peldero.ticketco.utils.getDrawableCompat
import no.peldero.ticketco.utils.trackFragment

abstract class BaseFragment : Fragment() {

	private val mHandler = Handler(Looper.getMainLooper())
	private val mKeyboardHideRunner = Runnable { hideSoftKeyboard() }

	private val TIMEOUT = TimeUnit.SECONDS.toMillis(2)

	open fun showToast(
		message: String
	) {
		// Creates the shared main-thread Handler on first use; it lives in the companion, so all
		// fragments reuse one.
		mainThreadHandler ?: kotlin.run { mainThreadHandler = Handler(Looper.getMainLooper()) }
		// A zero delay still moves the toast onto the main thread; context is checked when the
		// post runs because the fragment may have detached by then.
		mainThreadHandler!!.postDelayed({
			context?.apply {
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show()   
			} ?: Timber.e("Context is null, can't show message: $message")
		}, 0)
	}

	open fun showToast(
		throwable: Throwable
	) {
		// Logs with the stack trace, then shows the message, or toString() when the message is
		// null.
		Timber.w(
			throwable, throwable.message ?: throwable.toString(),
		)
		showToast(throwable.message ?: throwable.toString())
	}

	protected fun getColor(color: Int): Int {
		return when {
			// Returns 0 when detached; on API 23 and above the colour is resolved against the
			// activity theme.
			activity == null -> 0
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> resources.getColor(
				color, requireActivity().theme
			)
			else -> resources.getColor(color)
		}
	}

	protected fun getColorStateList(color: Int): ColorStateList? {
		return context?.getColorStateListCompat(color)
	}

	/**
	 * Cleared, not disposed, in onDestroyView, so it can take new subscriptions when the view is
	 * recreated.
	 */
	protected var compositeDisposable = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		trackFragment(this)
	}

	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach so @Inject fields such as viewModelFactory are set
		// before onCreate.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		// Turns off the custom toolbar only for BaseActivity hosts; other hosts are left as they
		// are.
		when (val act = activity) {
			is BaseActivity -> act.showCustomToolbar(false)
			null -> {}
		}
		return inflateLayout(inflater, container)
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		if (isVisibleToUser && isResumed) {
			onResume()
		}
	}

	override fun onDestroyView() {
		compositeDisposable.clear()
		forceHideProgress()
		super.onDestroyView()
	}

	protected abstract fun inflateLayout(
		inflater: LayoutInflater, container: ViewGroup?
	): View?

	protected open fun forceHideProgress() {
		val activity = activity as? AppBaseActivity
		activity?.forceHideProgress()
	}

	open fun showProgress(tag: String) {
		val activity = activity as? AppBaseActivity
		activity?.showProgress(tag)
	}

	fun showProgress(tag: String, message: String) {
		val activity = activity as? AppBaseActivity
		activity?.showProgress(tag, message)
	}

	/**
	 * getString needs the fragment to be attached and throws otherwise.
	 */
	fun showProgress(tag: String, @StringRes messageRes: Int) {
		val message = getString(messageRes)
		showProgress(tag, message)
	}

	open fun hideProgress(tag: String) {
		val activity = activity as? AppBaseActivity
		activity?.hideProgress(tag)
	}

	open fun showError(error: String) {
		// Blank messages are ignored; any other message is posted to the main looper as a short
		// toast.
		if (error.isBlank()) {
			return
		}
		context?.let { context ->
			Handler(Looper.getMainLooper()).post {
				val toast = Toast.makeText(context, error, Toast.LENGTH_SHORT)
				// Below API 30 the toast's default view is restyled with the error background,
				// white text and dimen14dp padding on all sides; from API 30 it is shown unstyled.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
					val textView =
						toast.view?.findViewById<TextView>(android.R.id.message)
					toast.view?.background = context.getDrawableCompat(R.drawable.bg_toast_error)
					textView?.setTextColor(context.getColorCompat(R.color.white))
					toast.view?.let {
						val padding = resources.getDimensionPixelSize(R.dimen.dimen14dp)
						it.setPadding(padding, padding, padding, padding)
					}
				}
				toast.show()
			}
		}
	}

	fun finish() {
		requireActivity().finish()
	}

	fun hideSoftKeyboard() {
		if (activity == null) return
		val imm = requireContext().getSystemService(
			Context.INPUT_METHOD_SERVICE,
		) as InputMethodManager
		// Uses the focused view's window token, falling back to a new unattached View when nothing
		// has focus.
		imm.hideSoftInputFromWindow(
			(activity?.currentFocus ?: View(requireActivity())).windowToken, 0,
		)
	}

	fun showSoftKeyboard() {
		if (activity == null) return
		val imm = requireContext().getSystemService(
			Context.INPUT_METHOD_SERVICE,
		) as InputMethodManager
		imm.showSoftInput(
			activity?.currentFocus ?: View(requireActivity()), InputMethodManager.SHOW_IMPLICIT,
		)
	}

	override fun onPause() {
		super.onPause()
		hideSoftKeyboard()
	}

	fun subscribeLiveData(appViewModel: AppViewModel) {
		// Observes with viewLifecycleOwner, so call this only after the view exists; an error is
		// shown only when contentIfNotHandled yields a value, using its message or toString().
		appViewModel.errorLiveData.observe(viewLifecycleOwner) {
			it.contentIfNotHandled
			?.apply { showError(message ?: toString()) }
		}
	}

	protected fun scheduleKeyboardHiding() {
		// Removing first restarts the 2-second countdown, so repeated calls hide the keyboard
		// once, 2 s after the last call.
		mHandler.removeCallbacks(mKeyboardHideRunner)
		mHandler.postDelayed(mKeyboardHideRunner, TIMEOUT)
	}

	protected fun cancelKeyboardHiding() {
		mHandler.removeCallbacks(mKeyboardHideRunner)
	}

	// H E L P E R   /   V E R B O S E   functions

	fun printBackStack(tag: String) {
		// Logs each back stack entry as <<name (id), all on one verbose line.
		findNavController()?.apply {
			val stringBuffer = StringBuffer()
			backStack.forEach {
				stringBuffer.append("<<")
				stringBuffer.append("${it.destination.displayName} (${it.destination.id})")
			}
			Timber.v("$tag>> ${javaClass.simpleName}: backStack: $stringBuffer")
		}
	}

	companion object {
		private var mainThreadHandler: Handler? = null
	}

}
