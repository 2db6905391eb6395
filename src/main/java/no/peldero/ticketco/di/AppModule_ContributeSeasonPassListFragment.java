package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.SeasonPassListFragment;

/**
 * Registers a per-fragment subcomponent so SeasonPassListFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent.class)
public abstract class AppModule_ContributeSeasonPassListFragment {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSeasonPassListFragment() {}

  /**
   * The ClassKey must match SeasonPassListFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SeasonPassListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SeasonPassListFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SeasonPassListFragmentSubcomponent extends AndroidInjector<SeasonPassListFragment> {
    /**
     * create receives the SeasonPassListFragment being injected and builds a fresh subcomponent
     * for it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SeasonPassListFragment> {}
  }
}
