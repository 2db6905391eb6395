/*
 * Dagger factory that builds a new GroupItemsViewModel on each get call. It reads an ItemProcessor
 * and an ItemBuilder from their providers at that moment. create wraps the two providers.
 * newInstance takes ready values and calls the constructor, and get delegates to it.
 */
package no.peldero.ticketco.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.models.builders.ItemBuilder;

public final class GroupItemsViewModel_Factory implements Factory<GroupItemsViewModel> {
  private final Provider<ItemProcessor> mItemProcessorProvider;

  private final Provider<ItemBuilder> mItemBuilderProvider;

  public GroupItemsViewModel_Factory(Provider<ItemProcessor> mItemProcessorProvider,
      Provider<ItemBuilder> mItemBuilderProvider) {
    this.mItemProcessorProvider = mItemProcessorProvider;
    this.mItemBuilderProvider = mItemBuilderProvider;
  }

  @Override
  public GroupItemsViewModel get() {
    // The processor is read before the builder, matching the constructor's parameter order.
    return newInstance(mItemProcessorProvider.get(), mItemBuilderProvider.get());
  }

  public static GroupItemsViewModel_Factory create(Provider<ItemProcessor> mItemProcessorProvider,
      Provider<ItemBuilder> mItemBuilderProvider) {
    return new GroupItemsViewModel_Factory(mItemProcessorProvider, mItemBuilderProvider);
  }

  public static GroupItemsViewModel newInstance(ItemProcessor mItemProcessor,
      ItemBuilder mItemBuilder) {
    return new GroupItemsViewModel(mItemProcessor, mItemBuilder);
  }
}
