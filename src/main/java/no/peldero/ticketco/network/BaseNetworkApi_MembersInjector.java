/*
 * Fills the gson, context and uiScheduler fields of an already built BaseNetworkApi object through
 * Dagger's MembersInjector contract. The constructor or create stores three providers, and each
 * injectMembers call takes one value from each provider and writes it straight into the matching
 * field. The static inject methods do the writing. The NetworkApi and NetworkSyncApi injectors
 * call them to fill these inherited fields before their own, so the fields must stay non-private
 * and reachable from this package.
 */
package no.peldero.ticketco.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class BaseNetworkApi_MembersInjector implements MembersInjector<BaseNetworkApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BaseNetworkApi_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  public static MembersInjector<BaseNetworkApi> create(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BaseNetworkApi_MembersInjector(gsonProvider, contextProvider, uiSchedulerProvider);
  }

  @Override
  public void injectMembers(BaseNetworkApi instance) {
    injectGson(instance, gsonProvider.get());
    injectContext(instance, contextProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
  }

  public static void injectGson(BaseNetworkApi instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContext(BaseNetworkApi instance, Context context) {
    instance.context = context;
  }

  /**
   * The UI_THREAD qualifier picks which Scheduler binding this field receives, kept apart from the
   * IO and sync schedulers injected elsewhere.
   */
  @Named("UI_THREAD")
  public static void injectUiScheduler(BaseNetworkApi instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }
}
