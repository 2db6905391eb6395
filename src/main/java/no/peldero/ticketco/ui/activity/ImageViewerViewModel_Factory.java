/*
 * Creates ImageViewerViewModel instances. get pulls an INetworkApi from the provider given at
 * construction and hands it to newInstance, so each call yields a new view model. The static
 * create and newInstance let callers build the factory or the view model directly.
 */
package no.peldero.ticketco.ui.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

@SuppressWarnings("WeakerAccess")
public final class ImageViewerViewModel_Factory implements Factory<ImageViewerViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public ImageViewerViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public ImageViewerViewModel get() {
    return newInstance(networkApiProvider.get());
  }

  public static ImageViewerViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new ImageViewerViewModel_Factory(networkApiProvider);
  }

  public static ImageViewerViewModel newInstance(INetworkApi networkApi) {
    return new ImageViewerViewModel(networkApi);
  }
}
