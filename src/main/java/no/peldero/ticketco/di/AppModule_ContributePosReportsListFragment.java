package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.reports.PosReportsListFragment;

/**
 * Registers a per-fragment subcomponent so PosReportsListFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributePosReportsListFragment.PosReportsListFragmentSubcomponent.class)
public abstract class AppModule_ContributePosReportsListFragment {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributePosReportsListFragment() {}

  /**
   * The ClassKey must match PosReportsListFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(PosReportsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PosReportsListFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface PosReportsListFragmentSubcomponent extends AndroidInjector<PosReportsListFragment> {
    /**
     * create receives the PosReportsListFragment being injected and builds a fresh subcomponent
     * for it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PosReportsListFragment> {}
  }
}
