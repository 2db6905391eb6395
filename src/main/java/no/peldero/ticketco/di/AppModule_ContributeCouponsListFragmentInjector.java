/*
 * Makes CouponsListFragment injectable by dagger.android. Its class keys an injector-map entry,
 * and the value is the factory of an ActivityModule subcomponent.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.events.CouponsListFragment;

@dagger.Module(subcomponents = AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent.class)
public abstract class AppModule_ContributeCouponsListFragmentInjector {
  private AppModule_ContributeCouponsListFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(CouponsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CouponsListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface CouponsListFragmentSubcomponent extends AndroidInjector<CouponsListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CouponsListFragment> {}
  }
}
