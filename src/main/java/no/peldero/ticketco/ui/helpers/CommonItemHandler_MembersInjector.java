/*
 * Gives a CommonItemHandler its one injectable field and asks the provider for a value on each
 * injectMembers call.
 */
package no.peldero.ticketco.ui.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ItemProcessor;

/**
 * Injects the item handler created by ScannerFragment; only members are set.
 */
public final class CommonItemHandler_MembersInjector implements MembersInjector<CommonItemHandler> {
  private final Provider<ItemProcessor> itemProcessorProvider;

  public CommonItemHandler_MembersInjector(
      Provider<ItemProcessor> itemProcessorProvider) {
    this.itemProcessorProvider = itemProcessorProvider;
  }

  public static MembersInjector<CommonItemHandler> create(
      Provider<ItemProcessor> itemProcessorProvider) {
    return new CommonItemHandler_MembersInjector(itemProcessorProvider);
  }

  @Override
  public void injectMembers(CommonItemHandler instance) {
    // No parent injector is called here, so only this one field is ever set.
    injectItemProcessor(instance, itemProcessorProvider.get());
  }

  /**
   * Plain assignment; a null value is stored as is, and a repeated call replaces the earlier one.
   */
  public static void injectItemProcessor(CommonItemHandler instance, ItemProcessor itemProcessor) {
    instance.itemProcessor = itemProcessor;
  }
}
