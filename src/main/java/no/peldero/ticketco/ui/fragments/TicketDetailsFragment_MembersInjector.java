/*
 * Fills a TicketDetailsFragment's fields from four providers kept since construction. Every
 * injectMembers call asks each provider again, so a second call may swap in different objects when
 * a provider does not return the same instance. The static setters take a ready value instead of a
 * provider, which lets other code set a single field directly.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Injects TicketDetailsFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class TicketDetailsFragment_MembersInjector implements MembersInjector<TicketDetailsFragment> {
  /**
   * Only feeds the field set through AppNavFragment_MembersInjector; the other three providers
   * match the fragment's own fields one to one.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<ItemProcessor> mItemProcessorProvider;

  public TicketDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<ItemProcessor> mItemProcessorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.mItemProcessorProvider = mItemProcessorProvider;
  }

  /**
   * Factory form of the constructor; the providers are stored, not called.
   */
  public static MembersInjector<TicketDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<ItemProcessor> mItemProcessorProvider) {
    return new TicketDetailsFragment_MembersInjector(viewModelFactoryProvider, mCheckInOutProcessorProvider, mNetworkApiProvider, mItemProcessorProvider);
  }

  @Override
  public void injectMembers(TicketDetailsFragment instance) {
    // Parent field first; an exception from any get() leaves this field and all later ones as they
    // were.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    injectMNetworkApi(instance, mNetworkApiProvider.get());
    injectMItemProcessor(instance, mItemProcessorProvider.get());
  }

  /**
   * Assigns the field as given, null included, replacing any earlier value.
   */
  public static void injectMCheckInOutProcessor(TicketDetailsFragment instance, CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }

  /**
   * Same pattern as the other setters: no check, and the last write wins.
   */
  public static void injectMNetworkApi(TicketDetailsFragment instance, INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }

  public static void injectMItemProcessor(TicketDetailsFragment instance, ItemProcessor mItemProcessor) {
    instance.mItemProcessor = mItemProcessor;
  }
}
