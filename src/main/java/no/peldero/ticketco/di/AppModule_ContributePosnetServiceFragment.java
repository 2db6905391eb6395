package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.pos.posnet.PosnetServiceFragment;

/**
 * Registers a per-fragment subcomponent so PosnetServiceFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributePosnetServiceFragment.PosnetServiceFragmentSubcomponent.class)
public abstract class AppModule_ContributePosnetServiceFragment {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributePosnetServiceFragment() {}

  /**
   * The ClassKey must match PosnetServiceFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(PosnetServiceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PosnetServiceFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface PosnetServiceFragmentSubcomponent extends AndroidInjector<PosnetServiceFragment> {
    /**
     * create receives the PosnetServiceFragment being injected and builds a fresh subcomponent for
     * it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PosnetServiceFragment> {}
  }
}
