/*
 * Holds one javax.inject Provider for each dependency of DashboardFragment. On each injectMembers
 * call it asks every provider for a value and writes that value straight into the matching
 * fragment field. The view model factory is passed to AppNavFragment_MembersInjector because that
 * field is declared in the parent class, and the static setters here set the other four fields.
 * This class keeps no fetched values, so injecting the same fragment twice calls every provider
 * again.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.models.db.AppDatabase;

/**
 * Injects DashboardFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  /**
   * Supplies the value for the parent-class setter; this class has no setter of its own for it.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> mPrefsHelperProvider;

  private final Provider<ProfileHelper> profileHelperProvider;

  private final Provider<SyncProcessor> mSyncProcessorProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DashboardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
    this.profileHelperProvider = profileHelperProvider;
    this.mSyncProcessorProvider = mSyncProcessorProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Works the same as the constructor. The providers are stored as given with no null check, so a
   * null provider fails only when injectMembers calls get() on it.
   */
  public static MembersInjector<DashboardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DashboardFragment_MembersInjector(viewModelFactoryProvider, mPrefsHelperProvider, profileHelperProvider, mSyncProcessorProvider, appDatabaseProvider);
  }

  /**
   * Makes five get() calls per injection, in field order. If one provider throws, the fields set
   * before it stay set and the later ones keep their earlier values.
   */
  @Override
  public void injectMembers(DashboardFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    injectProfileHelper(instance, profileHelperProvider.get());
    injectMSyncProcessor(instance, mSyncProcessorProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Writes the field directly, so mPrefsHelper must be visible from this package. A null instance
   * throws NullPointerException, and a null value is stored as is.
   */
  public static void injectMPrefsHelper(DashboardFragment instance, PrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }

  public static void injectProfileHelper(DashboardFragment instance, ProfileHelper profileHelper) {
    instance.profileHelper = profileHelper;
  }

  public static void injectMSyncProcessor(DashboardFragment instance, SyncProcessor mSyncProcessor) {
    instance.mSyncProcessor = mSyncProcessor;
  }

  public static void injectAppDatabase(DashboardFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
