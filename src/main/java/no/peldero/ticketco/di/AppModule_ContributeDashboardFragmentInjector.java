/*
 * Contributes DashboardFragment to the map that dagger.android uses to pick an injector, pairing
 * the fragment class with an ActivityModule subcomponent's factory.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.DashboardFragment;

@dagger.Module(subcomponents = AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent.class)
public abstract class AppModule_ContributeDashboardFragmentInjector {
  /**
   * The constructor is private because the class only carries declarations.
   */
  private AppModule_ContributeDashboardFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(DashboardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DashboardFragment> {}
  }
}
