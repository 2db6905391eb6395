package no.peldero.ticketco.modules.sales.payment.transaction;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.pos.adyen.network.AdyenApi;

/**
 * Supplies the view model its payment API, taken from the provider on every get, so each call
 * returns a new view model.
 */
public final class AdyenTransactionVieModel_Factory implements Factory<AdyenTransactionVieModel> {
    private final Provider<AdyenApi> adyenApiProvider;

    public AdyenTransactionVieModel_Factory(Provider<AdyenApi> adyenApiProvider) {
        this.adyenApiProvider = adyenApiProvider;
    }

    @Override
    public AdyenTransactionVieModel get() {
        return newInstance(adyenApiProvider.get());
    }

    public static AdyenTransactionVieModel_Factory create(
            Provider<AdyenApi> adyenApiProvider) {
        return new AdyenTransactionVieModel_Factory(adyenApiProvider);
    }

    /**
     * Builds the view model from an API object already in hand, bypassing the provider.
     */
    public static AdyenTransactionVieModel newInstance(AdyenApi adyenApi) {
        return new AdyenTransactionVieModel(adyenApi);
    }
}
