/*
 * Supplies a Context to the dependency graph from ContextModule.provideContext, either through an
 * instance's get or through the static provideContext that takes the module directly.
 */
package no.peldero.ticketco.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to ContextModule.provideContext on each get; the component wraps it in DoubleCheck.
 */
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ContextModule instance) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so no injected class receives a null Context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
