/*
 * Contributes a TimeSlotScheduleFragment subcomponent factory to dagger.android's class-keyed map.
 * Injecting the fragment then looks up this factory and builds a subcomponent with ActivityModule
 * bindings.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.timeslots.TimeSlotScheduleFragment;

@Module(subcomponents = AppModule_ContributeTimeSlotScheduleFragmentInjector.TimeSlotScheduleFragmentSubcomponent.class)
public abstract class AppModule_ContributeTimeSlotScheduleFragmentInjector {
  private AppModule_ContributeTimeSlotScheduleFragmentInjector() {}

  /**
   * The typed Factory is bound to the wildcard AndroidInjector.Factory type that the map stores.
   * Duplicate keys are rejected when the graph is built.
   */
  @Binds
  @IntoMap
  @ClassKey(TimeSlotScheduleFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimeSlotScheduleFragmentSubcomponent.Factory builder);

  /**
   * The ActivityScope here limits scoped objects to one subcomponent instance.
   */
  @ActivityScope
  @Subcomponent(modules = ActivityModule.class)
  public interface TimeSlotScheduleFragmentSubcomponent extends AndroidInjector<TimeSlotScheduleFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeSlotScheduleFragment> {}
  }
}
