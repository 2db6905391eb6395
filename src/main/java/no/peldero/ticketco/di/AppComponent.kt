/*
 * Defines the root singleton Dagger component, built from the Android injection, app, context and
 * network modules. Through AndroidInjector it injects App. It also sets @Inject fields on
 * processors, helpers, builders, network APIs and several adapters. It creates ActivityComponent,
 * which inherits every binding declared here.
 */
package no.peldero.ticketco.di

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

import javax.inject.Singleton

import no.peldero.ticketco.adapters.ChooseEventAdapter
import no.peldero.ticketco.adapters.TerminalsAdapter
import no.peldero.ticketco.adapters.TicketsPagedAdapter
import no.peldero.ticketco.adapters.expandable.ItemTypeViewHolder
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.core.App
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.CashFreeItemProcessor
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.helpers.ZalsaVelHelper
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.helpers.ProfileHelper
import no.peldero.ticketco.helpers.SyncProcessor
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.network.ApiProvider
import no.peldero.ticketco.network.NetworkApi
import no.peldero.ticketco.network.NetworkSyncApi
import no.peldero.ticketco.pos.adyen.network.AdyenApi

@Singleton
@Component(
        modules = [
            (AndroidInjectionModule::class),
            (AppModule::class),
            (ContextModule::class),
            (NetworkModule::class)
        ]
)
interface AppComponent : AndroidInjector<App> {

    /**
     * Each call returns a new subcomponent, so activity-scoped objects are not shared between
     * calls. No module argument is needed because ActivityModule has a no-argument constructor.
     */
    fun activityComponent(): ActivityComponent

    fun inject(adapter: ChooseEventAdapter)
    fun inject(adapter: TerminalsAdapter)
    fun inject(adapter: TicketsPagedAdapter)
    fun inject(adapter: ItemTypeViewHolder)
    /**
     * Dagger does not construct a SyncEvent. Its fields are set only after the event is created
     * elsewhere and passed to this method.
     */
    fun inject(event: SyncEventBus.SyncEvent)
    fun inject(appState: AppState)
    fun inject(processor: CashFreeItemProcessor)
    fun inject(processor: CheckInOutProcessor)
    fun inject(helper: ZalsaVelHelper)
    fun inject(builder: ItemProcessor)
    fun inject(processor: OrderProcessor)
    fun inject(helper: PrefsHelper)
    fun inject(helper: ProfileHelper)
    fun inject(processor: SyncProcessor)
    fun inject(builder: ItemBuilder)
    fun inject(provider: ApiProvider)
    fun inject(api: NetworkApi)
    fun inject(api: NetworkSyncApi)
    fun inject(api: AdyenApi)
}
