/*
 * Base activity that puts a shared progress overlay over the screen, shows error toasts and
 * reports each lifecycle step to AppTracker. showProgress and hideProgress only post a payload on
 * ProgressEventBus. The subscription made in onCreate brings payloads to the main thread and
 * passes them to showProgressInt or hideProgressInt. Those keep a stack of tag/message pairs, so
 * the overlay stays up until every tag that showed it has been hidden. onDestroy clears the stack
 * and hides the overlay whatever tags remain.
 */
package no.peldero.ticketco.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Stack

import javax.inject.Inject

import kotlin.Pair

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.ProgressEventBus
import no.peldero.ticketco.core.AppTracker
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.utils.gone
import no.peldero.ticketco.utils.goneIf
import no.peldero.ticketco.utils.show
import no.peldero.ticketco.utils.getColorCompat
import no.peldero.ticketco.utils.getDrawableCompat

import timber.log.Timber

abstract class AppBaseActivity : BaseActivity() {
    // Tag/message pairs of the progress requests that are currently shown
    private val progressStack = Stack<Pair<String, String>>()
    /**
     * Both views are looked up in onCreate. If the layout has no view with these ids they stay
     * null, and progress requests are then only logged or ignored.
     */
    private var progressLayout: ConstraintLayout? = null
    private var tvProgressText: TextView? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * For each error event, a toast is shown only when contentIfNotHandled yields a value. The
     * exception's message is used as the text, or its toString when the message is null.
     */
    fun subscribeLiveData(appViewModel: AppViewModel) {
        appViewModel.errorLiveData.observe(this, Observer {
            it?.contentIfNotHandled?.let {
                showError(it.message ?: it.toString())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is set up before the views are looked up. Payloads are handled on the
        // main thread, so none can arrive before onCreate returns.
        setupProgressEventBus()
        AppTracker.onActivityCreate()
        initProgressPanel()
    }

    private fun initProgressPanel() {
        progressLayout = findViewById(R.id.progressLayout)
        tvProgressText = findViewById(R.id.tvProgressText)
    }

    override fun onStart() {
        super.onStart()
        AppTracker.onActivityStart()
    }

    override fun onStop() {
        super.onStop()
        AppTracker.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        forceHideProgress()
        AppTracker.onActivityDestroy()
    }

    private fun setupProgressEventBus() {
        compositeDisposable?.add(ProgressEventBus.getInstance()
            .busObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleProgressMessage(it) },
                { it.printStackTrace() }
            )
        )
    }

    private fun handleProgressMessage(progressPayload: ProgressPayload) {
        if (progressPayload.show) {
            showProgressInt(progressPayload.tag, progressPayload.message)
        } else {
            hideProgressInt(progressPayload.tag)
        }
    }

    fun showError(errorMessage: String) {
        // Posting to the main looper lets showError be called from any thread, since the toast is
        // built and shown there.
        Handler(Looper.getMainLooper()).post {
            val context = this
            var toast: Toast = Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT)

            // The red background, white text and padding are applied only below API 30. Every view
            // lookup is null-safe, so a toast without a view is still shown plain.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val toastTextView: TextView? = toast.view?.findViewById(android.R.id.message)

                toast.view?.background = context.getDrawableCompat(R.drawable.bg_toast_error)
                toastTextView?.setTextColor(context.getColorCompat(R.color.white))

                toast.view?.apply {
                    val padding: Int = resources.getDimensionPixelSize(R.dimen.dimen14dp)

                    setPadding(padding, padding, padding, padding)
                }
            }

            toast.show()
        }
    }

    /**
     * An empty message hides the text view, so only the overlay shows.
     */
    fun showProgress(tag: String) {
        showProgress(tag, "")
    }

    fun showProgress(tag: String, message: String) {
        ProgressEventBus.getInstance().post(ProgressPayload(true, message, tag))
    }

    private fun showProgressInt(tag: String, message: String) {
        if (progressLayout == null || isFinishing) {
            return
        }
        // A tag already on the stack is not pushed again, so repeated shows with one tag need only
        // one hide. The new message is still displayed, but the stored one is kept.
        val progressTagWithMessage = progressStack.firstOrNull { it.first == tag }
        if (progressTagWithMessage == null)
            progressStack.push(Pair(tag, message))
        progressLayout!!.visibility = View.VISIBLE
        if ("prod" != "dev") {
            // A blank message hides the label instead of showing an empty line.
            tvProgressText?.goneIf(message.isBlank())
            tvProgressText!!.text = message
        } else {
            tvProgressText!!.text = if (message.isBlank()) tag else message
        }
        val progressTagList = progressStack.map { it.first }
        val tagList = progressTagList.joinToString(prefix = "", postfix = "", separator = "/")
        Timber.v(
            "Show progress (${progressLayout?.hashCode() ?: 0}): " +
                    "Message:${message} Tag:$tag Stack:$tagList"
        )
    }

    /**
     * The message takes its default value; only the tag matters for hiding.
     */
    fun hideProgress(tag: String) {
        ProgressEventBus.getInstance().post(ProgressPayload(false, tag = tag))
    }

    private fun hideProgressInt(tag: String) {
        if (progressLayout != null) {
            Timber.v("Hide progress (${progressLayout?.hashCode() ?: 0}), " +
                    "Stack:${progressStack.joinToString(prefix = "", postfix = "", separator = "/")}")
            // A tag that is not on the stack removes nothing. The overlay then stays as it is
            // unless the stack is already empty.
            val pair = progressStack.find { it.first == tag }
            if (pair != null)
                progressStack.remove(pair)
            // Example: show("a", "Loading") and then show("b", "Saving") give the stack [a, b].
            // hide("b") leaves [a], so the overlay stays and shows "Loading". hide("a") then
            // empties the stack and hides the overlay.
            if (progressStack.isEmpty()) {
                progressLayout!!.visibility = View.GONE
                tvProgressText!!.text = ""
                Timber.v("Hide progress Tag:$tag")
            } else {
                val message = progressStack.peek().second
                tvProgressText!!.text = message
                Timber.v("Can't hide progress (${progressLayout?.hashCode() ?: 0}): " +
                        "Message: $message Tag:$tag " +
                        "Stack:${progressStack.joinToString(prefix = "", postfix = "", separator = "/")}")
            }
        } else {
            Timber.v("Can't hide progress (${progressLayout?.hashCode() ?: 0}), progressLayout is null")
        }
    }

    /**
     * Clears every tag at once, ignoring the per-tag bookkeeping. onDestroy calls it so the stack
     * does not outlive the views.
     */
    fun forceHideProgress() {
        if (progressLayout != null) {
            Timber.v("Force hide progress (${progressLayout?.hashCode() ?: 0}), " +
                    "Stack:${progressStack.joinToString(prefix = "", postfix = "", separator = "/")}")
            progressStack.clear()
            progressLayout!!.visibility = View.GONE
            tvProgressText!!.text = ""
        } else {
            Timber.v("Can't force hide progress (${progressLayout?.hashCode() ?: 0}), progressLayout is null")
        }
    }

    override fun onResume() {
        super.onResume()
        AppTracker.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        AppTracker.onActivityPause()
    }

    /**
     * Does nothing when the toolbar is null.
     */
    fun hideToolbar() {
        toolbar?.gone()
    }

    fun showToolbar() {
        toolbar?.show()
    }

}
