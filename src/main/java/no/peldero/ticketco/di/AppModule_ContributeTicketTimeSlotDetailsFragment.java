/*
 * Adds a factory for a TicketTimeSlotDetailsFragment subcomponent to dagger.android's class-keyed
 * injector map, so the fragment is injected by looking up its own class. The subcomponent installs
 * ActivityModule under ActivityScope.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.timeslots.TicketTimeSlotDetailsFragment;

@Module(subcomponents = AppModule_ContributeTicketTimeSlotDetailsFragment.TicketTimeSlotDetailsFragmentSubcomponent.class)
public abstract class AppModule_ContributeTicketTimeSlotDetailsFragment {
  private AppModule_ContributeTicketTimeSlotDetailsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TicketTimeSlotDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TicketTimeSlotDetailsFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = ActivityModule.class)
  public interface TicketTimeSlotDetailsFragmentSubcomponent extends AndroidInjector<TicketTimeSlotDetailsFragment> {
    /**
     * dagger.android calls create with the fragment instance, giving a new subcomponent and thus
     * new scoped bindings for each injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TicketTimeSlotDetailsFragment> {}
  }
}
