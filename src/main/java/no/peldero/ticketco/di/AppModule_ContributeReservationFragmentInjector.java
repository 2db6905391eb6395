package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.reservations.ReservationFragment;

/**
 * Registers a per-fragment subcomponent so ReservationFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeReservationFragmentInjector.ReservationFragmentSubcomponent.class)
public abstract class AppModule_ContributeReservationFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeReservationFragmentInjector() {}

  /**
   * The ClassKey must match ReservationFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ReservationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReservationFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ReservationFragmentSubcomponent extends AndroidInjector<ReservationFragment> {
    /**
     * create receives the ReservationFragment being injected and builds a fresh subcomponent for
     * it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReservationFragment> {}
  }
}
