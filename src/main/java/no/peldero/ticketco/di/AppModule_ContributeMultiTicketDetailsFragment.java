package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.MultiTicketDetailsFragment;

/**
 * Registers a per-fragment subcomponent so MultiTicketDetailsFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent.class)
public abstract class AppModule_ContributeMultiTicketDetailsFragment {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeMultiTicketDetailsFragment() {}

  /**
   * The ClassKey must match MultiTicketDetailsFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(MultiTicketDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MultiTicketDetailsFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface MultiTicketDetailsFragmentSubcomponent extends AndroidInjector<MultiTicketDetailsFragment> {
    /**
     * create receives the MultiTicketDetailsFragment being injected and builds a fresh
     * subcomponent for it, so ActivityScope objects are never shared between two instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MultiTicketDetailsFragment> {}
  }
}
