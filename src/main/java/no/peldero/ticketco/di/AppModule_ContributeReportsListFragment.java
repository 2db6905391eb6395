package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.reports.ReportsListFragment;

/**
 * Registers a per-fragment subcomponent so ReportsListFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeReportsListFragment.ReportsListFragmentSubcomponent.class)
public abstract class AppModule_ContributeReportsListFragment {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeReportsListFragment() {}

  /**
   * The ClassKey must match ReportsListFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ReportsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReportsListFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ReportsListFragmentSubcomponent extends AndroidInjector<ReportsListFragment> {
    /**
     * create receives the ReportsListFragment being injected and builds a fresh subcomponent for
     * it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportsListFragment> {}
  }
}
