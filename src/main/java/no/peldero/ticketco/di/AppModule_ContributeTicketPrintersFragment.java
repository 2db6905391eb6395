package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.TicketPrintersFragment;

/**
 * Registers a per-fragment subcomponent so TicketPrintersFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent.class)
public abstract class AppModule_ContributeTicketPrintersFragment {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module declares only an abstract binding.
   */
  private AppModule_ContributeTicketPrintersFragment() {}

  /**
   * The ClassKey must match TicketPrintersFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(TicketPrintersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TicketPrintersFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface TicketPrintersFragmentSubcomponent extends AndroidInjector<TicketPrintersFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every TicketPrintersFragment instance
     * gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TicketPrintersFragment> {}
  }
}
