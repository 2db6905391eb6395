/*
 * Registers AddReservationDetailsFragment with dagger.android. Its subcomponent factory is bound
 * into the class-keyed injector map, and each injection builds a new subcomponent that brings in
 * ActivityModule's bindings.
 */
package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsFragment;

@dagger.Module(subcomponents = AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent.class)
public abstract class AppModule_ContributeAddReservationDetailsFragmentInjector {
  /**
   * The private constructor keeps this declaration holder from being instantiated.
   */
  private AppModule_ContributeAddReservationDetailsFragmentInjector() {}

  /**
   * A second entry under the same class key would make Dagger reject the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(AddReservationDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddReservationDetailsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface AddReservationDetailsFragmentSubcomponent extends AndroidInjector<AddReservationDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddReservationDetailsFragment> {}
  }
}
