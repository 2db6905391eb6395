/*
 * Supplies a Scheduler through NetworkModule.provideSchedulerSync each time get is called, keeping
 * no copy here. checkNotNullFromProvides throws if the module returns null. Its Scheduler type
 * matches the other Scheduler factories, so only the method used sets it apart.
 */
package no.peldero.ticketco.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetworkModule_ProvideSchedulerSyncFactory implements Factory<Scheduler> {
  private final NetworkModule module;

  public NetworkModule_ProvideSchedulerSyncFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideSchedulerSync(module);
  }

  public static NetworkModule_ProvideSchedulerSyncFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSchedulerSyncFactory(module);
  }

  /**
   * get routes through this static method with the stored module.
   */
  public static Scheduler provideSchedulerSync(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerSync());
  }
}
