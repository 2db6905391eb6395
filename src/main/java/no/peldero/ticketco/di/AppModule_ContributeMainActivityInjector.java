package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.activity.MainActivity;

/**
 * Registers a per-activity subcomponent so MainActivity can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.class)
public abstract class AppModule_ContributeMainActivityInjector {
  /**
   * Never instantiated; Dagger only reads the abstract bindings.
   */
  private AppModule_ContributeMainActivityInjector() {}

  /**
   * The ClassKey must match MainActivity exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * Each injection creates a new subcomponent, so every MainActivity instance gets its own
     * ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
