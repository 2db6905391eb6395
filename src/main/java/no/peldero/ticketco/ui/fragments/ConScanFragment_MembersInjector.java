/*
 * Sets the two injected fields of a ConScanFragment from providers held since construction; create
 * and the constructor build the same injector. Each injectMembers call draws one value from each
 * provider. The view-model factory is set through AppNavFragment_MembersInjector before
 * mPrefsHelper.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;

/**
 * Injects ConScanFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class ConScanFragment_MembersInjector implements MembersInjector<ConScanFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> mPrefsHelperProvider;

  public ConScanFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
  }

  public static MembersInjector<ConScanFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider) {
    return new ConScanFragment_MembersInjector(viewModelFactoryProvider, mPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ConScanFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
  }

  /**
   * A plain field write: whatever the provider returned is stored as given. It is public and
   * static, so other injectors can fill the same field through it.
   */
  public static void injectMPrefsHelper(ConScanFragment instance, PrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }
}
