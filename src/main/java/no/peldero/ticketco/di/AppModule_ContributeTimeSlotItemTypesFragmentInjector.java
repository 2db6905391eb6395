/*
 * Registers a TimeSlotItemTypesFragment injector factory in dagger.android's map, keyed by that
 * fragment's class. The fragment's injection then resolves through a subcomponent carrying
 * ActivityModule.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.timeslots.TimeSlotItemTypesFragment;

@Module(subcomponents = AppModule_ContributeTimeSlotItemTypesFragmentInjector.TimeSlotItemTypesFragmentSubcomponent.class)
public abstract class AppModule_ContributeTimeSlotItemTypesFragmentInjector {
  private AppModule_ContributeTimeSlotItemTypesFragmentInjector() {}

  /**
   * The ClassKey must match the runtime class being injected. A subclass looked up under its own
   * class would find no entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(TimeSlotItemTypesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimeSlotItemTypesFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = ActivityModule.class)
  public interface TimeSlotItemTypesFragmentSubcomponent extends AndroidInjector<TimeSlotItemTypesFragment> {
    /**
     * Each create call builds a separate subcomponent for one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeSlotItemTypesFragment> {}
  }
}
