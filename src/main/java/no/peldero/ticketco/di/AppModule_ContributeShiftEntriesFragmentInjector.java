package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.pos.ShiftEntriesFragment;

/**
 * Registers a per-fragment subcomponent so ShiftEntriesFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeShiftEntriesFragmentInjector.ShiftEntriesFragmentSubcomponent.class)
public abstract class AppModule_ContributeShiftEntriesFragmentInjector {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module declares only an abstract binding.
   */
  private AppModule_ContributeShiftEntriesFragmentInjector() {}

  /**
   * The ClassKey must match ShiftEntriesFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ShiftEntriesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShiftEntriesFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ShiftEntriesFragmentSubcomponent extends AndroidInjector<ShiftEntriesFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every ShiftEntriesFragment instance gets
     * its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShiftEntriesFragment> {}
  }
}
