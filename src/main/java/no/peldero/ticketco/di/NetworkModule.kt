/*
 * Supplies the component's network clients and the RxJava schedulers that callers select by name.
 * ApiInterface and ApiSyncInterface both come from ApiProvider with different numeric arguments,
 * while AdyenApi, NetworkApi and NetworkSyncApi are constructed directly. Every provider here is
 * @Singleton, so each object is built on its first request and then reused.
 */
package no.peldero.ticketco.di

import android.content.Context

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import javax.inject.Named
import javax.inject.Singleton

import no.peldero.ticketco.network.ApiInterface
import no.peldero.ticketco.network.ApiProvider
import no.peldero.ticketco.network.ApiSyncInterface
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.NetworkApi
import no.peldero.ticketco.network.NetworkSyncApi
import no.peldero.ticketco.pos.adyen.network.AdyenApi

/**
 * This is a Dagger module. It provides the network APIs and the
 * schedulers used for UI, sync and IO work.
 */
@Module
open class NetworkModule {

    @Provides
    @Singleton
    open fun provideApiInterface(context: Context): ApiInterface {
        return ApiProvider.getApiInterface(context, ApiInterface::class.java, 60)
    }

    @Provides
    @Singleton
    fun provideApiSyncInterface(context: Context): ApiSyncInterface {
        return ApiProvider.getApiInterface(context, ApiSyncInterface::class.java, 15)
    }

    @Provides
    @Singleton
    fun provideAdyenApi(): AdyenApi = AdyenApi()

    @Provides
    @Singleton
    open fun provideNetworkApi(): INetworkApi = NetworkApi()

    @Provides
    @Singleton
    fun provideNetworkSyncApi(): NetworkSyncApi = NetworkSyncApi()

    @Provides
    @Singleton
    @Named("UI_THREAD")
    open fun provideSchedulerUI(): Scheduler = AndroidSchedulers.mainThread()

    @Provides
    @Singleton
    @Named("SYNC_THREAD")
    open fun provideSchedulerSync(): Scheduler = Schedulers.from(Executors.newFixedThreadPool(
            4, RxThreadFactory("sync_thread")))

    @Provides
    @Singleton
    @Named("IO_THREAD")
    open fun provideSchedulerIO(): Scheduler = Schedulers.from(Executors.newFixedThreadPool(
            4, RxThreadFactory("io_thread")))
}
