/*
 * Provides a Scheduler by calling NetworkModule.provideSchedulerIO on every get, with no caching
 * in this factory. A null from the module makes checkNotNullFromProvides throw. The return type
 * alone does not distinguish it from the other Scheduler factories.
 */
package no.peldero.ticketco.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetworkModule_ProvideSchedulerIOFactory implements Factory<Scheduler> {
  private final NetworkModule module;

  public NetworkModule_ProvideSchedulerIOFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideSchedulerIO(module);
  }

  public static NetworkModule_ProvideSchedulerIOFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSchedulerIOFactory(module);
  }

  /**
   * Static form of the provision, used by get and usable without a factory.
   */
  public static Scheduler provideSchedulerIO(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerIO());
  }
}
