/*
 * Registers CashFreeScannerFragment with dagger.android by binding its subcomponent factory into
 * the class-keyed map of AndroidInjector factories. The subcomponent installs ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.CashFreeScannerFragment;

@dagger.Module(subcomponents = AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent.class)
public abstract class AppModule_ContributeCashFreeScannerFragment {
  private AppModule_ContributeCashFreeScannerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CashFreeScannerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CashFreeScannerFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface CashFreeScannerFragmentSubcomponent extends AndroidInjector<CashFreeScannerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CashFreeScannerFragment> {}
  }
}
