/*
 * Sets the five injected fields of a CashFreeScannerFragment, each from a provider held since
 * construction. injectMembers draws one value per provider on each call and fills the fields in a
 * fixed order. The view-model factory goes through AppNavFragment_MembersInjector, then
 * mPrefsHelper, itemAuditHelper and mSyncProcessor go through the static methods of
 * ItemScannerFragment_MembersInjector, and mItemProcessor comes last.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CashFreeItemProcessor;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.SyncProcessor;

/**
 * Injects CashFreeScannerFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class CashFreeScannerFragment_MembersInjector implements MembersInjector<CashFreeScannerFragment> {
  /**
   * One provider per field, kept in the same order in which the constructor and create take them.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> mPrefsHelperProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  private final Provider<SyncProcessor> mSyncProcessorProvider;

  private final Provider<CashFreeItemProcessor> mItemProcessorProvider;

  public CashFreeScannerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<CashFreeItemProcessor> mItemProcessorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
    this.mSyncProcessorProvider = mSyncProcessorProvider;
    this.mItemProcessorProvider = mItemProcessorProvider;
  }

  public static MembersInjector<CashFreeScannerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> mPrefsHelperProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider,
      Provider<SyncProcessor> mSyncProcessorProvider,
      Provider<CashFreeItemProcessor> mItemProcessorProvider) {
    return new CashFreeScannerFragment_MembersInjector(viewModelFactoryProvider, mPrefsHelperProvider, itemAuditHelperProvider, mSyncProcessorProvider, mItemProcessorProvider);
  }

  @Override
  public void injectMembers(CashFreeScannerFragment instance) {
    // Inherited fields are written through the static methods of the injectors of the classes that
    // declare them. AppNavFragment_MembersInjector's own injectMembers uses this same method.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ItemScannerFragment_MembersInjector.injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    ItemScannerFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    ItemScannerFragment_MembersInjector.injectMSyncProcessor(instance, mSyncProcessorProvider.get());
    injectMItemProcessor(instance, mItemProcessorProvider.get());
  }

  /**
   * The only field this injector writes directly. It is public and static, so other injectors can
   * call it to fill the same field.
   */
  public static void injectMItemProcessor(CashFreeScannerFragment instance, CashFreeItemProcessor mItemProcessor) {
    instance.mItemProcessor = mItemProcessor;
  }
}
