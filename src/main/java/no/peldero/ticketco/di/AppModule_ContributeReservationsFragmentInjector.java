package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.reservations.ReservationsFragment;

/**
 * Registers a per-fragment subcomponent so ReservationsFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeReservationsFragmentInjector.ReservationsFragmentSubcomponent.class)
public abstract class AppModule_ContributeReservationsFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeReservationsFragmentInjector() {}

  /**
   * The ClassKey must match ReservationsFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ReservationsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReservationsFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ReservationsFragmentSubcomponent extends AndroidInjector<ReservationsFragment> {
    /**
     * create receives the ReservationsFragment being injected and builds a fresh subcomponent for
     * it, so ActivityScope objects are never shared between two instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReservationsFragment> {}
  }
}
