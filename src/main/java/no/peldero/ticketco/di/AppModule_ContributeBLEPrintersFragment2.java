/*
 * Contributes BLEPrintersFragment2 to the class-keyed injector map of dagger.android, pointing its
 * key at a subcomponent factory that uses ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.BLEPrintersFragment2;

@dagger.Module(subcomponents = AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent.class)
public abstract class AppModule_ContributeBLEPrintersFragment2 {
  private AppModule_ContributeBLEPrintersFragment2() {}

  /**
   * Its key is distinct from BLEPrintersFragment's, so both fragments get their own injector entry
   * and subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(BLEPrintersFragment2.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BLEPrintersFragment2Subcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface BLEPrintersFragment2Subcomponent extends AndroidInjector<BLEPrintersFragment2> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BLEPrintersFragment2> {}
  }
}
