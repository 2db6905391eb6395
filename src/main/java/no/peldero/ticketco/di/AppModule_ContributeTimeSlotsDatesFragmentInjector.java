/*
 * Places a TimeSlotsDatesFragment injector factory into dagger.android's injector map under that
 * fragment's class. Injection then goes through a scoped subcomponent that installs
 * ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesFragment;

@Module(subcomponents = AppModule_ContributeTimeSlotsDatesFragmentInjector.TimeSlotsDatesFragmentSubcomponent.class)
public abstract class AppModule_ContributeTimeSlotsDatesFragmentInjector {
  private AppModule_ContributeTimeSlotsDatesFragmentInjector() {}

  /**
   * The map key is the fragment class itself. Lookup fails unless the class being injected is
   * exactly TimeSlotsDatesFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(TimeSlotsDatesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimeSlotsDatesFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = ActivityModule.class)
  public interface TimeSlotsDatesFragmentSubcomponent extends AndroidInjector<TimeSlotsDatesFragment> {
    /**
     * create receives the fragment, and a new subcomponent is built for it each time.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeSlotsDatesFragment> {}
  }
}
