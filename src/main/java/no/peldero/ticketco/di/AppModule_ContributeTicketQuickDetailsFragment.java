package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.TicketQuickDetailsFragment;

/**
 * Registers a per-fragment subcomponent so TicketQuickDetailsFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent.class)
public abstract class AppModule_ContributeTicketQuickDetailsFragment {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module declares only an abstract binding.
   */
  private AppModule_ContributeTicketQuickDetailsFragment() {}

  /**
   * The ClassKey must match TicketQuickDetailsFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(TicketQuickDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TicketQuickDetailsFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface TicketQuickDetailsFragmentSubcomponent extends AndroidInjector<TicketQuickDetailsFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every TicketQuickDetailsFragment
     * instance gets its own ActivityScope objects and shares none with another.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TicketQuickDetailsFragment> {}
  }
}
