/*
 * Binds a subcomponent factory for ClickCardMappingFragment into the dagger.android injector map
 * under the fragment's class. The subcomponent is built per injection and installs ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.clickCards.ClickCardMappingFragment;

@dagger.Module(subcomponents = AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent.class)
public abstract class AppModule_ContributeClickCardMappingFragmentInjector {
  private AppModule_ContributeClickCardMappingFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(ClickCardMappingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClickCardMappingFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ClickCardMappingFragmentSubcomponent extends AndroidInjector<ClickCardMappingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClickCardMappingFragment> {}
  }
}
