/*
 * Contributes BLEPrintersFragment to dagger.android's injector map. The key is the fragment class,
 * and the value is the factory of a subcomponent built on ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.BLEPrintersFragment;

@dagger.Module(subcomponents = AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent.class)
public abstract class AppModule_ContributeBLEPrintersFragment {
  private AppModule_ContributeBLEPrintersFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BLEPrintersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BLEPrintersFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface BLEPrintersFragmentSubcomponent extends AndroidInjector<BLEPrintersFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BLEPrintersFragment> {}
  }
}
