/*
 * Fills the injected fields of a CashlessTransactionFragment after it has been constructed.
 * injectMembers first sets the view-model factory through the shared AppNavFragment injector, then
 * sets the TransactionsAuditHelper through injectAuditHelper. Both values come fresh from their
 * providers on every call.
 */
package no.peldero.ticketco.modules.sales.payment.transaction;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.TransactionsAuditHelper;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;

public final class CashlessTransactionFragment_MembersInjector implements MembersInjector<CashlessTransactionFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<TransactionsAuditHelper> auditHelperProvider;

    public CashlessTransactionFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<TransactionsAuditHelper> auditHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.auditHelperProvider = auditHelperProvider;
    }

    public static MembersInjector<CashlessTransactionFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<TransactionsAuditHelper> auditHelperProvider) {
        return new CashlessTransactionFragment_MembersInjector(viewModelFactoryProvider, auditHelperProvider);
    }

    /**
     * Neither provider is read when the injector is built, so building it is cheap, and a provider
     * failure only appears when a fragment is injected.
     */
    @Override
    public void injectMembers(CashlessTransactionFragment instance) {
        AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAuditHelper(instance, auditHelperProvider.get());
    }

    /**
     * This is a plain field assignment, so the fragment's auditHelper field must be visible to
     * this package.
     */
    public static void injectAuditHelper(CashlessTransactionFragment instance,
            TransactionsAuditHelper auditHelper) {
        instance.auditHelper = auditHelper;
    }
}
