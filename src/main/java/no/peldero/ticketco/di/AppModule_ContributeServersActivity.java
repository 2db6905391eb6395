package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.activity.ServersActivity;

/**
 * Registers a per-activity subcomponent so ServersActivity can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeServersActivity.ServersActivitySubcomponent.class)
public abstract class AppModule_ContributeServersActivity {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance.
   */
  private AppModule_ContributeServersActivity() {}

  /**
   * The ClassKey must match ServersActivity exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ServersActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServersActivitySubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ServersActivitySubcomponent extends AndroidInjector<ServersActivity> {
    /**
     * create receives the ServersActivity being injected and builds a fresh subcomponent for it,
     * so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServersActivity> {}
  }
}
