/*
 * Holds a field-injected network API and an error LiveData that starts as null; nothing here reads
 * or writes either one.
 */
package no.peldero.ticketco.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import no.peldero.ticketco.network.INetworkApi

class MainViewModel: ViewModel() {

    @Inject
    internal lateinit var networkApi: INetworkApi

    val errorLiveData = MutableLiveData<String?>().apply { value = null }
}
