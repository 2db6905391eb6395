package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.fragments.SimpleScannerFragment;

/**
 * Registers a per-fragment subcomponent so SimpleScannerFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent.class)
public abstract class AppModule_ContributeSimpleScannerFragmentInjector {
  /**
   * The private constructor keeps the module from being instantiated. Dagger needs no instance
   * because the module declares only an abstract binding.
   */
  private AppModule_ContributeSimpleScannerFragmentInjector() {}

  /**
   * The ClassKey must match SimpleScannerFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(SimpleScannerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SimpleScannerFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface SimpleScannerFragmentSubcomponent extends AndroidInjector<SimpleScannerFragment> {
    /**
     * Each call to create builds a fresh subcomponent, so every SimpleScannerFragment instance
     * gets its own ActivityScope objects and shares none with another.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SimpleScannerFragment> {}
  }
}
