/*
 * Shows a bottom sheet that lists labelled actions, reusing one dialog and one adapter across show
 * calls. Tapping an action hides the sheet first and then runs the action.
 */
package no.peldero.ticketco.ui.helpers

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.list_bottom_sheet.*
import no.peldero.ticketco.R

class BottomSheetManager(val context: Context) {

    private var bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context)
    private val adapter: BottomSheetAdapter = BottomSheetAdapter()

    init {
        // The content view must be set first, because rvActions is looked up inside it.
        bottomSheetDialog.setContentView(R.layout.list_bottom_sheet)
        bottomSheetDialog.rvActions.layoutManager = LinearLayoutManager(bottomSheetDialog.context)
        bottomSheetDialog.rvActions.adapter = adapter
    }

    fun show(actions: List<Pair<String, () -> Unit>>) {
        val actionsWithListeners: List<Pair<String, View.OnClickListener>> = actions.map {
            it.first to View.OnClickListener { _ ->
                hide()
                it.second.invoke()
            }
        }
        adapter.submitList(actionsWithListeners)
        bottomSheetDialog.show()
    }

    private fun hide() {
        // hide() keeps the dialog alive, so the next show reuses it.
        bottomSheetDialog.hide()
    }
}
