/*
 * Ties CashlessTransactionFragment into dagger.android. The fragment's class keys a map entry
 * whose value is the factory of a subcomponent built on ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragment;

@dagger.Module(subcomponents = AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent.class)
public abstract class AppModule_ContributeCashlessTransactionFragment {
  private AppModule_ContributeCashlessTransactionFragment() {}

  /**
   * The injector map is a multibinding, so this entry merges with the others without naming them.
   * A repeated class key fails when the graph is built.
   */
  @Binds
  @IntoMap
  @ClassKey(CashlessTransactionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CashlessTransactionFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface CashlessTransactionFragmentSubcomponent extends AndroidInjector<CashlessTransactionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CashlessTransactionFragment> {}
  }
}
