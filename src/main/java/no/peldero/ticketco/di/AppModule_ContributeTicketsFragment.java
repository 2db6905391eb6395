/*
 * Puts a TicketsFragment subcomponent factory into dagger.android's injector map, keyed by the
 * fragment class. That subcomponent supplies ActivityModule bindings at ActivityScope.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.TicketsFragment;

@Module(subcomponents = AppModule_ContributeTicketsFragment.TicketsFragmentSubcomponent.class)
public abstract class AppModule_ContributeTicketsFragment {
  /**
   * The private constructor blocks instantiation. The class only declares bindings and is never
   * created.
   */
  private AppModule_ContributeTicketsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TicketsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TicketsFragmentSubcomponent.Factory builder);

  /**
   * ActivityScope bindings are held once per subcomponent instance, not across fragments.
   */
  @ActivityScope
  @Subcomponent(modules = ActivityModule.class)
  public interface TicketsFragmentSubcomponent extends AndroidInjector<TicketsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TicketsFragment> {}
  }
}
