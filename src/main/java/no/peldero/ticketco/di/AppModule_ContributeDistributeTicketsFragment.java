/*
 * Wires DistributeTicketsFragment into dagger.android. A subcomponent that installs ActivityModule
 * is declared here, and its factory is bound into the injector map under the fragment class.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.DistributeTicketsFragment;

@dagger.Module(subcomponents = AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent.class)
public abstract class AppModule_ContributeDistributeTicketsFragment {
  private AppModule_ContributeDistributeTicketsFragment() {}

  /**
   * Dagger supplies the Factory implementation; this method only tells Dagger to expose that
   * factory as the map value.
   */
  @Binds
  @IntoMap
  @ClassKey(DistributeTicketsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DistributeTicketsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface DistributeTicketsFragmentSubcomponent extends AndroidInjector<DistributeTicketsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DistributeTicketsFragment> {}
  }
}
