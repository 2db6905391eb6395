/*
 * Fills in the injected fields of a MerchandiseListFragment. injectMembers first sets the view
 * model factory through the AppNavFragment injector, which ReportsListFragment's injector also
 * uses, and then sets itemAuditHelper. It takes one value from each provider per call. The static
 * inject method lets the helper field be set on its own.
 */
package no.peldero.ticketco.modules.balance;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MerchandiseListFragment_MembersInjector implements MembersInjector<MerchandiseListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public MerchandiseListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  public static MembersInjector<MerchandiseListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new MerchandiseListFragment_MembersInjector(viewModelFactoryProvider, itemAuditHelperProvider);
  }

  @Override
  public void injectMembers(MerchandiseListFragment instance) {
    // The inherited factory field is set through AppNavFragment's own injector instead of being
    // assigned here, so every fragment sharing that base class sets it the same way.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
  }

  public static void injectItemAuditHelper(MerchandiseListFragment instance,
      ItemAuditHelper itemAuditHelper) {
    // The field is assigned directly, so itemAuditHelper must stay non-private and reachable from
    // this package.
    instance.itemAuditHelper = itemAuditHelper;
  }
}
