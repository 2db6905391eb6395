/*
 * Base view model that gives subclasses a shared store of Rx subscriptions, an error stream and an
 * optional progress bridge. Errors are posted to errorLiveData wrapped in LiveDataEvent. The
 * progress methods act only after one of the subscribe methods has set the bridge. The
 * subscriptions are cleared by disposeAll and again when the model is cleared.
 */
package no.peldero.ticketco.modules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import no.peldero.ticketco.helpers.ProgressMessageBridge
import no.peldero.ticketco.helpers.ProgressMessageEventBus
import no.peldero.ticketco.ui.activity.AppBaseActivity
import no.peldero.ticketco.ui.fragments.BaseFragment
import no.peldero.ticketco.utils.LiveDataEvent

import timber.log.Timber

/**
 * Base view model. A fragment or an activity subscribes to it with "subscribeFragment()" or "subscribeActivity()",
 * which registers the view model's live data with the subscriber and creates the progress bridge
 * from the subscriber's context.
 */
abstract class AppViewModel : ViewModel() {

    /**
     * Subclasses add their subscriptions here; clear() disposes them but leaves the container
     * usable, so subscriptions can still be added after disposeAll.
     */
    protected val compositeDisposable = CompositeDisposable()

    //error handling
    val errorLiveData = MutableLiveData<LiveDataEvent<Throwable>>()

    //progress dialog
    protected var progress: ProgressMessageBridge? = null

    protected fun showError(error: Throwable) {
        // postValue lets this be called from a background thread; the value is delivered on the
        // main thread.
        errorLiveData.postValue(LiveDataEvent(error))
    }

    protected fun showError(error: String) {
        errorLiveData.postValue(LiveDataEvent(Throwable(error)))
    }

    fun subscribeFragment(fragment: BaseFragment) {
        fragment.subscribeLiveData(this)
        progress = ProgressMessageEventBus(fragment.requireContext())
    }

    fun subscribeActivity(activity: AppBaseActivity) {
        activity.subscribeLiveData(this)
        progress = ProgressMessageEventBus(activity)
    }

    fun showProgress(tag: String, message: String) {
        // The bridge takes the message first and the tag second. Progress is null until a
        // subscribe call, so before that nothing is shown.
        progress?.showProgress(message, tag)
    }

    fun showProgress(tag: String) {
        // Uses the same tag with an empty message, so hideProgress(tag) can still close it.
        progress?.showProgress("", tag)
    }

    fun hideProgress(tag: String) {
        progress?.hideProgress(tag)
    }

    fun disposeAll() {
        Timber.v(javaClass.simpleName + " dispose: " + compositeDisposable.size())
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.v("View model " + javaClass.simpleName + " cleared, disposables: " + compositeDisposable.size())
        compositeDisposable.clear()
    }
}
