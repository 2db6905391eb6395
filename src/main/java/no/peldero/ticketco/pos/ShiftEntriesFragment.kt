/*
 * Shows one day's shift entries in a list, with a caption for the chosen day, a done button that
 * goes back and a date button that opens a picker. The fragment reads and changes the day through
 * the view model's shared currentDate, asks it to load entries, and passes each delivered response
 * to the list adapter. Picking a new day reloads the data and rewrites the caption.
 */
package no.peldero.ticketco.pos

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import no.peldero.ticketco.R
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.VerticalSpaceItemDecoration

class ShiftEntriesFragment : AppNavFragment() {

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.shift_entries_fragment, container, false)
    }

    /**
     * Scoped to the fragment and built by the injected factory, so the chosen day survives when
     * the view is recreated.
     */
    private val shiftEntriesViewModel: ShiftEntriesViewModel by viewModels { viewModelFactory }
    private val adapter = ShiftEntriesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shiftEntriesViewModel.subscribeFragment(this)

        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener {
            goBack()
        }

        requireView().findViewById<ImageButton>(R.id.btDate).setOnClickListener {
            // The picker opens on the chosen day; Calendar.MONTH and the picker both count months
            // from zero, so the value passes through unchanged.
            DatePickerDialog(
                requireContext(),
                R.style.DatePickerDialog,
                onDateSet,
                shiftEntriesViewModel.currentDate.get(Calendar.YEAR),
                shiftEntriesViewModel.currentDate.get(Calendar.MONTH),
                shiftEntriesViewModel.currentDate.get(Calendar.DAY_OF_MONTH)
            ).apply {
                show()
            }
        }

        requireView().findViewById<TextView>(R.id.tvCaption).text =
            shiftEntriesViewModel.getCurrentDateStr()

        requireView().findViewById<RecyclerView>(R.id.rvEntriesList).apply {
            addItemDecoration(
                VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.dimen16dp))
            )
        }.adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rvEntriesList).layoutManager =
            LinearLayoutManager(requireContext())


        // The request starts before the observer is attached; LiveData still gives a newly active
        // observer the latest posted value, so an early response is not lost.
        shiftEntriesViewModel.loadData()
        // Tied to the view lifecycle, so updates stop when the view is destroyed; a response
        // reaches the adapter only when contentIfNotHandled returns it.
        shiftEntriesViewModel.liveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { response ->
                adapter.setData(response)
            }
        }

    }

    private val onDateSet: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            shiftEntriesViewModel.updateDate(year, month, dayOfMonth)
            // Needed because onViewCreated sets the caption only once; by now updateDate has
            // changed currentDate and started the reload for that day.
            requireView().findViewById<TextView>(R.id.tvCaption).text =
                shiftEntriesViewModel.getCurrentDateStr()
        }
}
