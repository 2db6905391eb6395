/*
 * Supplies views for an expandable two-level list, where item-type headers are parents and seat
 * sections are children. The base ExpandableRecyclerAdapter calls the create and bind hooks here.
 * This class only inflates the two layouts and forwards the data to each holder's bind method.
 */
package no.peldero.ticketco.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.expandable.ExpandableRecyclerAdapter
import no.peldero.ticketco.adapters.expandable.ItemTypeViewData
import no.peldero.ticketco.adapters.expandable.ItemTypeViewHolder
import no.peldero.ticketco.adapters.expandable.ParentListItem
import no.peldero.ticketco.adapters.expandable.SectionViewHolder
import no.peldero.ticketco.models.seats.Section

class ExpandableItemTypesAdapter(val context: Context, val childClickListener: View.OnClickListener) :
    ExpandableRecyclerAdapter<ItemTypeViewHolder, SectionViewHolder>() {

  val inflator: LayoutInflater = LayoutInflater.from(context);

  override fun onCreateParentViewHolder(parentViewGroup: ViewGroup): ItemTypeViewHolder {
    val view = inflator.inflate(R.layout.item_type_section_item, parentViewGroup, false);
    return ItemTypeViewHolder(view)
  }

  override fun onCreateChildViewHolder(childViewGroup: ViewGroup): SectionViewHolder {
    val view = inflator.inflate(R.layout.section_item, childViewGroup, false)
    // Every child row shares one click listener, attached once at creation rather than on each
    // bind.
    view.setOnClickListener(childClickListener)
    return SectionViewHolder(view)
  }

  override fun onBindParentViewHolder(parentViewHolder: ItemTypeViewHolder, position: Int, parentListItem: ParentListItem) {
    // The parent item must be an ItemTypeViewData; any other type throws ClassCastException.
    parentViewHolder.bind(parentListItem as ItemTypeViewData)
  }

  override fun onBindChildViewHolder(childViewHolder: SectionViewHolder, position: Int, childListItem: Any) {
    // Children must be Section objects; any other type throws ClassCastException.
    childViewHolder.bind(childListItem as Section)
  }
}
