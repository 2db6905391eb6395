package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.SaleItemTypesFragment;

/**
 * Registers a per-fragment subcomponent so SaleItemTypesFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSaleItemTypesFragmentInjector.SaleItemTypesFragmentSubcomponent.class)
public abstract class AppModule_ContributeSaleItemTypesFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSaleItemTypesFragmentInjector() {}

  /**
   * The ClassKey must match SaleItemTypesFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SaleItemTypesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SaleItemTypesFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SaleItemTypesFragmentSubcomponent extends AndroidInjector<SaleItemTypesFragment> {
    /**
     * create receives the SaleItemTypesFragment being injected and builds a fresh subcomponent for
     * it, so ActivityScope objects are never shared between two instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SaleItemTypesFragment> {}
  }
}
