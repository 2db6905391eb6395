/*
 * Produces OrderSummarizedViewModel objects for Dagger from two providers, one for AppDatabase and
 * one for INetworkApi. Each get() resolves both providers and passes the results to newInstance,
 * which calls the constructor with the database first and the network API second.
 */
package no.peldero.ticketco.modules.sales.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class OrderSummarizedViewModel_Factory implements Factory<OrderSummarizedViewModel> {
    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<INetworkApi> networkApiProvider;

    public OrderSummarizedViewModel_Factory(Provider<AppDatabase> appDatabaseProvider,
            Provider<INetworkApi> networkApiProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public OrderSummarizedViewModel get() {
        // The arguments must stay in the same order as the parameters of newInstance and the
        // constructor: the database first, then the network API.
        return newInstance(appDatabaseProvider.get(), networkApiProvider.get());
    }

    public static OrderSummarizedViewModel_Factory create(
            Provider<AppDatabase> appDatabaseProvider, Provider<INetworkApi> networkApiProvider) {
        return new OrderSummarizedViewModel_Factory(appDatabaseProvider, networkApiProvider);
    }

    public static OrderSummarizedViewModel newInstance(AppDatabase appDatabase,
            INetworkApi networkApi) {
        return new OrderSummarizedViewModel(appDatabase, networkApi);
    }
}
