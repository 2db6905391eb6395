/*
 * Dagger factory that builds a new NfcViewModel on every get call. It takes an INetworkApi and an
 * ItemAuditHelper from their providers at that moment, not when the factory is created. create
 * wraps the two providers, and newInstance builds the view model from values that are already
 * resolved; get uses it.
 */
package no.peldero.ticketco.utils.nfc;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.network.INetworkApi;

public final class NfcViewModel_Factory implements Factory<NfcViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public NfcViewModel_Factory(Provider<INetworkApi> networkApiProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.networkApiProvider = networkApiProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  @Override
  public NfcViewModel get() {
    // Providers are read in the same order as the constructor's parameters: network first, then
    // the audit helper.
    return newInstance(networkApiProvider.get(), itemAuditHelperProvider.get());
  }

  public static NfcViewModel_Factory create(Provider<INetworkApi> networkApiProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new NfcViewModel_Factory(networkApiProvider, itemAuditHelperProvider);
  }

  public static NfcViewModel newInstance(INetworkApi networkApi, ItemAuditHelper itemAuditHelper) {
    return new NfcViewModel(networkApi, itemAuditHelper);
  }
}
