/*
 * Dagger factory that builds a new SeasonPassListViewModel on each get call. It draws an
 * ItemBuilder, an ItemProcessor and an INetworkApi from their providers at that moment. create
 * wraps the three providers, and newInstance builds from resolved values; get delegates to it.
 */
package no.peldero.ticketco.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.network.INetworkApi;

public final class SeasonPassListViewModel_Factory implements Factory<SeasonPassListViewModel> {
  private final Provider<ItemBuilder> mItemBuilderProvider;

  private final Provider<ItemProcessor> mItemProcessorProvider;

  private final Provider<INetworkApi> mNetworkApiProvider;

  public SeasonPassListViewModel_Factory(Provider<ItemBuilder> mItemBuilderProvider,
      Provider<ItemProcessor> mItemProcessorProvider, Provider<INetworkApi> mNetworkApiProvider) {
    this.mItemBuilderProvider = mItemBuilderProvider;
    this.mItemProcessorProvider = mItemProcessorProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
  }

  @Override
  public SeasonPassListViewModel get() {
    // Providers are read in the order builder, processor, network, which is the constructor's
    // order. This differs from the order that GroupItemsViewModel_Factory uses for the same two
    // item types.
    return newInstance(mItemBuilderProvider.get(), mItemProcessorProvider.get(), mNetworkApiProvider.get());
  }

  public static SeasonPassListViewModel_Factory create(Provider<ItemBuilder> mItemBuilderProvider,
      Provider<ItemProcessor> mItemProcessorProvider, Provider<INetworkApi> mNetworkApiProvider) {
    return new SeasonPassListViewModel_Factory(mItemBuilderProvider, mItemProcessorProvider, mNetworkApiProvider);
  }

  /**
   * Builds the view model without providers, from values the caller already holds.
   */
  public static SeasonPassListViewModel newInstance(ItemBuilder mItemBuilder,
      ItemProcessor mItemProcessor, INetworkApi mNetworkApi) {
    return new SeasonPassListViewModel(mItemBuilder, mItemProcessor, mNetworkApi);
  }
}
