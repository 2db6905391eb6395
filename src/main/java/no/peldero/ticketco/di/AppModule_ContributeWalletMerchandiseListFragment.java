/*
 * Contributes a WalletMerchandiseListFragment injector factory to dagger.android's map keyed by
 * fragment class. Injection builds a subcomponent scoped with ActivityScope that pulls bindings
 * from ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.balance.WalletMerchandiseListFragment;

@Module(subcomponents = AppModule_ContributeWalletMerchandiseListFragment.WalletMerchandiseListFragmentSubcomponent.class)
public abstract class AppModule_ContributeWalletMerchandiseListFragment {
  private AppModule_ContributeWalletMerchandiseListFragment() {}

  /**
   * The ClassKey ties this entry to WalletMerchandiseListFragment. Two modules contributing that
   * same key would break the graph build.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletMerchandiseListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletMerchandiseListFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = ActivityModule.class)
  public interface WalletMerchandiseListFragmentSubcomponent extends AndroidInjector<WalletMerchandiseListFragment> {
    /**
     * The factory's create takes the fragment to be injected, so each injection gets its own
     * scoped subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WalletMerchandiseListFragment> {}
  }
}
