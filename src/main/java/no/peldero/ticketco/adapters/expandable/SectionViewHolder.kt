package no.peldero.ticketco.adapters.expandable

import android.view.View

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.section_item.view.*

import no.peldero.ticketco.models.seats.Section

/**
 * Child row of section_item: a section with its remaining amount. The row's tag carries the
 * Section for the click listener set by the adapter.
 */
class SectionViewHolder(override val containerView: View) : ChildViewHolder(containerView), LayoutContainer {

    fun bind(section: Section) {
        // Set on every bind, so a recycled row never hands the listener an earlier section.
        containerView.tag = section
        containerView.tvTitle.text = section.name
        // A null amount leaves the caption empty rather than showing null.
        containerView.tvCaption.text = section.remainingAmount?.let { "Available: $it" } ?: ""
    }
}
