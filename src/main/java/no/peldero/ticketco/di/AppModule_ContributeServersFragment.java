package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.ServersFragment;

/**
 * Registers a per-fragment subcomponent so ServersFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeServersFragment.ServersFragmentSubcomponent.class)
public abstract class AppModule_ContributeServersFragment {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance.
   */
  private AppModule_ContributeServersFragment() {}

  /**
   * The ClassKey must match ServersFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ServersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServersFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ServersFragmentSubcomponent extends AndroidInjector<ServersFragment> {
    /**
     * create receives the ServersFragment being injected and builds a fresh subcomponent for it,
     * so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServersFragment> {}
  }
}
