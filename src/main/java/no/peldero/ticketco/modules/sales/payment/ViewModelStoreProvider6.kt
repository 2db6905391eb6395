/*
 * Each invoke asks the producer for an owner again, casts it to ViewModelStoreOwner, and returns
 * that owner's ViewModelStore.
 */
package no.peldero.ticketco.modules.sales.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider6(
        private val ownerProducer: () -> Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
