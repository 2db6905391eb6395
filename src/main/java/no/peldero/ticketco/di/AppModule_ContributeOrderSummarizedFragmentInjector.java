package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.payment.OrderSummarizedFragment;

/**
 * Registers a per-fragment subcomponent so OrderSummarizedFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeOrderSummarizedFragmentInjector.OrderSummarizedFragmentSubcomponent.class)
public abstract class AppModule_ContributeOrderSummarizedFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeOrderSummarizedFragmentInjector() {}

  /**
   * The ClassKey must match OrderSummarizedFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(OrderSummarizedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrderSummarizedFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface OrderSummarizedFragmentSubcomponent extends AndroidInjector<OrderSummarizedFragment> {
    /**
     * create receives the OrderSummarizedFragment being injected and builds a fresh subcomponent
     * for it, so ActivityScope objects are never shared between two instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderSummarizedFragment> {}
  }
}
