/*
 * Injects ServersFragment with a view model factory, through AppNavFragment_MembersInjector, and
 * with a PrefsHelper, a ProfileHelper and a SyncProcessor, through the three static setters here.
 * The four providers are stored at construction and queried on each injectMembers call. Each value
 * goes straight into a fragment field.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.helpers.SyncProcessor;

/**
 * Injects ServersFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class ServersFragment_MembersInjector implements MembersInjector<ServersFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  private final Provider<ProfileHelper> profileHelperProvider;

  private final Provider<SyncProcessor> syncProcessorProvider;

  /**
   * Stores the providers only; nothing is fetched until injection.
   */
  public ServersFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<SyncProcessor> syncProcessorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
    this.profileHelperProvider = profileHelperProvider;
    this.syncProcessorProvider = syncProcessorProvider;
  }

  public static MembersInjector<ServersFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<SyncProcessor> syncProcessorProvider) {
    return new ServersFragment_MembersInjector(viewModelFactoryProvider, prefsHelperProvider, profileHelperProvider, syncProcessorProvider);
  }

  /**
   * Makes four get() calls per call, in the order shown. If one throws, the fields after it keep
   * their earlier values.
   */
  @Override
  public void injectMembers(ServersFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
    injectProfileHelper(instance, profileHelperProvider.get());
    injectSyncProcessor(instance, syncProcessorProvider.get());
  }

  /**
   * Writes the field directly, so it has to be visible from this package; a null instance throws
   * NullPointerException.
   */
  public static void injectPrefsHelper(ServersFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  /**
   * No null check on profileHelper; the value replaces any earlier one.
   */
  public static void injectProfileHelper(ServersFragment instance, ProfileHelper profileHelper) {
    instance.profileHelper = profileHelper;
  }

  /**
   * Set last in injectMembers, so syncProcessor is the first field to be missed when an earlier
   * provider fails.
   */
  public static void injectSyncProcessor(ServersFragment instance, SyncProcessor syncProcessor) {
    instance.syncProcessor = syncProcessor;
  }
}
