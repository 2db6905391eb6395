/*
 * Gives SeasonPassListFragment its view model factory, through the parent-class setter, and its
 * mCheckInOutProcessor, through the static setter here, both pulled from providers fixed at
 * construction.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;

/**
 * Injects SeasonPassListFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class SeasonPassListFragment_MembersInjector implements MembersInjector<SeasonPassListFragment> {
  /**
   * Its value goes to the parent-class field, not to a field declared by SeasonPassListFragment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  public SeasonPassListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
  }

  /**
   * Same as calling the constructor; the providers are kept as given and not yet called.
   */
  public static MembersInjector<SeasonPassListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider) {
    return new SeasonPassListFragment_MembersInjector(viewModelFactoryProvider, mCheckInOutProcessorProvider);
  }

  /**
   * Makes two lookups per call. If the factory provider throws, the processor field is left as it
   * was.
   */
  @Override
  public void injectMembers(SeasonPassListFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
  }

  /**
   * Writes the field unchecked, overwriting any earlier processor.
   */
  public static void injectMCheckInOutProcessor(SeasonPassListFragment instance, CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }
}
