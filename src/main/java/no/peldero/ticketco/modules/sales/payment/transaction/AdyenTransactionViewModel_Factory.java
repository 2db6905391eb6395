/*
 * Builds AdyenTransactionViewModel instances for Dagger using an AdyenApi client. The provider is
 * stored by create() or by the constructor and read on each get(), so each view model gets the
 * client the provider yields at that moment. newInstance performs the actual construction.
 */
package no.peldero.ticketco.modules.sales.payment.transaction;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.pos.adyen.network.AdyenApi;

public final class AdyenTransactionViewModel_Factory implements Factory<AdyenTransactionViewModel> {
    private final Provider<AdyenApi> adyenApiProvider;

    public AdyenTransactionViewModel_Factory(Provider<AdyenApi> adyenApiProvider) {
        this.adyenApiProvider = adyenApiProvider;
    }

    @Override
    public AdyenTransactionViewModel get() {
        return newInstance(adyenApiProvider.get());
    }

    public static AdyenTransactionViewModel_Factory create(
            Provider<AdyenApi> adyenApiProvider) {
        return new AdyenTransactionViewModel_Factory(adyenApiProvider);
    }

    public static AdyenTransactionViewModel newInstance(AdyenApi adyenApi) {
        return new AdyenTransactionViewModel(adyenApi);
    }
}
