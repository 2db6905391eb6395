/*
 * Supplies a Gson from AppModule.Companion.provideGson() and rejects a null result. The factory
 * has no state, so one shared instance serves every caller.
 */
package no.peldero.ticketco.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_Companion_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static AppModule_Companion_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideGson());
  }

  /**
   * This is a lazily initialized holder: the shared instance is built when create() first loads
   * this class.
   */
  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideGsonFactory INSTANCE = new AppModule_Companion_ProvideGsonFactory();
  }
}
