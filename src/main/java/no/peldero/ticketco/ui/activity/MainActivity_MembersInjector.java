/*
 * Fills a MainActivity with seven dependencies, starting with the view model factory it inherits
 * from AppBaseActivity and ending with a DispatchingAndroidInjector. Seven providers are captured
 * at construction, through the constructor or create. Each injectMembers call requests one value
 * from each of them in a fixed order. Every value is written directly into a non-private field of
 * the activity, so these fields hold null until injection has run. The inherited factory goes
 * through AppBaseActivity_MembersInjector, as in the other activity injectors.
 */
package no.peldero.ticketco.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.utils.PermissionsHelper;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> mPrefsHelperProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<SyncProcessor> mSyncProcessorProvider;

  private final Provider<ProfileHelper> profileHelperProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Each provider is stored without calling get, so no dependency is produced until injectMembers
   * runs.
   */
  public MainActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.mSyncProcessorProvider = mSyncProcessorProvider;
    this.profileHelperProvider = profileHelperProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, mPrefsHelperProvider, permissionsHelperProvider, mGsonProvider, mSyncProcessorProvider, profileHelperProvider, androidInjectorProvider);
  }

  /**
   * Assignments run in a fixed order with no rollback. If one provider's get throws, every field
   * after it, down to androidInjector, keeps its earlier value.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    AppBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectMSyncProcessor(instance, mSyncProcessorProvider.get());
    injectProfileHelper(instance, profileHelperProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Each static setter assigns exactly one field and passes any null through unchanged. Callers
   * can therefore fill a single field without touching the rest.
   */
  public static void injectMPrefsHelper(MainActivity instance, PrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }

  public static void injectPermissionsHelper(MainActivity instance,
      PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectMGson(MainActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMSyncProcessor(MainActivity instance, SyncProcessor mSyncProcessor) {
    instance.mSyncProcessor = mSyncProcessor;
  }

  public static void injectProfileHelper(MainActivity instance, ProfileHelper profileHelper) {
    instance.profileHelper = profileHelper;
  }

  public static void injectAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
