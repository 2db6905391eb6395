/*
 * Makes AdyenTransactionFragment injectable through dagger.android by contributing a subcomponent
 * factory to the class-keyed injector map. Each subcomponent it builds draws on ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionFragment;

@dagger.Module(subcomponents = AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent.class)
public abstract class AppModule_ContributeAdyenTransactionFragment {
  private AppModule_ContributeAdyenTransactionFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AdyenTransactionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdyenTransactionFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface AdyenTransactionFragmentSubcomponent extends AndroidInjector<AdyenTransactionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AdyenTransactionFragment> {}
  }
}
