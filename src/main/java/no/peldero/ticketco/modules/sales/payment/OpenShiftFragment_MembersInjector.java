/*
 * Sets the injected fields of an OpenShiftFragment once it exists. The view-model factory is set
 * through AppNavFragment's shared injector, and then the INetworkApi is set through the static
 * injectNetworkApi.
 */
package no.peldero.ticketco.modules.sales.payment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;

public final class OpenShiftFragment_MembersInjector implements MembersInjector<OpenShiftFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<INetworkApi> networkApiProvider;

    public OpenShiftFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<INetworkApi> networkApiProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.networkApiProvider = networkApiProvider;
    }

    public static MembersInjector<OpenShiftFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<INetworkApi> networkApiProvider) {
        return new OpenShiftFragment_MembersInjector(viewModelFactoryProvider, networkApiProvider);
    }

    /**
     * Both providers are read on each call, not at construction, so a single injector can serve
     * many fragment instances, and each fragment gets the values obtained at injection time.
     */
    @Override
    public void injectMembers(OpenShiftFragment instance) {
        AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectNetworkApi(instance, networkApiProvider.get());
    }

    /**
     * Assigns straight into the field, so that field needs at least package access from this
     * package.
     */
    public static void injectNetworkApi(OpenShiftFragment instance, INetworkApi networkApi) {
        instance.networkApi = networkApi;
    }
}
