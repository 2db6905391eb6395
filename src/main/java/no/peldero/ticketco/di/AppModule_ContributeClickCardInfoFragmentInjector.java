/*
 * Declares a subcomponent for ClickCardInfoFragment and binds its factory into dagger.android's
 * class-keyed injector map. This lets the fragment be injected with ActivityModule's bindings.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoFragment;

@dagger.Module(subcomponents = AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent.class)
public abstract class AppModule_ContributeClickCardInfoFragmentInjector {
  private AppModule_ContributeClickCardInfoFragmentInjector() {}

  /**
   * Without this entry, the lookup for the fragment finds no factory, and dagger.android throws
   * when the fragment asks for injection.
   */
  @Binds
  @IntoMap
  @ClassKey(ClickCardInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClickCardInfoFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ClickCardInfoFragmentSubcomponent extends AndroidInjector<ClickCardInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClickCardInfoFragment> {}
  }
}
