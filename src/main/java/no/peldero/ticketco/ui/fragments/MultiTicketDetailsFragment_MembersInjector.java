/*
 * Injects MultiTicketDetailsFragment with four values drawn from providers kept since
 * construction: the parent-class view model factory, a CheckInOutProcessor, an ItemProcessor and
 * the network API. injectMembers pulls each value in turn and hands it to a setter. The three
 * setters here write fragment fields directly, so each can be used on its own with any instance.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Injects MultiTicketDetailsFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class MultiTicketDetailsFragment_MembersInjector implements MembersInjector<MultiTicketDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<ItemProcessor> mItemProcessorProvider;

  private final Provider<INetworkApi> mNetworkApiProvider;

  /**
   * The providers are stored as passed; a null one is noticed only when injectMembers calls get()
   * on it.
   */
  public MultiTicketDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemProcessor> mItemProcessorProvider,
      Provider<INetworkApi> mNetworkApiProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
    this.mItemProcessorProvider = mItemProcessorProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
  }

  public static MembersInjector<MultiTicketDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemProcessor> mItemProcessorProvider,
      Provider<INetworkApi> mNetworkApiProvider) {
    return new MultiTicketDetailsFragment_MembersInjector(viewModelFactoryProvider, mCheckInOutProcessorProvider, mItemProcessorProvider, mNetworkApiProvider);
  }

  /**
   * Makes four lookups per call, factory first. An exception partway through leaves the later
   * fields as they were.
   */
  @Override
  public void injectMembers(MultiTicketDetailsFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    injectMItemProcessor(instance, mItemProcessorProvider.get());
    injectMNetworkApi(instance, mNetworkApiProvider.get());
  }

  /**
   * Plain field assignment; a null instance throws NullPointerException.
   */
  public static void injectMCheckInOutProcessor(MultiTicketDetailsFragment instance, CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }

  /**
   * Sets mItemProcessor without checks, overwriting any earlier value.
   */
  public static void injectMItemProcessor(MultiTicketDetailsFragment instance, ItemProcessor mItemProcessor) {
    instance.mItemProcessor = mItemProcessor;
  }

  /**
   * The last field set by injectMembers, so it is the first to stay unset if an earlier provider
   * fails.
   */
  public static void injectMNetworkApi(MultiTicketDetailsFragment instance, INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }
}
