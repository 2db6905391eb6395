/*
 * Fills the four injected fields of the abstract ItemScannerFragment: the view model factory
 * through AppNavFragment_MembersInjector, and the prefs, audit and sync helpers through the static
 * setters here. Because the fragment is abstract, injectMembers can only run on an instance of a
 * subclass. The fields are lateinit in the fragment, so reading one before injection throws
 * UninitializedPropertyAccessException; onClick on the update-database button reaching
 * mSyncProcessor is one example.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.SyncProcessor;

/**
 * Injects the scanner base fields; ScannerFragment and CashFreeScannerFragment injectors call
 * these static methods for the inherited fields.
 */
public final class ItemScannerFragment_MembersInjector implements MembersInjector<ItemScannerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> mPrefsHelperProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  private final Provider<SyncProcessor> mSyncProcessorProvider;

  public ItemScannerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
    this.mSyncProcessorProvider = mSyncProcessorProvider;
  }

  public static MembersInjector<ItemScannerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider) {
    return new ItemScannerFragment_MembersInjector(viewModelFactoryProvider, mPrefsHelperProvider, itemAuditHelperProvider, mSyncProcessorProvider);
  }

  /**
   * Makes four get() calls per injection, in the order shown. Fields set before a failing provider
   * stay set.
   */
  @Override
  public void injectMembers(ItemScannerFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    injectMSyncProcessor(instance, mSyncProcessorProvider.get());
  }

  /**
   * Needs no injector instance, so code holding any subclass instance can set just this field.
   */
  public static void injectMPrefsHelper(ItemScannerFragment instance, PrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }

  public static void injectItemAuditHelper(ItemScannerFragment instance, ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }

  /**
   * Replaces any earlier SyncProcessor; onClick uses whatever is stored here when the update
   * button is pressed.
   */
  public static void injectMSyncProcessor(ItemScannerFragment instance, SyncProcessor mSyncProcessor) {
    instance.mSyncProcessor = mSyncProcessor;
  }
}
