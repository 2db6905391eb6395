/*
 * Builds the table for time-slot sales: a header row with one column per capacity name, and one
 * row per schedule whose cells show how much of each capacity the current order uses and how much
 * is left. The constructor collects the capacity names of all schedules once. buildHeaderView and
 * buildRowView both walk that same list, so header columns and row cells line up. Capacity cells
 * carry their Capacity as the view tag and share the click listener passed in, so the caller can
 * tell which cell was tapped.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.children
import no.peldero.ticketco.R
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.timeSlots.Capacity
import no.peldero.ticketco.models.timeSlots.Schedule
import no.peldero.ticketco.utils.SpannableFormatter

class CellViewBuilder(
    private val context: Context,
    private val clicker: View.OnClickListener,
    schedulers: List<Schedule>,

    private val order: OrderEntity?
) {

    private val rowLP = TableRow.LayoutParams(
        TableLayout.LayoutParams.MATCH_PARENT,
        TableLayout.LayoutParams.MATCH_PARENT
    )

    private val padding: Int = context.resources?.getDimensionPixelOffset(R.dimen.dimen4dp) ?: 0
    private val margin: Int = context.resources?.getDimensionPixelOffset(R.dimen.dimen1dp) ?: 0

    private val width: Int = context.resources?.getDimensionPixelOffset(R.dimen.dimen70dp) ?: 0
    private val timeColWidth: Int = context.resources?.getDimensionPixelOffset(R.dimen.dimen50dp) ?: 0
    /**
     * Computed once at construction, so the column set is fixed for this builder's lifetime.
     */
    private val capacities: MutableList<String> =
        findAllCapacities(schedulers)


    /**
     * Cells are added in the same order as the header (time first, then capacity names), which
     * keeps each cell under its column title.
     */
    fun buildRowView(context: Context?, schedule: Schedule): View {
        val row = TableRow(context)
        row.layoutParams = rowLP
        row.orientation = TableRow.HORIZONTAL

        row.addView(buildTextView(timeColWidth, schedule.from ?: ""))

        // For each column, the first capacity in this schedule with that name is used. When the
        // schedule has none, an empty cell of the same width is added so later columns don't shift
        // left.
        capacities.forEach { capName ->
            val capacity = schedule.capacities?.find {
               it?.name == capName
            }

            if (capacity == null){
                row.addView(buildTextView(width, ""))
            }else{
                row.addView(buildCapacityView(capacity))
            }
        }

        // Every cell gets the 1dp-based margin on all sides and full row height, so cells in one
        // row stretch to the tallest one. Views without layout params are left alone.
        for (view in row.children) {
            val layoutParams = view.layoutParams ?: continue

            if (layoutParams is TableRow.LayoutParams) {
                layoutParams.setMargins(margin, margin, margin, margin)
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            }

            view.setLayoutParams(layoutParams)
        }

        return row
    }

    /**
     * Skips null capacities and null names, keeps each name once across all schedules, then sorts
     * in natural String order so the column order doesn't depend on schedule order. For example,
     * schedules with [B, A] and [A, C] give [A, B, C].
     */
    private fun findAllCapacities(schedulers: List<Schedule>): MutableList<String> {
        val capacities =
            mutableListOf<String>()

        schedulers.forEach { schedule ->
            schedule.capacities?.forEach { capacity ->
                capacity?.name?.let { name ->
                    if (capacity != null &&
                        !capacities.contains(name)) {
                        capacities.add(name)
                    }
                }
            }
        }

        capacities.sort()

        return capacities
    }

    fun buildHeaderView(): View {
        val row = TableRow(context)
        row.layoutParams = rowLP
        row.orientation = TableRow.HORIZONTAL

        // Empty corner cell above the time column, with the same width as the time cells.
        row.addView(buildTextView(timeColWidth, ""))

        capacities.forEach { capacityName ->
           row.addView(buildTextView(width, capacityName))
        }

        return row
    }

    private fun buildCapacityView(capacity: Capacity?): View {
        val capacityView = TextView(context)

        val usedAmount = calcItemType(capacity)

        capacityView.gravity = Gravity.CENTER
        capacityView.setBackgroundResource(R.drawable.yellow_rounded_bg)

        // When the order already holds items of this capacity, the cell shows the used count on
        // the first line and, in small text, the remainder with the STR_LEFT text. For example,
        // amount 10 with 3 ordered shows 3 and then 7. The cell is also tinted green with white
        // text.
        if (usedAmount > 0L){
            capacityView.text = SpannableFormatter.normal(
                "$usedAmount\n",
                SpannableFormatter.size(8, "${(capacity?.amount ?: 0) - usedAmount} ${context.getString(R.string.STR_LEFT)}")
            )

            context.resources?.let {
                // The theme-aware getColorStateList and getColor overloads need API 23. Older
                // devices use the overloads without a theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    capacityView.backgroundTintList = it.getColorStateList(R.color.green, context.theme)
                    capacityView.setTextColor(context.resources.getColor(R.color.white, context.theme))
                } else {
                    capacityView.backgroundTintList = it.getColorStateList(R.color.green)
                    capacityView.setTextColor(context.resources.getColor(R.color.white))
                }
            }
        }else{
            capacityView.text = "${capacity?.amount} ${context.getString(R.string.STR_LEFT)}"
        }

        capacityView.width = width
        capacityView.maxLines = 2

        // The tag is how the shared click listener finds out which Capacity was tapped.
        capacityView.tag = capacity
        capacityView.setOnClickListener(clicker)

        return capacityView
    }

    /**
     * Adds up the amount of every order line whose itemTypeId matches any of this capacity's item
     * types. Returns 0 when there is no order, no lines or no item types.
     */
    private fun calcItemType(capacity: Capacity?): Long {
        var amount = 0L

        capacity?.itemTypes?.also { itemTypes ->
            itemTypes.forEach { itemType ->
                order?.lines?.forEach { line ->
                    if (line.itemTypeId == itemType.id)
                        amount += line.amount
                }
            }
        }

        return amount
    }

    /**
     * Centered, padded, single-line cell of a fixed width, used for the time, header and empty
     * cells.
     */
    private fun buildTextView(width: Int, str: String): View{
        val textView = TextView(context)
        textView.setPadding(padding, padding, padding, padding)
        textView.text = str
        textView.gravity = Gravity.CENTER
        textView.width = width
        textView.maxLines = 1

        return textView
    }
}
