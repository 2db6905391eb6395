/*
 * Writes the view-model factory into an AppNavFragment. The injector keeps one provider from
 * construction. injectMembers asks that provider for a factory on each call and passes it to the
 * static injectViewModelFactory, which is the same method the injectors of subclasses call.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the view-model factory shared by every fragment extending AppNavFragment; subclass
 * injectors call injectViewModelFactory directly.
 */
public final class AppNavFragment_MembersInjector implements MembersInjector<AppNavFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppNavFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppNavFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppNavFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppNavFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A plain field write: whatever the provider returned is stored as given, null included.
   */
  public static void injectViewModelFactory(AppNavFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
