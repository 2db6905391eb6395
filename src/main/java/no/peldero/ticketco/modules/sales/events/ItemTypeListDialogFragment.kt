/*
 * Shows a dialog listing the item types for one seat's price zone and passes the chosen one back
 * to the fragment that opened it. The seat arrives as a parcelable under "SEAT_OBJ", set by
 * getInstance and read in onCreate before onCreateDialog needs it. Item types are read from the
 * local database on a computation thread, filtered to those not yet unpublished, and sorted by
 * title on the main thread. A tapped row calls ItemTypeSelector on the target fragment and closes
 * the dialog.
 */
package no.peldero.ticketco.modules.sales.events

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.seats.Seat

import timber.log.Timber

class ItemTypeListDialogFragment : DialogFragment() {
    @Inject
    internal lateinit var appDatabase: AppDatabase
    /**
     * Stays null when the arguments lack "SEAT_OBJ"; the dialog then shows only its message and
     * the cancel button.
     */
    private var seat: Seat? = null

    init {
        // Runs at construction, so appDatabase is set before onCreate or onCreateDialog can read
        // it.
        AppInjector.appComponent.activityComponent().inject(this)
    }

    /**
     * The target fragment must implement this, because the click listener casts it without
     * checking.
     */
    interface ItemTypeSelector {
        fun itemTypeSelected(seat: Seat?, itemType: ItemTypeEntity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey("SEAT_OBJ")) {
                seat = arguments
                    ?.getParcelable<Seat>("SEAT_OBJ")
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setMessage(R.string.STR_ITEM_TYPE_NAME)
            .setNegativeButton(R.string.cancel) { _, _ -> }

        val inflater: LayoutInflater = requireActivity().layoutInflater
        val rootView: View = inflater.inflate(R.layout.items_list_dialog, null)
        dialogBuilder.setView(rootView)

        rootView.findViewById<RecyclerView>(R.id.rvItems).let { rv ->
            rv.layoutManager = LinearLayoutManager(context)
            // With no seat or no price zone, no query runs and the list stays empty; the
            // subscription is not kept.
            seat?.priceZoneId?.let { zoneId ->
                loadItemTypes(zoneId)
                    .subscribe({ items ->
                        rv.adapter =
                            ItemTypeListAdapter(items.sortedBy { it.title }, clicker)
                    }, { error ->
                        Timber.e(error, "Can't fetch item types")
                    })
            }
        }

        return dialogBuilder.create()
    }

    // only item types that are not unpublished yet
    fun loadItemTypes(priceZoneId: Long): Single<List<ItemTypeEntity>> =
        Single.fromCallable {
            // Rows with no unPublishAt are kept. Rows whose unPublishAt is strictly later than now
            // are kept. A time equal to or earlier than now drops the row.
            appDatabase.itemTypeDao().getByPriceZone(priceZoneId)
                .filter { it.unPublishAt == null || it.unPublishAt!!.after(Date()) }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Expects each row view's tag to hold its ItemTypeEntity. With no target fragment, a tap does
     * nothing and the dialog stays open.
     */
    private val clicker = View.OnClickListener { v ->
        targetFragment?.let {
            (it as ItemTypeSelector)
                .itemTypeSelected(seat, v.tag as ItemTypeEntity)
            dialog?.dismiss()
        }
    }

    companion object {
        @Suppress("unused")
        fun getInstance(seat: Seat) =
            ItemTypeListDialogFragment().apply {
                arguments = Bundle()
                arguments!!.putParcelable("SEAT_OBJ", seat)
            }
    }
}
