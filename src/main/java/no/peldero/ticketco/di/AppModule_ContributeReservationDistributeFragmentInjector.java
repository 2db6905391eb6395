package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeFragment;

/**
 * Registers a per-fragment subcomponent so ReservationDistributeFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeReservationDistributeFragmentInjector.ReservationDistributeFragmentSubcomponent.class)
public abstract class AppModule_ContributeReservationDistributeFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeReservationDistributeFragmentInjector() {}

  /**
   * The ClassKey must match ReservationDistributeFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ReservationDistributeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReservationDistributeFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ReservationDistributeFragmentSubcomponent extends AndroidInjector<ReservationDistributeFragment> {
    /**
     * create receives the ReservationDistributeFragment being injected and builds a fresh
     * subcomponent for it, so ActivityScope objects are never shared between two separate
     * instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReservationDistributeFragment> {}
  }
}
