package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.TicketDetailsFragment;

/**
 * Registers a per-fragment subcomponent so TicketDetailsFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent.class)
public abstract class AppModule_ContributeTicketDetailsFragment {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module declares only an abstract binding.
   */
  private AppModule_ContributeTicketDetailsFragment() {}

  /**
   * The ClassKey must match TicketDetailsFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(TicketDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TicketDetailsFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface TicketDetailsFragmentSubcomponent extends AndroidInjector<TicketDetailsFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every TicketDetailsFragment instance
     * gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TicketDetailsFragment> {}
  }
}
