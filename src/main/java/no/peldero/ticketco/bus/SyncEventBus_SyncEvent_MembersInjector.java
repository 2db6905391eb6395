/*
 * Sets the mContext field of a SyncEventBus.SyncEvent from a Context provider. injectMembers asks
 * the provider for a Context on every call and passes it to the static injectMContext, which
 * callers can also use directly with a Context they already hold.
 */
package no.peldero.ticketco.bus;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncEventBus_SyncEvent_MembersInjector implements MembersInjector<SyncEventBus.SyncEvent>{
  private final Provider<Context> mContextProvider;

  public SyncEventBus_SyncEvent_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<SyncEventBus.SyncEvent> create(
      Provider<Context> mContextProvider) {
    return new SyncEventBus_SyncEvent_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(SyncEventBus.SyncEvent instance) {
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(SyncEventBus.SyncEvent instance, Context mContext) {
    instance.mContext = mContext;
  }
}
