package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.SeasonPassPrintFragment;

/**
 * Registers a per-fragment subcomponent so SeasonPassPrintFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSeasonPassPrintFragmentInjector.SeasonPassPrintFragmentSubcomponent.class)
public abstract class AppModule_ContributeSeasonPassPrintFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSeasonPassPrintFragmentInjector() {}

  /**
   * The ClassKey must match SeasonPassPrintFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SeasonPassPrintFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SeasonPassPrintFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SeasonPassPrintFragmentSubcomponent extends AndroidInjector<SeasonPassPrintFragment> {
    /**
     * create receives the SeasonPassPrintFragment being injected and builds a fresh subcomponent
     * for it, so ActivityScope objects are never shared between two instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SeasonPassPrintFragment> {}
  }
}
