/*
 * Injects SettingsFragment with five values. The parent-class view model factory goes through
 * AppNavFragment_MembersInjector, then a PrefsHelper, a SyncProcessor, the AppDatabase and the
 * network API go through the four static setters here. Each injectMembers call fetches all five
 * from the stored providers and writes them into fields, and this class caches none of them.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Injects SettingsFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> mPrefsHelperProvider;

  private final Provider<SyncProcessor> mSyncProcessorProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<INetworkApi> networkApiProvider;

  /**
   * Keeps the five providers as passed, null included; a null provider fails only when
   * injectMembers calls get() on it.
   */
  public SettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> networkApiProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
    this.mSyncProcessorProvider = mSyncProcessorProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> networkApiProvider) {
    return new SettingsFragment_MembersInjector(viewModelFactoryProvider, mPrefsHelperProvider, mSyncProcessorProvider, appDatabaseProvider, networkApiProvider);
  }

  /**
   * Makes five lookups per call, factory first and network API last. An exception from one
   * provider leaves every later field as it was.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    injectMSyncProcessor(instance, mSyncProcessorProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
  }

  /**
   * Writes mPrefsHelper directly; null is stored unchanged.
   */
  public static void injectMPrefsHelper(SettingsFragment instance, PrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }

  /**
   * Replaces any earlier SyncProcessor without checks.
   */
  public static void injectMSyncProcessor(SettingsFragment instance, SyncProcessor mSyncProcessor) {
    instance.mSyncProcessor = mSyncProcessor;
  }

  /**
   * Public and static, so the database can be set on a fragment without an injector instance.
   */
  public static void injectAppDatabase(SettingsFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  /**
   * Plain assignment; a null instance throws NullPointerException.
   */
  public static void injectNetworkApi(SettingsFragment instance, INetworkApi networkApi) {
    instance.networkApi = networkApi;
  }
}
