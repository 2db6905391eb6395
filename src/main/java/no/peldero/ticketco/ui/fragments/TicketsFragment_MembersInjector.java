/*
 * Sets the three injectable fields of a TicketsFragment: first the inherited factory field by way
 * of AppNavFragment_MembersInjector, then its own two. Each injectMembers call invokes get() on
 * every provider, and the static setters let callers assign a single field without a provider.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemAuditHelper;

/**
 * Injects TicketsFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class TicketsFragment_MembersInjector implements MembersInjector<TicketsFragment> {
  /**
   * Kept only to forward its value to the parent's static setter.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public TicketsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  public static MembersInjector<TicketsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    // The providers are stored as given; none is called until injectMembers runs.
    return new TicketsFragment_MembersInjector(viewModelFactoryProvider, mCheckInOutProcessorProvider, itemAuditHelperProvider);
  }

  @Override
  public void injectMembers(TicketsFragment instance) {
    // If this or a later get() throws, injection stops and the fields not yet reached stay
    // unchanged.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
  }

  /**
   * Direct assignment without a null check; later calls overwrite it.
   */
  public static void injectMCheckInOutProcessor(TicketsFragment instance, CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }

  /**
   * Writes TicketsFragment's own field, although OrdinaryItemHandler's and FastPanelFacade's
   * injectors use the same setter name.
   */
  public static void injectItemAuditHelper(TicketsFragment instance, ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }
}
