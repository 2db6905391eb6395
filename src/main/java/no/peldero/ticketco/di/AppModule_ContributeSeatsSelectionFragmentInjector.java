package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.SeatsSelectionFragment;

/**
 * Registers a per-fragment subcomponent so SeatsSelectionFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSeatsSelectionFragmentInjector.SeatsSelectionFragmentSubcomponent.class)
public abstract class AppModule_ContributeSeatsSelectionFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSeatsSelectionFragmentInjector() {}

  /**
   * The ClassKey must match SeatsSelectionFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SeatsSelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SeatsSelectionFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SeatsSelectionFragmentSubcomponent extends AndroidInjector<SeatsSelectionFragment> {
    /**
     * create receives the SeatsSelectionFragment being injected and builds a fresh subcomponent
     * for it, so ActivityScope objects are never shared between two instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SeatsSelectionFragment> {}
  }
}
