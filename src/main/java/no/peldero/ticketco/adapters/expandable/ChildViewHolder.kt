package no.peldero.ticketco.adapters.expandable

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Childs/ChildViewHolder wrapper class implementation RecyclerView#ViewHolder
 */
open class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
