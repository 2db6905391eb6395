/*
 * Shows a list of mixed items in a RecyclerView, each row built from one two-line layout with a
 * title and an optional caption. Every row's content area shares the single click listener passed
 * in, and each bind stores the row's item in that view's tag, so the listener can read which item
 * was tapped. Person items show their full name with a Shopper or Holder caption, and any other
 * item shows its toString() with the caption hidden.
 */
package no.peldero.ticketco.adapters.personalization

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import no.peldero.ticketco.R
import no.peldero.ticketco.models.Holder
import no.peldero.ticketco.models.Person
import no.peldero.ticketco.models.Shopper

class HoldersListAdapter(val persons: List<Any>, val clicker: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.title_and_caption_two_lines_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindView(persons[position])
    }

    override fun getItemCount(): Int = persons.size

    private inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        init {
            // The listener is attached once, when the holder is created; rebinding a recycled
            // holder only swaps the tag.
            containerView.findViewById<ConstraintLayout>(R.id.itemContent).setOnClickListener(clicker)
        }

        fun bindView(person: Any) {
            containerView.findViewById<ConstraintLayout>(R.id.itemContent).tag = person
            if (person is Person) {
                containerView.findViewById<TextView>(R.id.tvTitle).text = "${person.firstName} ${person.lastName}"
                when (person) {
                    is Shopper -> containerView.findViewById<TextView>(R.id.tvCaption).text = "Shopper: ${person.email}; ${person.phone}"
                    is Holder -> containerView.findViewById<TextView>(R.id.tvCaption).text = "Holder: ${person.identifier}"
                }
                // The caption is shown again because a recycled row may have been hidden by the
                // non-Person branch below.
                containerView.findViewById<TextView>(R.id.tvCaption).visibility = View.VISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.tvTitle).text = person.toString()
                containerView.findViewById<TextView>(R.id.tvCaption).visibility = View.GONE
            }
        }
    }
}
