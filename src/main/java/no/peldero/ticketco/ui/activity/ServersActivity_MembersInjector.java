/*
 * Fills a ServersActivity with a ViewModelProvider.Factory and a DispatchingAndroidInjector for
 * Object. The two providers are stored at construction. injectMembers asks each provider for one
 * value per call and writes it into a non-private field of the activity, which code in this same
 * package can assign directly.
 */
package no.peldero.ticketco.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ServersActivity_MembersInjector implements MembersInjector<ServersActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ServersActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<ServersActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ServersActivity_MembersInjector(viewModelFactoryProvider, androidInjectorProvider);
  }

  /**
   * The base-class factory is written before androidInjector, through the static method shared
   * with the other activity injectors. A throwing first provider therefore leaves androidInjector
   * untouched.
   */
  @Override
  public void injectMembers(ServersActivity instance) {
    AppBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(ServersActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
