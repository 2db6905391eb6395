/*
 * Gives a FastPanelFacade its four injectable fields, one per provider held since construction.
 * Each injectMembers call asks every provider with get() and assigns the results in declaration
 * order. No other injector is called, so only the fields named here are set. The static setters
 * assign one field from a ready value and skip the providers.
 */
package no.peldero.ticketco.ui.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Injects the fast panel created by its scanner fragment; only members are set.
 */
public final class FastPanelFacade_MembersInjector implements MembersInjector<FastPanelFacade> {
  /**
   * These types match four of TicketQuickDetailsFragment's providers; AppDatabase and the
   * view-model factory are not supplied here.
   */
  private final Provider<CheckInOutProcessor> checkInOutProcessorProvider;

  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<ItemProcessor> itemProcessorProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public FastPanelFacade_MembersInjector(
      Provider<CheckInOutProcessor> checkInOutProcessorProvider,
      Provider<INetworkApi> networkApiProvider,
      Provider<ItemProcessor> itemProcessorProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.checkInOutProcessorProvider = checkInOutProcessorProvider;
    this.networkApiProvider = networkApiProvider;
    this.itemProcessorProvider = itemProcessorProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  /**
   * Same as the constructor; the providers are stored, not queried.
   */
  public static MembersInjector<FastPanelFacade> create(
      Provider<CheckInOutProcessor> checkInOutProcessorProvider,
      Provider<INetworkApi> networkApiProvider,
      Provider<ItemProcessor> itemProcessorProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new FastPanelFacade_MembersInjector(checkInOutProcessorProvider, networkApiProvider, itemProcessorProvider, itemAuditHelperProvider);
  }

  @Override
  public void injectMembers(FastPanelFacade instance) {
    // A provider that throws stops the sequence, leaving that field and the ones below it
    // unchanged.
    injectCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
    injectItemProcessor(instance, itemProcessorProvider.get());
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
  }

  /**
   * Bare assignment with no null check; the last call wins.
   */
  public static void injectCheckInOutProcessor(FastPanelFacade instance, CheckInOutProcessor checkInOutProcessor) {
    instance.checkInOutProcessor = checkInOutProcessor;
  }

  public static void injectNetworkApi(FastPanelFacade instance, INetworkApi networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectItemProcessor(FastPanelFacade instance, ItemProcessor itemProcessor) {
    instance.itemProcessor = itemProcessor;
  }

  /**
   * Sets the same helper type that OrdinaryItemHandler_MembersInjector and
   * TicketsFragment_MembersInjector set on their own classes.
   */
  public static void injectItemAuditHelper(FastPanelFacade instance, ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }
}
