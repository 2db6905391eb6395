package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.ItemsSelectionFragment;

/**
 * Registers a per-fragment subcomponent so ItemsSelectionFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent.class)
public abstract class AppModule_ContributeItemsSelectionFragmentInjector {
  /**
   * Never instantiated; Dagger only reads the abstract bindings.
   */
  private AppModule_ContributeItemsSelectionFragmentInjector() {}

  /**
   * The ClassKey must match ItemsSelectionFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ItemsSelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ItemsSelectionFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ItemsSelectionFragmentSubcomponent extends AndroidInjector<ItemsSelectionFragment> {
    /**
     * Each injection creates a new subcomponent, so ActivityModule objects are built anew per
     * ItemsSelectionFragment, not shared with its host activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ItemsSelectionFragment> {}
  }
}
