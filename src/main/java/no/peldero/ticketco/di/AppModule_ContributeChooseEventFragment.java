/*
 * Adds ChooseEventFragment to the injector map used by dagger.android, mapping its class to the
 * factory of an ActivityModule subcomponent.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.ChooseEventFragment;

@dagger.Module(subcomponents = AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent.class)
public abstract class AppModule_ContributeChooseEventFragment {
  /**
   * The constructor is private, so the holder is never created.
   */
  private AppModule_ContributeChooseEventFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChooseEventFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChooseEventFragmentSubcomponent.Factory builder);

  /**
   * Its Factory receives the fragment instance to inject and returns the subcomponent that
   * performs the injection.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ChooseEventFragmentSubcomponent extends AndroidInjector<ChooseEventFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChooseEventFragment> {}
  }
}
