package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.ShoppingCardFragment;

/**
 * Registers a per-fragment subcomponent so ShoppingCardFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeShoppingCardFragmentInjector.ShoppingCardFragmentSubcomponent.class)
public abstract class AppModule_ContributeShoppingCardFragmentInjector {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module declares only an abstract binding.
   */
  private AppModule_ContributeShoppingCardFragmentInjector() {}

  /**
   * The ClassKey must match ShoppingCardFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ShoppingCardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShoppingCardFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ShoppingCardFragmentSubcomponent extends AndroidInjector<ShoppingCardFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every ShoppingCardFragment instance gets
     * its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShoppingCardFragment> {}
  }
}
