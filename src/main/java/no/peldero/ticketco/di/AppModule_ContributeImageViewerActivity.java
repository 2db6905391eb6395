package no.peldero.ticketco.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import no.peldero.ticketco.ui.activity.ImageViewerActivity;

/**
 * Registers a per-activity subcomponent so ImageViewerActivity can be injected through AndroidInjector lookup by
 * class.
 */
@dagger.Module(subcomponents = AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent.class)
public abstract class AppModule_ContributeImageViewerActivity {
  /**
   * Never instantiated; Dagger only reads the abstract bindings.
   */
  private AppModule_ContributeImageViewerActivity() {}

  /**
   * The ClassKey must match ImageViewerActivity exactly, or lookup by its class finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ImageViewerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImageViewerActivitySubcomponent.Factory builder);

  /**
   * ActivityModule objects in ActivityScope live as long as this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  @ActivityScope
  public interface ImageViewerActivitySubcomponent extends AndroidInjector<ImageViewerActivity> {
    /**
     * Each injection creates a new subcomponent, so every ImageViewerActivity instance gets its
     * own ActivityScope objects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImageViewerActivity> {}
  }
}
