package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.SaleEventsFragment;

/**
 * Registers a per-fragment subcomponent so SaleEventsFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSaleEventsFragmentInjector.SaleEventsFragmentSubcomponent.class)
public abstract class AppModule_ContributeSaleEventsFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSaleEventsFragmentInjector() {}

  /**
   * The ClassKey must match SaleEventsFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SaleEventsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SaleEventsFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SaleEventsFragmentSubcomponent extends AndroidInjector<SaleEventsFragment> {
    /**
     * create receives the SaleEventsFragment being injected and builds a fresh subcomponent for
     * it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SaleEventsFragment> {}
  }
}
