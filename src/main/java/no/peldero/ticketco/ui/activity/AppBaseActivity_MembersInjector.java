/*
 * Supplies an AppBaseActivity with its ViewModelProvider.Factory after the activity object exists.
 * injectMembers gets one factory from the stored provider and assigns it through
 * injectViewModelFactory. That static method is also called by the ImageViewerActivity,
 * LoginActivity, MainActivity and ServersActivity injectors to fill this inherited field.
 */
package no.peldero.ticketco.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AppBaseActivity_MembersInjector implements MembersInjector<AppBaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppBaseActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppBaseActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppBaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppBaseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AppBaseActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
