/*
 * Injects the TransactionsAuditHelper field into an existing CashlessViewModel. The static
 * injectAuditHelper is shared with CashlessViewModel_Factory, which calls it right after
 * construction. injectMembers does the same for an instance built elsewhere and reads the provider
 * each time.
 */
package no.peldero.ticketco.modules.sales.payment.transaction;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.TransactionsAuditHelper;

public final class CashlessViewModel_MembersInjector implements MembersInjector<CashlessViewModel> {
    private final Provider<TransactionsAuditHelper> auditHelperProvider;

    public CashlessViewModel_MembersInjector(
            Provider<TransactionsAuditHelper> auditHelperProvider) {
        this.auditHelperProvider = auditHelperProvider;
    }

    public static MembersInjector<CashlessViewModel> create(
            Provider<TransactionsAuditHelper> auditHelperProvider) {
        return new CashlessViewModel_MembersInjector(auditHelperProvider);
    }

    @Override
    public void injectMembers(CashlessViewModel instance) {
        injectAuditHelper(instance, auditHelperProvider.get());
    }

    public static void injectAuditHelper(CashlessViewModel instance,
            TransactionsAuditHelper auditHelper) {
        // Direct assignment overwrites any helper already set, so injecting twice replaces the
        // earlier value.
        instance.auditHelper = auditHelper;
    }
}
