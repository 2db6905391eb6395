/*
 * Supplies ProfileFragment with its view model factory, through AppNavFragment_MembersInjector,
 * and with a PrefsHelper and a SyncProcessor, through the static setters here. Each value is
 * pulled from a provider on every injectMembers call.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.SyncProcessor;

/**
 * Injects ProfileFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> mPrefsHelperProvider;

  private final Provider<SyncProcessor> mSyncProcessorProvider;

  /**
   * Holds the three providers without calling them, so building the injector fetches nothing.
   */
  public ProfileFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
    this.mSyncProcessorProvider = mSyncProcessorProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider) {
    return new ProfileFragment_MembersInjector(viewModelFactoryProvider, mPrefsHelperProvider, mSyncProcessorProvider);
  }

  /**
   * Makes three get() calls per call, in the order shown. Repeating injection on one fragment
   * overwrites all three fields.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    injectMSyncProcessor(instance, mSyncProcessorProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible from this package; null is accepted.
   */
  public static void injectMPrefsHelper(ProfileFragment instance, PrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }

  /**
   * No null check; the value replaces whatever mSyncProcessor held.
   */
  public static void injectMSyncProcessor(ProfileFragment instance, SyncProcessor mSyncProcessor) {
    instance.mSyncProcessor = mSyncProcessor;
  }
}
