package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.SalesHistoryFragment;

/**
 * Registers a per-fragment subcomponent so SalesHistoryFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSalesHistoryFragmentInjector.SalesHistoryFragmentSubcomponent.class)
public abstract class AppModule_ContributeSalesHistoryFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSalesHistoryFragmentInjector() {}

  /**
   * The ClassKey must match SalesHistoryFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SalesHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SalesHistoryFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SalesHistoryFragmentSubcomponent extends AndroidInjector<SalesHistoryFragment> {
    /**
     * create receives the SalesHistoryFragment being injected and builds a fresh subcomponent for
     * it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SalesHistoryFragment> {}
  }
}
