package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.SettingsFragment;

/**
 * Registers a per-fragment subcomponent so SettingsFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class AppModule_ContributeSettingsFragment {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module holds only an abstract binding.
   */
  private AppModule_ContributeSettingsFragment() {}

  /**
   * The ClassKey must match SettingsFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    /**
     * Each injection through this factory builds a new subcomponent, so every SettingsFragment
     * instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
