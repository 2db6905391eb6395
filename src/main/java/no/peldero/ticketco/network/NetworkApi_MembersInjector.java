/*
 * Fills a NetworkApi object's fields in one pass: first the three it shares with BaseNetworkApi,
 * then its own API interface and IO scheduler. Five providers are held from construction. Each
 * injectMembers call asks every provider once and writes the results in the listed order. The
 * inherited fields go through BaseNetworkApi_MembersInjector's static methods, so both injectors
 * write those fields the same way.
 */
package no.peldero.ticketco.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class NetworkApi_MembersInjector implements MembersInjector<NetworkApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public NetworkApi_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static MembersInjector<NetworkApi> create(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new NetworkApi_MembersInjector(gsonProvider, contextProvider, uiSchedulerProvider, mApiInterfaceProvider, ioSchedulerProvider);
  }

  /**
   * Base-class fields are written first. If a provider throws partway, the later fields, such as
   * mApiInterface and ioScheduler, are left as they were.
   */
  @Override
  public void injectMembers(NetworkApi instance) {
    BaseNetworkApi_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseNetworkApi_MembersInjector.injectContext(instance, contextProvider.get());
    BaseNetworkApi_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    injectMApiInterface(instance, mApiInterfaceProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  public static void injectMApiInterface(NetworkApi instance, ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  /**
   * IO_THREAD picks a Scheduler binding separate from the UI_THREAD one that the base field
   * receives, even though both fields have the Scheduler type.
   */
  @Named("IO_THREAD")
  public static void injectIoScheduler(NetworkApi instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}
