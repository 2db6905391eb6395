/*
 * Fills the injected fields of a MixedPaymentFragment after the fragment has been constructed. The
 * view-model factory is set through AppNavFragment's injector, and the ZalsaVelHelper is set
 * through this class's static setter. Both providers are stored at construction and queried on
 * every injectMembers call, so each injection receives whatever the providers return at that
 * moment.
 */
package no.peldero.ticketco.modules.sales.payment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;

public final class MixedPaymentFragment_MembersInjector implements MembersInjector<MixedPaymentFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ZalsaVelHelper> zalsaVelHelperProvider;

    public MixedPaymentFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.zalsaVelHelperProvider = zalsaVelHelperProvider;
    }

    public static MembersInjector<MixedPaymentFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
        return new MixedPaymentFragment_MembersInjector(viewModelFactoryProvider, zalsaVelHelperProvider);
    }

    @Override
    public void injectMembers(MixedPaymentFragment instance) {
        // The view-model factory is assigned before the helper field, and both assignments use the
        // shared static setters.
        AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectZalsaVelHelper(instance, zalsaVelHelperProvider.get());
    }

    /**
     * Assigns the field directly, so the field must be visible to this package; being static, it
     * can be called without a provider.
     */
    public static void injectZalsaVelHelper(MixedPaymentFragment instance,
            ZalsaVelHelper zalsaVelHelper) {
        instance.zalsaVelHelper = zalsaVelHelper;
    }
}
