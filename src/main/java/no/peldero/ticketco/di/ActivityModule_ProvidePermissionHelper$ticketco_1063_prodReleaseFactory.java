/*
 * Supplies a PermissionsHelper by delegating to the ActivityModule it holds. Both get() and the
 * static helper call the module's provider method, and Preconditions.checkNotNullFromProvides
 * throws if that method returns null.
 */
package no.peldero.ticketco.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.peldero.ticketco.utils.PermissionsHelper;

public final class ActivityModule_ProvidePermissionHelper$ticketco_1063_prodReleaseFactory implements Factory<PermissionsHelper> {
  private final ActivityModule module;

  public ActivityModule_ProvidePermissionHelper$ticketco_1063_prodReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override
  public PermissionsHelper get() {
    // Nothing is cached here, so every get() calls the module's method again.
    return providePermissionHelper$ticketco_1063_prodRelease(module);
  }

  public static ActivityModule_ProvidePermissionHelper$ticketco_1063_prodReleaseFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvidePermissionHelper$ticketco_1063_prodReleaseFactory(module);
  }

  public static PermissionsHelper providePermissionHelper$ticketco_1063_prodRelease(
      ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionHelper$ticketco_1063_prodRelease());
  }
}
