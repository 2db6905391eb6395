package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.SplitReservationFragment;

/**
 * Registers a per-fragment subcomponent so SplitReservationFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSplitReservationFragmentInjector.SplitReservationFragmentSubcomponent.class)
public abstract class AppModule_ContributeSplitReservationFragmentInjector {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module declares only an abstract binding.
   */
  private AppModule_ContributeSplitReservationFragmentInjector() {}

  /**
   * The ClassKey must match SplitReservationFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SplitReservationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplitReservationFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SplitReservationFragmentSubcomponent extends AndroidInjector<SplitReservationFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every SplitReservationFragment instance
     * gets its own ActivityScope objects and shares none with another.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplitReservationFragment> {}
  }
}
