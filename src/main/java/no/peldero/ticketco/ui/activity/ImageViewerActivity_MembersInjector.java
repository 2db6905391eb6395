/*
 * Injects an ImageViewerActivity with the view model factory it inherits from AppBaseActivity and
 * a DispatchingAndroidInjector for Object. Both providers are fixed when the injector is built,
 * and every injectMembers call gets one value from each of them.
 */
package no.peldero.ticketco.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ImageViewerActivity_MembersInjector implements MembersInjector<ImageViewerActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ImageViewerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<ImageViewerActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ImageViewerActivity_MembersInjector(viewModelFactoryProvider, androidInjectorProvider);
  }

  /**
   * The inherited factory is set first, through AppBaseActivity_MembersInjector, so the base field
   * is filled the same way for every activity. The androidInjector field follows, and it stays
   * unassigned if the first get throws.
   */
  @Override
  public void injectMembers(ImageViewerActivity instance) {
    AppBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(ImageViewerActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
