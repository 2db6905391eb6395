package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.activity.LoginActivity;

/**
 * Registers a per-activity subcomponent so LoginActivity can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.class)
public abstract class AppModule_ContributeLoginActivityInjector {
  /**
   * Never instantiated; Dagger only reads the abstract bindings.
   */
  private AppModule_ContributeLoginActivityInjector() {}

  /**
   * The ClassKey must match LoginActivity exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    /**
     * Each injection creates a new subcomponent, so every LoginActivity instance gets its own
     * ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {}
  }
}
