package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.payment.MixedPaymentFragment;

/**
 * Registers a per-fragment subcomponent so MixedPaymentFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeMixedPaymentFragmentInjector.MixedPaymentFragmentSubcomponent.class)
public abstract class AppModule_ContributeMixedPaymentFragmentInjector {
  /**
   * Never instantiated; Dagger only reads the abstract bindings.
   */
  private AppModule_ContributeMixedPaymentFragmentInjector() {}

  /**
   * The ClassKey must match MixedPaymentFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(MixedPaymentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MixedPaymentFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface MixedPaymentFragmentSubcomponent extends AndroidInjector<MixedPaymentFragment> {
    /**
     * Each injection creates a new subcomponent, so ActivityModule objects are built anew per
     * MixedPaymentFragment, not shared with its host activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MixedPaymentFragment> {}
  }
}
