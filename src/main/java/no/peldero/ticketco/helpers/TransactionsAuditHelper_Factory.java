/*
 * Creates a TransactionsAuditHelper by handing a Context to its constructor. get reads the context
 * provider at every call and returns a new helper each time.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionsAuditHelper_Factory implements Factory<TransactionsAuditHelper> {
  private final Provider<Context> contextProvider;

  public TransactionsAuditHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionsAuditHelper get() {
    return newInstance(contextProvider.get());
  }

  public static TransactionsAuditHelper_Factory create(Provider<Context> contextProvider) {
    return new TransactionsAuditHelper_Factory(contextProvider);
  }

  /**
   * Skips the provider and uses the given Context directly.
   */
  public static TransactionsAuditHelper newInstance(Context context) {
    return new TransactionsAuditHelper(context);
  }
}
