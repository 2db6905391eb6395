/*
 * Gives an OrdinaryItemHandler its single injectable field from one provider, which is queried
 * again on each injectMembers call.
 */
package no.peldero.ticketco.ui.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ItemAuditHelper;

/**
 * Injects OrdinaryItemHandler; FastScanItemHandler, its subclass, is injected through
 * injectItemAuditHelper as well.
 */
public final class OrdinaryItemHandler_MembersInjector implements MembersInjector<OrdinaryItemHandler> {
  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public OrdinaryItemHandler_MembersInjector(
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  public static MembersInjector<OrdinaryItemHandler> create(
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new OrdinaryItemHandler_MembersInjector(itemAuditHelperProvider);
  }

  @Override
  public void injectMembers(OrdinaryItemHandler instance) {
    // The only field set; nothing declared in a superclass is injected here.
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
  }

  /**
   * Because it takes OrdinaryItemHandler, it accepts any subclass instance too; the value is
   * assigned without a null check and replaces any earlier one.
   */
  public static void injectItemAuditHelper(OrdinaryItemHandler instance, ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }
}
