/*
 * Builds a MixedPaymentViewModel around an AppDatabase for Dagger. The stored provider is queried
 * on each get(), so every call makes a new view model with the database the provider returns.
 * newInstance lets code that already holds a database build the view model directly.
 */
package no.peldero.ticketco.modules.sales.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

public final class MixedPaymentViewModel_Factory implements Factory<MixedPaymentViewModel> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public MixedPaymentViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public MixedPaymentViewModel get() {
        return newInstance(appDatabaseProvider.get());
    }

    public static MixedPaymentViewModel_Factory create(
            Provider<AppDatabase> appDatabaseProvider) {
        return new MixedPaymentViewModel_Factory(appDatabaseProvider);
    }

    public static MixedPaymentViewModel newInstance(AppDatabase appDatabase) {
        return new MixedPaymentViewModel(appDatabase);
    }
}
