/*
 * Declares the activity-level Dagger subcomponent that sets @Inject fields on adapters, handlers,
 * dialogs, helpers and a service. It is created from AppComponent, so these targets can receive
 * both the app-wide bindings and the activity-scoped bindings from ActivityModule.
 */
package no.peldero.ticketco.di

import dagger.Subcomponent

import no.peldero.ticketco.adapters.GroupItemsAdapter
import no.peldero.ticketco.adapters.MerchandiseGroupsAndItemsAdapter
import no.peldero.ticketco.adapters.TicketsAdapter
import no.peldero.ticketco.adapters.TicketsPagedAdapter
import no.peldero.ticketco.core.SyncFilesService
import no.peldero.ticketco.helpers.ZalsaVelHelper
import no.peldero.ticketco.modules.sales.SalesPanelHandler
import no.peldero.ticketco.modules.sales.events.ItemTypeListDialogFragment
import no.peldero.ticketco.modules.timeslots.TimeSlotTicketDetailsAdapter
import no.peldero.ticketco.ui.helpers.CommonItemHandler
import no.peldero.ticketco.ui.helpers.FastPanelFacade
import no.peldero.ticketco.ui.helpers.FastScanItemHandler
import no.peldero.ticketco.ui.helpers.OrdinaryItemHandler
import no.peldero.ticketco.ui.widgets.SafeSpotManager

@ActivityScope
@Subcomponent(modules = [(ActivityModule::class)])
interface ActivityComponent {
    fun inject(groupsAdapter: GroupItemsAdapter)
    fun inject(adapter: MerchandiseGroupsAndItemsAdapter)
    fun inject(adapter: TicketsAdapter)
    /**
     * TicketsPagedAdapter also has an injector on AppComponent. Injecting it here gives it access
     * to the activity-scoped bindings as well.
     */
    fun inject(adapter: TicketsPagedAdapter)
    fun inject(service: SyncFilesService)
    /**
     * ZalsaVelHelper can likewise be injected from either component. The component used decides
     * which bindings are available.
     */
    fun inject(helper: ZalsaVelHelper)
    fun inject(handler: SalesPanelHandler)
    fun inject(dialogFragment: ItemTypeListDialogFragment)
    fun inject(adapter: TimeSlotTicketDetailsAdapter)
    fun inject(helper: CommonItemHandler)
    fun inject(facade: FastPanelFacade)
    fun inject(handler: FastScanItemHandler)
    fun inject(presenter: OrdinaryItemHandler)
    fun inject(manager: SafeSpotManager)
}
