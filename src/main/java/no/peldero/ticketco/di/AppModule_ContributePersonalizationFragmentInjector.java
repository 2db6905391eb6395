package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.personalization.PersonalizationFragment;

/**
 * Registers a per-fragment subcomponent so PersonalizationFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributePersonalizationFragmentInjector.PersonalizationFragmentSubcomponent.class)
public abstract class AppModule_ContributePersonalizationFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributePersonalizationFragmentInjector() {}

  /**
   * The ClassKey must match PersonalizationFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(PersonalizationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PersonalizationFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface PersonalizationFragmentSubcomponent extends AndroidInjector<PersonalizationFragment> {
    /**
     * create receives the PersonalizationFragment being injected and builds a fresh subcomponent
     * for it, so ActivityScope objects are never shared between two instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PersonalizationFragment> {}
  }
}
