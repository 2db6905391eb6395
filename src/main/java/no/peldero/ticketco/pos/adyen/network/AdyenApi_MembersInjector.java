/*
 * Injects a Context into an already built AdyenApi object. injectMembers asks the stored provider
 * for one Context per call and writes it into the non-private context field through injectContext.
 */
package no.peldero.ticketco.pos.adyen.network;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AdyenApi_MembersInjector implements MembersInjector<AdyenApi> {
  private final Provider<Context> contextProvider;

  public AdyenApi_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AdyenApi> create(Provider<Context> contextProvider) {
    return new AdyenApi_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AdyenApi instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(AdyenApi instance, Context context) {
    instance.context = context;
  }
}
