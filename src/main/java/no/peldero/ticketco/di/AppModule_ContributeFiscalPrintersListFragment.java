/*
 * Gives FiscalPrintersListFragment its own dagger.android injector. The fragment class keys a map
 * entry whose value builds an ActivityModule subcomponent.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.FiscalPrintersListFragment;

@dagger.Module(subcomponents = AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent.class)
public abstract class AppModule_ContributeFiscalPrintersListFragment {
  /**
   * The constructor is private because only Dagger reads this class.
   */
  private AppModule_ContributeFiscalPrintersListFragment() {}

  /**
   * This entry is separate from the FiscalPrinterSetupFragment entry, since each fragment class
   * needs its own key for the lookup to succeed.
   */
  @Binds
  @IntoMap
  @ClassKey(FiscalPrintersListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FiscalPrintersListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface FiscalPrintersListFragmentSubcomponent extends AndroidInjector<FiscalPrintersListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FiscalPrintersListFragment> {}
  }
}
