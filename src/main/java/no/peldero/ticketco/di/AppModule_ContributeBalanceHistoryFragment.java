/*
 * Lets dagger.android inject BalanceHistoryFragment. A subcomponent with ActivityModule is
 * declared, and its factory is bound into the injector map under the fragment's class.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.balance.BalanceHistoryFragment;

@dagger.Module(subcomponents = AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent.class)
public abstract class AppModule_ContributeBalanceHistoryFragment {
  /**
   * The constructor is private, so nothing instantiates this holder.
   */
  private AppModule_ContributeBalanceHistoryFragment() {}

  /**
   * Dagger reads these abstract methods only as binding declarations; none of them are called at
   * run time.
   */
  @Binds
  @IntoMap
  @ClassKey(BalanceHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BalanceHistoryFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface BalanceHistoryFragmentSubcomponent extends AndroidInjector<BalanceHistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BalanceHistoryFragment> {}
  }
}
