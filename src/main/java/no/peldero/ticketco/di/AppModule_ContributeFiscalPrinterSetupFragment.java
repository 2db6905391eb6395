/*
 * Registers FiscalPrinterSetupFragment with dagger.android, keying an injector-map entry by the
 * fragment class and pointing it at a factory for an ActivityModule subcomponent.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.FiscalPrinterSetupFragment;

@dagger.Module(subcomponents = AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent.class)
public abstract class AppModule_ContributeFiscalPrinterSetupFragment {
  private AppModule_ContributeFiscalPrinterSetupFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FiscalPrinterSetupFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FiscalPrinterSetupFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface FiscalPrinterSetupFragmentSubcomponent extends AndroidInjector<FiscalPrinterSetupFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FiscalPrinterSetupFragment> {}
  }
}
