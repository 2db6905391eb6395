/*
 * Shows the info items passed as navigation arguments in a vertical list, either full screen or as
 * a dialog. showDialog picks the destination and packs the list into an array. onCreate unpacks
 * that array into infos, and onViewCreated, which runs later, hands it to InfoAdapter. The system
 * back button, Done and the action button each pop the navigation back stack.
 */
package no.peldero.ticketco.ui.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.info_fragment.*

import no.peldero.ticketco.R

class InfoFragment : DialogFragment() {
    private var infos: List<InfoType>? = null
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.info_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the dialog title bar, which only has an effect when the fragment is shown as a
        // dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun readArguments() {
        arguments?.let {
            infos = InfoFragmentArgs.fromBundle(it).infos.toList()
        }
    }

    private fun goBack() {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvInfo.layoutManager = LinearLayoutManager(requireContext())
        // Without arguments, infos stays null and the list gets no adapter.
        infos?.let {
            rvInfo.adapter = InfoAdapter(it)
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        btDone.setOnClickListener { goBack() }
        btAction.setOnClickListener { goBack() }
    }

    companion object {
        fun showDialog(context: Context, navController: NavController, infos: List<InfoType>) {
            // The isTablet boolean resource selects the dialog destination on tablets and the
            // full-screen destination otherwise, and both get the same array.
            val action = if (context.resources.getBoolean(R.bool.isTablet)) {
                InfoFragmentDirections.actionGlobalInfoFragmentDialog(infos.toTypedArray())
            } else {
                InfoFragmentDirections.actionGlobalInfoFragment(infos.toTypedArray())
            }
            navController.navigate(action)
        }
    }
}
