/*
 * Creates ShareViewModel instances for Dagger from two providers, one for the quick-scan data
 * store and one for the I/O coroutine dispatcher.
 */
package com.dorvoto.inventory2022;

import com.dorvoto.inventory2022.ui.quickscan.QuickScanDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<QuickScanDataStore> quickScanSettingsDataStoreProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ShareViewModel_Factory(
      Provider<QuickScanDataStore> quickScanSettingsDataStoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.quickScanSettingsDataStoreProvider = quickScanSettingsDataStoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Calls both providers on each call and builds a new ShareViewModel every time; nothing is
  // cached here, so any reuse comes from the providers' own scoping.
  @Override
  public ShareViewModel get() {
    return newInstance(quickScanSettingsDataStoreProvider.get(), ioDispatcherProvider.get());
  }

  public static ShareViewModel_Factory create(
      Provider<QuickScanDataStore> quickScanSettingsDataStoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ShareViewModel_Factory(quickScanSettingsDataStoreProvider, ioDispatcherProvider);
  }

  // Static path that skips the providers and takes already-resolved values; get() delegates here,
  // so construction stays in one place.
  public static ShareViewModel newInstance(QuickScanDataStore quickScanSettingsDataStore,
      CoroutineDispatcher ioDispatcher) {
    return new ShareViewModel(quickScanSettingsDataStore, ioDispatcher);
  }
}
