/*
 * Contributes GroupItemsFragment to dagger.android's injector map, linking the fragment class to
 * the factory of a subcomponent that installs ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.GroupItemsFragment;

@dagger.Module(subcomponents = AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent.class)
public abstract class AppModule_ContributeGroupItemsFragment {
  /**
   * The constructor is private, so the holder is never instantiated.
   */
  private AppModule_ContributeGroupItemsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(GroupItemsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GroupItemsFragmentSubcomponent.Factory builder);

  /**
   * The nested Factory takes a GroupItemsFragment and returns the AndroidInjector that performs
   * its member injection from this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface GroupItemsFragmentSubcomponent extends AndroidInjector<GroupItemsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GroupItemsFragment> {}
  }
}
