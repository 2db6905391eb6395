/*
 * Injects ScannerFragment, which gets fields from two ancestor levels plus its own: the view model
 * factory from AppNavFragment, three helpers from ItemScannerFragment, and its own item and
 * check-in/out processors. Six providers are held, and injectMembers asks each of them once per
 * call. Every value is routed to the setter of the class that declares the field. Only fields that
 * have a call in injectMembers are set, so an inherited field left out here stays unset on
 * ScannerFragment instances.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.SyncProcessor;

/**
 * Injects ScannerFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class ScannerFragment_MembersInjector implements MembersInjector<ScannerFragment> {
  /**
   * Its value goes to the setter in AppNavFragment_MembersInjector rather than to a setter of this
   * class.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> mPrefsHelperProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  private final Provider<SyncProcessor> mSyncProcessorProvider;

  private final Provider<ItemProcessor> mItemProcessorProvider;

  private final Provider<CheckInOutProcessor> checkInOutProcessorProvider;

  /**
   * Takes the six providers in injection order and stores them without calling any.
   */
  public ScannerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<ItemProcessor> mItemProcessorProvider,
      Provider<CheckInOutProcessor> checkInOutProcessorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
    this.mSyncProcessorProvider = mSyncProcessorProvider;
    this.mItemProcessorProvider = mItemProcessorProvider;
    this.checkInOutProcessorProvider = checkInOutProcessorProvider;
  }

  public static MembersInjector<ScannerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<ItemProcessor> mItemProcessorProvider,
      Provider<CheckInOutProcessor> checkInOutProcessorProvider) {
    return new ScannerFragment_MembersInjector(viewModelFactoryProvider, mPrefsHelperProvider, itemAuditHelperProvider, mSyncProcessorProvider, mItemProcessorProvider, checkInOutProcessorProvider);
  }

  /**
   * Calls get() six times. All inherited fields are set before mItemProcessor and
   * checkInOutProcessor, and a failing provider leaves every field after it as it was.
   */
  @Override
  public void injectMembers(ScannerFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ItemScannerFragment_MembersInjector.injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    ItemScannerFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    ItemScannerFragment_MembersInjector.injectMSyncProcessor(instance, mSyncProcessorProvider.get());
    injectMItemProcessor(instance, mItemProcessorProvider.get());
    injectCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
  }

  /**
   * Writes directly to mItemProcessor; null is stored as is.
   */
  public static void injectMItemProcessor(ScannerFragment instance, ItemProcessor mItemProcessor) {
    instance.mItemProcessor = mItemProcessor;
  }

  /**
   * Sets checkInOutProcessor, the last field injected, replacing any earlier value.
   */
  public static void injectCheckInOutProcessor(ScannerFragment instance, CheckInOutProcessor checkInOutProcessor) {
    instance.checkInOutProcessor = checkInOutProcessor;
  }
}
