/*
 * Dagger Factory for AppViewModelFactory: get() asks the held provider for the class-keyed map on
 * each call and hands it to newInstance, so each get() returns a new AppViewModelFactory. The
 * static create builds the factory, and newInstance builds the instance straight from a ready map.
 */
package no.peldero.ticketco.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the AppViewModelFactory over the class-keyed map of ViewModel providers.
 */
public final class AppViewModelFactory_Factory implements Factory<AppViewModelFactory> {
  /**
   * Kept as a provider so the map is only fetched when get() runs, not when this factory is built.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public AppViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public AppViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static AppViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new AppViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Takes the map itself rather than its provider, for callers that already hold it.
   */
  public static AppViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new AppViewModelFactory(creators);
  }
}
