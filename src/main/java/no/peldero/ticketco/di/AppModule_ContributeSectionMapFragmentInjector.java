package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.SectionMapFragment;

/**
 * Registers a per-fragment subcomponent so SectionMapFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSectionMapFragmentInjector.SectionMapFragmentSubcomponent.class)
public abstract class AppModule_ContributeSectionMapFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSectionMapFragmentInjector() {}

  /**
   * The ClassKey must match SectionMapFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SectionMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SectionMapFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SectionMapFragmentSubcomponent extends AndroidInjector<SectionMapFragment> {
    /**
     * create receives the SectionMapFragment being injected and builds a fresh subcomponent for
     * it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SectionMapFragment> {}
  }
}
