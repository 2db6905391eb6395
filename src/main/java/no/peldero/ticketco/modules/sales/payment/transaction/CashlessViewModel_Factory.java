/*
 * Supplies CashlessViewModel instances to Dagger in two steps. The constructor receives the
 * INetworkApi, and then CashlessViewModel_MembersInjector writes the TransactionsAuditHelper into
 * a field. Both providers are read on each get().
 */
package no.peldero.ticketco.modules.sales.payment.transaction;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.TransactionsAuditHelper;
import no.peldero.ticketco.network.INetworkApi;

public final class CashlessViewModel_Factory implements Factory<CashlessViewModel> {
    private final Provider<INetworkApi> networkApiProvider;

    private final Provider<TransactionsAuditHelper> auditHelperProvider;

    public CashlessViewModel_Factory(Provider<INetworkApi> networkApiProvider,
            Provider<TransactionsAuditHelper> auditHelperProvider) {
        this.networkApiProvider = networkApiProvider;
        this.auditHelperProvider = auditHelperProvider;
    }

    @Override
    public CashlessViewModel get() {
        // The view model is constructed first and only then receives its audit helper, so this
        // factory has not yet set auditHelper while the constructor runs.
        CashlessViewModel instance = newInstance(networkApiProvider.get());
        CashlessViewModel_MembersInjector.injectAuditHelper(instance, auditHelperProvider.get());
        return instance;
    }

    public static CashlessViewModel_Factory create(Provider<INetworkApi> networkApiProvider,
            Provider<TransactionsAuditHelper> auditHelperProvider) {
        return new CashlessViewModel_Factory(networkApiProvider, auditHelperProvider);
    }

    public static CashlessViewModel newInstance(INetworkApi networkApi) {
        return new CashlessViewModel(networkApi);
    }
}
