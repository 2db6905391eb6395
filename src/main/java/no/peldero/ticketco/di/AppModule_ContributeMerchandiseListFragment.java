package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.balance.MerchandiseListFragment;

/**
 * Registers a per-fragment subcomponent so MerchandiseListFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent.class)
public abstract class AppModule_ContributeMerchandiseListFragment {
  /**
   * Never instantiated; Dagger only reads the abstract bindings.
   */
  private AppModule_ContributeMerchandiseListFragment() {}

  /**
   * The ClassKey must match MerchandiseListFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(MerchandiseListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MerchandiseListFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface MerchandiseListFragmentSubcomponent extends AndroidInjector<MerchandiseListFragment> {
    /**
     * Each injection creates a new subcomponent, so ActivityModule objects are built anew per
     * MerchandiseListFragment, not shared with its host activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MerchandiseListFragment> {}
  }
}
