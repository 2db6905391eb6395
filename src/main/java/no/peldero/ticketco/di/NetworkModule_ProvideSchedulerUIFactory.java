/*
 * Returns a Scheduler from NetworkModule.provideSchedulerUI on every get, and this factory caches
 * nothing. A null result throws via checkNotNullFromProvides. The Scheduler type is shared with
 * the IO and Sync factories, and only the called method differs.
 */
package no.peldero.ticketco.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetworkModule_ProvideSchedulerUIFactory implements Factory<Scheduler> {
  private final NetworkModule module;

  public NetworkModule_ProvideSchedulerUIFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideSchedulerUI(module);
  }

  public static NetworkModule_ProvideSchedulerUIFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSchedulerUIFactory(module);
  }

  /**
   * The static method that get delegates to. It can be called directly with a module instance.
   */
  public static Scheduler provideSchedulerUI(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerUI());
  }
}
