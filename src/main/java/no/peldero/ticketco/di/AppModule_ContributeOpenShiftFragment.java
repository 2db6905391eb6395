package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.payment.OpenShiftFragment;

/**
 * Registers a per-fragment subcomponent so OpenShiftFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeOpenShiftFragment.OpenShiftFragmentSubcomponent.class)
public abstract class AppModule_ContributeOpenShiftFragment {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeOpenShiftFragment() {}

  /**
   * The ClassKey must match OpenShiftFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(OpenShiftFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OpenShiftFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface OpenShiftFragmentSubcomponent extends AndroidInjector<OpenShiftFragment> {
    /**
     * create receives the OpenShiftFragment being injected and builds a fresh subcomponent for it,
     * so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OpenShiftFragment> {}
  }
}
