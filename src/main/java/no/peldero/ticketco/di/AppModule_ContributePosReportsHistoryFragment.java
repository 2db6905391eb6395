package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.modules.reports.PosReportsHistoryFragment;

/**
 * Registers a per-fragment subcomponent so PosReportsHistoryFragment can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributePosReportsHistoryFragment.PosReportsHistoryFragmentSubcomponent.class)
public abstract class AppModule_ContributePosReportsHistoryFragment {
  /**
   * Never instantiated. The module only declares abstract bindings, so Dagger needs no instance of
   * it.
   */
  private AppModule_ContributePosReportsHistoryFragment() {}

  /**
   * The ClassKey must match PosReportsHistoryFragment exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(PosReportsHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PosReportsHistoryFragmentSubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface PosReportsHistoryFragmentSubcomponent extends AndroidInjector<PosReportsHistoryFragment> {
    /**
     * create receives the PosReportsHistoryFragment being injected and builds a fresh subcomponent
     * for it, so each instance gets its own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PosReportsHistoryFragment> {}
  }
}
