/*
 * Supplies ItemAuditHelper instances for Dagger. Each get call fetches a Context from the held
 * provider and passes it to the constructor through newInstance, which callers can also use
 * directly when they already have a Context.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemAuditHelper_Factory implements Factory<ItemAuditHelper> {
  private final Provider<Context> contextProvider;

  public ItemAuditHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ItemAuditHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ItemAuditHelper_Factory create(Provider<Context> contextProvider) {
    return new ItemAuditHelper_Factory(contextProvider);
  }

  public static ItemAuditHelper newInstance(Context context) {
    return new ItemAuditHelper(context);
  }
}
