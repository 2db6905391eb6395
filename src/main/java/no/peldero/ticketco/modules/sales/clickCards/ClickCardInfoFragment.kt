/*
 * Shows a balance card's details: its title and reference number, its balance, then a title and
 * retail price line for each covered item type found in the local database. onViewCreated first
 * reads the card from the navigation arguments, then makes the Done button call goBack, then
 * builds the text. readArguments must run before bindData, because clickCard is lateinit and is
 * read there.
 */
package no.peldero.ticketco.modules.sales.clickCards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import no.peldero.ticketco.R
import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.ui.fragments.AppNavFragment

class ClickCardInfoFragment : AppNavFragment() {

    private val clickCardInfoViewModel: ClickCardInfoViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Set only by readArguments, and only when arguments is non-null; otherwise the first read in
     * bindData throws UninitializedPropertyAccessException.
     */
    private lateinit var clickCard: BalanceCard

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.click_card_info_fragment, container, false)
    }

    private fun readArguments() {
        arguments?.also { it ->
            val args = ClickCardInfoFragmentArgs.fromBundle(it)
            clickCard = args.clickCard
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()

        requireView().findViewById<MaterialButton>(R.id.btDone).setOnClickListener { goBack() }

        bindData()
    }

    private fun bindData() {
        // No space is added before the parenthesis, so title "Gym" with reference 42 and balance
        // 10 gives "Gym(42)" on the first line and the balance on the second.
        val info = StringBuilder(getString(R.string.STR_CLICK_CARD))
        info.append(": ")
            .append(clickCard.itemTypeTitle)
            .append("(")
            .append(clickCard.refNumber)
            .append(")")
            .append("\n")
            .append(getString(R.string.STR_BALANCE))
            .append(": ")
            .append(clickCard.balance)
            .append("\n")

// display item relevant to the card
        clickCard.coversItemTypeIds?.also { ids ->
            for (id in ids) {
                // Each id is a separate synchronous database read on the calling thread, and ids
                // with no stored item type are skipped without any line.
                val item = clickCardInfoViewModel.fetchItemType(id.toLong())
                if (item != null) {
                    info.append(item.title)
                        .append(" ")
                        .append(getString(R.string.STR_PRICE))
                        .append(": ")
                        .append(item.retailPrice)
                        .append("\n")
                }
            }
        }

        // The StringBuilder is used directly as the CharSequence for the TextView.
        requireView().findViewById<TextView>(R.id.tvInfo).text = info
    }
}
