/*
 * Registers a ValidationEventsFragment subcomponent factory in dagger.android's class-keyed map,
 * so the fragment gets ActivityModule bindings under ActivityScope when it is injected.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.validation.ValidationEventsFragment;

@Module(subcomponents = AppModule_ContributeValidationEventsFragmentInjector.ValidationEventsFragmentSubcomponent.class)
public abstract class AppModule_ContributeValidationEventsFragmentInjector {
  /**
   * Not instantiable; only its abstract binding is used by Dagger.
   */
  private AppModule_ContributeValidationEventsFragmentInjector() {}

  /**
   * Binding the typed Factory into the map at a wildcard type lets differently typed factories
   * share one map.
   */
  @Binds
  @IntoMap
  @ClassKey(ValidationEventsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ValidationEventsFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = ActivityModule.class)
  public interface ValidationEventsFragmentSubcomponent extends AndroidInjector<ValidationEventsFragment> {
    /**
     * One subcomponent is created per injected fragment instance through this factory.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ValidationEventsFragment> {}
  }
}
