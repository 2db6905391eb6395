/*
 * Registers ConScanFragment for dagger.android injection through a class-keyed map entry whose
 * factory builds an ActivityModule subcomponent.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.ConScanFragment;

@dagger.Module(subcomponents = AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent.class)
public abstract class AppModule_ContributeConScanFragment {
  private AppModule_ContributeConScanFragment() {}

  /**
   * The parameter type is the nested Factory, which Dagger implements.
   */
  @Binds
  @IntoMap
  @ClassKey(ConScanFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConScanFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ConScanFragmentSubcomponent extends AndroidInjector<ConScanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConScanFragment> {}
  }
}
