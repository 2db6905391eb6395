package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.reservations.SplitSectionMapFragment;

/**
 * Registers a per-fragment subcomponent so SplitSectionMapFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSplitSectionMapFragmentInjector.SplitSectionMapFragmentSubcomponent.class)
public abstract class AppModule_ContributeSplitSectionMapFragmentInjector {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module declares only an abstract binding.
   */
  private AppModule_ContributeSplitSectionMapFragmentInjector() {}

  /**
   * The ClassKey must match SplitSectionMapFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SplitSectionMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplitSectionMapFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SplitSectionMapFragmentSubcomponent extends AndroidInjector<SplitSectionMapFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every SplitSectionMapFragment instance
     * gets its own ActivityScope objects and shares none with another.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplitSectionMapFragment> {}
  }
}
