package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.SectionViewFragment;

/**
 * Registers a per-fragment subcomponent so SectionViewFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSectionViewFragmentInjector.SectionViewFragmentSubcomponent.class)
public abstract class AppModule_ContributeSectionViewFragmentInjector {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributeSectionViewFragmentInjector() {}

  /**
   * The ClassKey must match SectionViewFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SectionViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SectionViewFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SectionViewFragmentSubcomponent extends AndroidInjector<SectionViewFragment> {
    /**
     * create receives the SectionViewFragment being injected and builds a fresh subcomponent for
     * it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SectionViewFragment> {}
  }
}
