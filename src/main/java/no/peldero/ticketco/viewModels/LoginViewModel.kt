/*
 * Signs a user in through the network API and then fetches their organizer. The view gets a
 * success event only after both requests succeed. The logged-in user is put in AppState and
 * preferences before the organizer request starts. If either step fails, an error is shown and the
 * saved user is removed from preferences. Both subscriptions are held in compositeDisposable from
 * AppViewModel, and the progress indicator keyed "login" covers only the first request.
 */
package no.peldero.ticketco.viewModels

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.ProfileHelper
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.utils.LiveDataEvent
import timber.log.Timber

class LoginViewModel @Inject constructor(private val mNetworkApi: INetworkApi, private val mProfileHelper: ProfileHelper) : AppViewModel() {

    /**
     * Posts a one-shot event carrying true, and only from the organizer step; no code here ever
     * posts false.
     */
    val successLoginLiveData = MutableLiveData<LiveDataEvent<Boolean>>()

    fun login(email: String, password: String) {
        compositeDisposable.add(mNetworkApi.login(email, password)
            .doOnSubscribe { showProgress("login") }
            .doFinally { hideProgress("login") }
            .subscribe({
                if (it.isSuccessful) {
                    // The email passed in is copied onto the returned user, so the stored user
                    // carries the address used to log in.
                    val user = it.body()!!.apply { this.email = email }
                    AppState.instance.currentUser = user
                    // Starts the organizer request while the login stream is still in its success
                    // branch, so the user is saved to preferences just after that request is
                    // subscribed.
                    loginSuccessful()
                    mProfileHelper.saveUserToPreferences(user)
                } else {
                    val errorMsg = mNetworkApi.handleErrorBody(it)
                    Timber.w(errorMsg)
                    showError(errorMsg)
                    // A rejected login clears the saved user, the same cleanup done on a network
                    // failure and in both organizer failure branches.
                    mProfileHelper.removeUserFromPreferences()
                }
            }, {
                Timber.w(it)
                showError(it)
                mProfileHelper.removeUserFromPreferences()
            }))
    }

    /**
     * Second step of login, run without a progress indicator.
     */
    private fun loginSuccessful() {
        compositeDisposable.add(
            mNetworkApi.organizer
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        AppState.instance.currentOrganizer = response.body()
                        mProfileHelper.saveOrganizerToPreferences(response.body()!!)
                        // Territory settings are loaded before the success event is posted, so
                        // observers of successLoginLiveData act after this call returns.
                        mProfileHelper.loadTerritorySettings()
                        successLoginLiveData.postValue(LiveDataEvent(true))
                    } else {
                        val errorMsg = mNetworkApi.handleErrorBody(response)
                        Timber.w(errorMsg)
                        showError(errorMsg)
                        mProfileHelper.removeUserFromPreferences()
                    }
                }, {
                    showError(it)
                    mProfileHelper.removeUserFromPreferences()
                }))
    }

    fun updateView() {

    }
}
