/*
 * Renders one balance card as a list row: a title with the uppercased reference number, a balance
 * caption, a background colour that depends on whether the card is settled, and one child row per
 * item on the card. Each child row is inflated into the llItemTypes container, and its remove
 * button is wired to the same listener the holder was built with. Buttons carry the card and the
 * item as tags, so one shared listener can tell which row was tapped. bind clears and rebuilds the
 * child rows on every call, so a recycled holder shows only the current card.
 */
package no.peldero.ticketco.modules.sales.clickCards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.network.responses.BalanceCard

class ClickCardViewHolder(
    override val containerView: View,
    private val clicker: View.OnClickListener
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Captured once because a holder keeps the same view for its whole life; bind uses it for
     * string lookups.
     */
    private val context = containerView.context

    init {
        // The listener is attached only once, but the button's tag is replaced in each bind, so a
        // click always reads the card currently shown.
        containerView.findViewById<ImageButton>(R.id.btInfo).setOnClickListener(clicker)
    }

    fun bind(clickCard: BalanceCard) {
        containerView.findViewById<TextView>(R.id.tvTitle).text =
            "${clickCard.itemTypeTitle} (${clickCard.refNumber.toUpperCase()})"

        val territorySettings = AppState.instance.territorySettings
        // The balance uses the symbol of the first currency in the territory settings, not a
        // currency taken from the card; "??" is shown when the settings or the symbol are missing.
        val currency = territorySettings?.currencies?.values?.first()?.currencySymbol ?: "??"
        containerView.findViewById<TextView>(R.id.tvCaption).text =
            context.getString(R.string.STR_BALANCE) + ": $currency " +
                    (clickCard.balance?.toPlainString() ?: "0.00")

        // A recycled holder still holds the rows of its previous card, so they are removed before
        // new ones are added.
        containerView.findViewById<LinearLayout>(R.id.llItemTypes).removeAllViews()
        if (clickCard.items.size > 1) {
            // sortBy reorders the card's own mutable list in place, so the sorted order stays on
            // the BalanceCard after binding.
            clickCard.items.sortBy { it.itemTypeTitle }
        }
        for (item in clickCard.items) {
            inflateItemLayout(
                containerView.findViewById(R.id.llItemTypes),
                item,
                clickCard
            )
        }

        containerView.findViewById<ImageButton>(R.id.btInfo).tag = clickCard

        if (clickCard.isSettled())
            containerView.setBackgroundResource(R.color.green)
        else
            containerView.setBackgroundResource(R.color.red_old)
    }

    private fun inflateItemLayout(
        viewGroup: ViewGroup,
        item: ItemEntity,
        clickCard: BalanceCard
    ) {
        val territorySettings = AppState.instance.territorySettings
        // Each item is looked up by its own currency code, so rows on one card can show different
        // symbols.
        val currency =
            territorySettings?.currencies?.get(item.currency)?.currencySymbol ?: "??"
        // Inflating with a root attaches the row and returns the root, not the row, which is why
        // the row is found again by its id below.
        viewGroup.context.apply {
            (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_type_to_click_card_layout, viewGroup)

            val view: ConstraintLayout =
                viewGroup.findViewById(R.id.itemLine)
            // Re-id the new row so the next lookup finds the next inflated row
            view.id = View.generateViewId()

            view.findViewById<TextView>(R.id.tvTitle).text = item.itemTypeTitle
            // For example, price 100 with section A and row 3 gives "<symbol> 100,<section
            // label>A,<row label>3", with a comma before each optional part.
            val sb = StringBuilder(
                "$currency ${item.itemType?.retailPrice}"
            )
            item.sectionName?.let {
                sb.append(",")
                sb.append(getString(R.string.STR_SECTION))
                sb.append(it)
            }
            item.row?.let {
                sb.append(",")
                sb.append(getString(R.string.STR_ROW))
                sb.append(it)
            }
            item.seat?.let {
                sb.append(",")
                sb.append(getString(R.string.STR_SEAT))
                sb.append(it)
            }

            view.findViewById<TextView>(R.id.tvCaption).text = sb.toString()

            view.findViewById<ImageButton>(R.id.btRemove).setOnClickListener(clicker)
            // Keyed tags let one button carry both the item and its card; the listener needs both
            // keys to read them back.
            view.findViewById<ImageButton>(R.id.btRemove).setTag(R.string.item_tag, item)
            view.findViewById<ImageButton>(R.id.btRemove).setTag(R.string.click_card_tag, clickCard)
        }
    }
}
