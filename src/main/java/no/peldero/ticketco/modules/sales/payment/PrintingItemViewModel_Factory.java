/*
 * Creates PrintingItemViewModel instances for Dagger, each wired to an INetworkApi. get() asks the
 * stored provider for the API every time and passes it to newInstance. newInstance is public, so
 * code that already holds an API object can build the view model directly.
 */
package no.peldero.ticketco.modules.sales.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class PrintingItemViewModel_Factory implements Factory<PrintingItemViewModel> {
    private final Provider<INetworkApi> networkApiProvider;

    public PrintingItemViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public PrintingItemViewModel get() {
        return newInstance(networkApiProvider.get());
    }

    public static PrintingItemViewModel_Factory create(
            Provider<INetworkApi> networkApiProvider) {
        return new PrintingItemViewModel_Factory(networkApiProvider);
    }

    public static PrintingItemViewModel newInstance(INetworkApi networkApi) {
        return new PrintingItemViewModel(networkApi);
    }
}
