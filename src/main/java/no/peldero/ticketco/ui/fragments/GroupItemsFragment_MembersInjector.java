/*
 * Injects GroupItemsFragment from three providers: the view model factory through the parent-class
 * setter, then the CheckInOutProcessor and the AppDatabase through the two static setters here.
 * The providers are fixed at construction and queried again on each injectMembers call.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.models.db.AppDatabase;

/**
 * Injects GroupItemsFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class GroupItemsFragment_MembersInjector implements MembersInjector<GroupItemsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Keeps the three providers as given; none of them is called here.
   */
  public GroupItemsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<GroupItemsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new GroupItemsFragment_MembersInjector(viewModelFactoryProvider, mCheckInOutProcessorProvider, appDatabaseProvider);
  }

  /**
   * The order is factory, processor, database. An exception from one provider leaves the fields
   * after it as they were.
   */
  @Override
  public void injectMembers(GroupItemsFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectMCheckInOutProcessor(GroupItemsFragment instance, CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }

  /**
   * Writes appDatabase directly, replacing any earlier value; null is stored unchanged.
   */
  public static void injectAppDatabase(GroupItemsFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
