package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapFragment;

/**
 * Registers a per-fragment subcomponent so SeatingArrangementsMapFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSeatingArrangementsMapFragmentInjector.SeatingArrangementsMapFragmentSubcomponent.class)
public abstract class AppModule_ContributeSeatingArrangementsMapFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSeatingArrangementsMapFragmentInjector() {}

  /**
   * The ClassKey must match SeatingArrangementsMapFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SeatingArrangementsMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SeatingArrangementsMapFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SeatingArrangementsMapFragmentSubcomponent extends AndroidInjector<SeatingArrangementsMapFragment> {
    /**
     * create receives the SeatingArrangementsMapFragment being injected and builds a fresh
     * subcomponent for it, so ActivityScope objects are never shared between two separate
     * instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SeatingArrangementsMapFragment> {}
  }
}
