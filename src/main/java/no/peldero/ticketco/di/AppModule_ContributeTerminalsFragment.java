package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.TerminalsFragment;

/**
 * Registers a per-fragment subcomponent so TerminalsFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeTerminalsFragment.TerminalsFragmentSubcomponent.class)
public abstract class AppModule_ContributeTerminalsFragment {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module holds only an abstract binding.
   */
  private AppModule_ContributeTerminalsFragment() {}

  /**
   * The ClassKey must match TerminalsFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(TerminalsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TerminalsFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface TerminalsFragmentSubcomponent extends AndroidInjector<TerminalsFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every TerminalsFragment instance gets
     * its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TerminalsFragment> {}
  }
}
