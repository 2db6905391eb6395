/*
 * Builds a ProgressMessageEventBus by passing a Context to its constructor. get asks the context
 * provider at each call and, through newInstance, returns a new bus every time rather than a
 * shared one.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressMessageEventBus_Factory implements Factory<ProgressMessageEventBus> {
  private final Provider<Context> contextProvider;

  public ProgressMessageEventBus_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressMessageEventBus get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Gives the same result as the public constructor.
   */
  public static ProgressMessageEventBus_Factory create(Provider<Context> contextProvider) {
    return new ProgressMessageEventBus_Factory(contextProvider);
  }

  public static ProgressMessageEventBus newInstance(Context context) {
    return new ProgressMessageEventBus(context);
  }
}
