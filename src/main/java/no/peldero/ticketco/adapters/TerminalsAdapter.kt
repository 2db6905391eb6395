/*
 * Lists bank terminals with a radio mark, keeping the mark on the terminal whose id matches
 * AppState.instance.selectedTerminal. A tap hands the terminal and a continuation to
 * terminalCheck. The mark moves from selectedHolder to the tapped row only if that function calls
 * the continuation.
 */
package no.peldero.ticketco.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.databinding.ItemWithRadioBinding
import no.peldero.ticketco.pos.BankTerminal
import no.peldero.ticketco.pos.TerminalType
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show

class TerminalsAdapter(
    private val context: Context,
    private val terminalCheck: (BankTerminal, () -> Unit) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var data: List<BankTerminal>? = null

    /**
     * The holder currently showing the selected radio, kept so the next selection can clear it
     * without rebinding the whole list.
     */
    private var selectedHolder: TerminalsAdapter.ViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_with_radio, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val terminal = data!![position]
        (holder as TerminalsAdapter.ViewHolder).bindView(terminal)
    }

    override fun getItemCount() = data?.size ?: 0

    fun swapData(data: List<BankTerminal>?) {
        this.data = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        private val mBinding = DataBindingUtil.bind<ItemWithRadioBinding?>(v)

        init {
            // The terminal comes from the row's tag set in bindView, so the tap uses whatever
            // terminal this recycled holder currently shows.
            v.setOnClickListener { view -> terminalCheck(view.tag as BankTerminal) {
                selectedHolder?.unCheck()
                check()
            }}
        }

        private fun unCheck() {
            mBinding!!.ivRadio.isSelected = false
        }

        private fun check() {
            mBinding!!.ivRadio.isSelected = true
            // Recording this holder here means both taps and bindView leave selectedHolder
            // pointing at the last row drawn as selected.
            selectedHolder = this
        }

        fun bindView(terminal: BankTerminal) {
            mBinding?.apply {
                tvName.text = terminal.title
                root.tag = terminal

                // Only ZALSAVEL terminals show a caption, built as "email; password".
                if (terminal.type == TerminalType.ZALSAVEL) {
                    tvCaption.show()
                    tvCaption.text = terminal.email + "; " + terminal.password
                } else tvCaption.hide()

            }

            // The radio state is derived from AppState by id rather than from selectedHolder, so
            // recycled rows show the right state. A null selection unchecks every row.
            val selected = AppState.instance.selectedTerminal
            if (selected?.id == terminal.id) check() else unCheck()
        }
    }
}
